/*
 * Lists the two server environments that DebugHelper stores and switches between.
 */
package com.fenribex.ai.module.common.helper.debug

enum class DebugEnv {
   ENV_DEBUG, ENV_OFFICIAL
}
