/*
 * Lists the two modes: a normal user mode and a designer mode.
 */
package com.fenribex.ai.module.common.helper.debug

enum class DebugMode {
   MODE_USER, MODE_DESIGNER
}
