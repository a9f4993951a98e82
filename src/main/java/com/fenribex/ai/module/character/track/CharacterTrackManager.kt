/*
 * Sends two analytics events through TrackQTManager, building each parameter map with trackParams
 * followed by chained putNotNull calls.
 */
package com.fenribex.ai.module.character.track

import com.fenribex.ai.module.common.track.TrackQTManager
import com.fenribex.ai.module.common.track.putNotNull
import com.fenribex.ai.module.common.track.trackParams
import com.ws.libs.app.AppManager

object CharacterTrackManager {

    /**
     * 角色识别
     * @param status 识别状态
     * @param duration 识别时长
     * @param failReason 识别失败原因
     * **/
    fun trackAddCharacter(
        status: String,
        duration: Long? = null,
        failReason: String? = null
    ) {
        // The source label is chosen at call time: one value while HostTransparentActivity is
        // running, the other in every other case.
        val source =
            if (AppManager.isActivityRunning("HostTransparentActivity")) "fenribex_agent_general"
            else "tomoviee_refer_image_to_video"
        // status always goes in as the first parameter; duration, source and failReason follow
        // through putNotNull.
        TrackQTManager.track(
            "add_character",
            trackParams("recognition_status", status)
                .putNotNull("recognition_duration", duration)
                .putNotNull("source", source)
                .putNotNull("fail_reason", failReason)
        )
    }

    /**
     * 角色点击
     * @param type 角色类型
     * @param id 角色id
     * **/
    fun trackClickCharacter(type: String, id: String) {
        // Unlike trackAddCharacter, the source here is fixed and does not depend on which activity
        // is running.
        TrackQTManager.track(
            "click_character",
            trackParams("character_type", type)
                .putNotNull("character_id", id)
                .putNotNull("source", "tomoviee_refer_image_to_video")
        )
    }
}
