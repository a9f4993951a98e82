package com.fenribex.ai.module.task.ui.viewmodel

internal suspend fun TaskViewModel.loadVoiceNameTiming(
    currentTime: Long,
    timings: MutableMap<String, Long>
) {
    val start = System.currentTimeMillis()
    // The elapsed time is recorded even when the request fails
    try {
        // The fetch timestamp moves only when the fetch reports success.
        if (getVoiceNameConfig()) {
            lastVoiceConfigFetchTime = currentTime
        }
    } finally {
        timings["getVoiceNameConfig"] = System.currentTimeMillis() - start
    }
}
