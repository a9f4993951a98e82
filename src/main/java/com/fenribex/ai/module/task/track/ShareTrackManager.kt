package com.fenribex.ai.module.task.track

import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.share.ShareType
import com.fenribex.ai.module.common.track.TrackQTManager
import com.fenribex.ai.module.common.track.putNotNull

/**
 * 分享相关埋点的管理类
 */
object ShareTrackManager {

    // 分享事件 key
    private const val TASK_SHARE_CLICK: String = "task_share_click"

    // 任务页 分享点击
    const val TAG_AGENT_TASK_PAGE: String = "agent_task_page"

    // Agent 详情页 分享点击
    const val TAG_AGENT_DETAILS_AGE: String = "agent_details_age"

    // 分享事件 分享按钮
    private const val KEY_SHARE_BUTTON: String = "share_button"

    // 分享事件 所在页面
    private const val KEY_PAGE_NAME: String = "page_name"

    /**
     * 发送分享埋点的原始方法
     */
    private fun track(params: MutableMap<String, Any>, eventName: String = TASK_SHARE_CLICK) {
        // Every share click goes to the single task_share_click event by default; page_name tells
        // the pages apart.
        TrackQTManager.track(eventName, params)
    }

    /**
     * 分享点击按钮
     *
     * @param map 埋点参数
     * @param shareType 分享的平台
     * @param pageName 按钮所在页面的名称
     */
    fun shareClick(map: MutableMap<String, Any>, shareType: ShareType, pageName: String) {
        // The caller's map itself receives these keys, so they remain in it after the call.
        map.putNotNull(KEY_SHARE_BUTTON, shareType.title.getStr())
        map.putNotNull(KEY_PAGE_NAME, pageName)
        track(map)
    }
}
