/*
 * Outcome codes for interaction actions, split into general and login results.
 */
package com.fenribex.ai.module.inspiration.video

enum class ActionRSult{
    SUCCESS,FAIL,LOGINSUCCESS,LOGINFAIL
}
