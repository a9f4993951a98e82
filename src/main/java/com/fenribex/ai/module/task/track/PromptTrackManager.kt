/*
 * Sends an asset_apply tracking event through TrackQTManager, tagged as Prompt Assistant and
 * carrying the applied prompt text.
 */
package com.fenribex.ai.module.task.track

import com.fenribex.ai.module.common.track.TrackQTManager

object PromptTrackManager {
    fun trackPromptApply(prompt: String) {
        TrackQTManager.track(
            "asset_apply",
            mutableMapOf(Pair("apply_type", "Prompt Assistant"), Pair("prompt", prompt))
        )
    }
}
