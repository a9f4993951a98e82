/*
 * Sends the creative guide's analytics events through TrackQTManager, building each event's
 * parameters with trackParams.
 */
package com.fenribex.ai.module.creative.guide.track

import com.fenribex.ai.module.common.track.TrackQTManager
import com.fenribex.ai.module.common.track.putNotNull
import com.fenribex.ai.module.common.track.trackParams

object CreativeGuideTrackManager {

    /**
     * 创意广场曝光
     */
    fun trackCreativeExpose(functionName: String?) {
        TrackQTManager.track(
            eventName = "creative_expose",
            data = trackParams(
                "function_name", functionName
            )
        )
    }

    /**
     * apply prompt 埋点
     */
    fun trackApplyPrompt(userImage: Boolean, functionName: String? = null) {
        // apply_type is always sent, as one of two fixed labels chosen by userImage. function_name
        // goes through putNotNull and defaults to null.
        TrackQTManager.track(
            eventName = "creative_applyprompt",
            data = trackParams(
                "apply_type", if (userImage) "Use photo and prompt" else "Use Prompt"
            ).putNotNull("function_name", functionName)
        )
    }
}
