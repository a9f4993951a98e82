/*
 * Defines the single callback that reports the outcome of a user action.
 */
package com.fenribex.ai.module.inspiration.video

interface ActionCallback {
    fun onResult(result: ActionRSult)
}
