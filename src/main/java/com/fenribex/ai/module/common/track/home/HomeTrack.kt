/*
 * Reports the home exposure event at most once per process, tagged with the first-launch flag and
 * the seconds elapsed since startTime, so callers set both fields before homeExpose runs.
 */
package com.fenribex.ai.module.common.track.home

import com.fenribex.ai.module.common.track.TrackQTManager

object HomeTrack {

    var startTime: Long = 0

    var isFirstLaunch = false

    private var hasTrackHomeExpose = false

    fun homeExpose() {
        try {
            if (!hasTrackHomeExpose) {
                TrackQTManager.track("home_expose", mapOf(
                    "is_first_launch" to if (isFirstLaunch) "1" else "0",
                    "launch_time" to String.format("%.2f",
                        (System.currentTimeMillis() - startTime) / 1000f)
                ))
                // Set only after track returns, so if it throws the flag stays false and a later
                // call tries again.
                hasTrackHomeExpose = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
