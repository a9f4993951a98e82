/*
 * Forwards video task click events to TrackQTManager under fixed event names. Most methods pass
 * the caller's parameter map through as given, while the more-action event builds its own map with
 * a single entry.
 */
package com.fenribex.ai.module.task.track

import com.fenribex.ai.module.common.track.TrackQTManager

object VideoTaskTrackManager {

    /**
     * 显示任务底部 more 按钮触发更多 action 弹窗时的埋点
     */
    fun trackMoreActionEntrance(isGuidelineTips: Boolean) {
        // The boolean is sent as 1 or 0, so a call with isGuidelineTips true records
        // is_guidelinetips=1.
        TrackQTManager.track(
            "page_click", mapOf(
                Pair("is_guidelinetips", if (isGuidelineTips) 1 else 0),
            )
        )
    }

    /**
     * 发布入口点击埋点
     */
    fun trackPublishEntrance(trackData: Map<String, Any>) {
        TrackQTManager.track("task_publlish_click", trackData)
    }

    /**
     * 发布 video 类型任务 画质提升点击发布
     */
    fun trackVideoSuperResolutionConfirm(trackData: MutableMap<String, Any>, resolutionType: String) {
        // This writes into the caller's own map, so the caller's map gains the
        // video_super_resolution_type entry, or has an earlier value under that key replaced.
        trackData["video_super_resolution_type"] = resolutionType
        TrackQTManager.track("task_video_super_resolution_confirm", trackData)
    }

    /**
     * 发布 video 类型任务 画质提升 入口的点击
     */
    fun trackVideoSuperResolutionEntrance(trackData: Map<String, Any>) {
        TrackQTManager.track("task_video_super_resolution", trackData)
    }

}
