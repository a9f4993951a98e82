package com.fenribex.ai.module.task.ui.viewmodel

internal suspend fun TaskViewModel.loadMirrorControlTiming(
    currentTime: Long,
    timings: MutableMap<String, Long>
) {
    val start = System.currentTimeMillis()
    // The elapsed time is recorded even when the request fails
    try {
        // The fetch timestamp moves only when the fetch reports success.
        if (getMirrorControlConfig()) {
            lastMirrorConfigFetchTime = currentTime
        }
    } finally {
        timings["getMirrorControlConfig"] = System.currentTimeMillis() - start
    }
}
