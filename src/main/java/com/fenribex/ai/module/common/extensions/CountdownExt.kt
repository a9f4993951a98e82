package com.fenribex.ai.module.common.extensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Counts down from seconds, calling onTick with the seconds left (seconds, ..., 1) once a second,
 * then onFinish. Cancelling the returned Job stops it without calling onFinish.
 */
fun CoroutineScope.countdownAndExecute(seconds: Int, onTick: (Int) -> Unit, onFinish: () -> Unit): Job = launch {
    for (left in seconds downTo 1) {
        onTick(left)
        delay(1000)
    }
    onFinish()
}
