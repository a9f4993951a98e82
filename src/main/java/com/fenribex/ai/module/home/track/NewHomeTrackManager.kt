/*
 * Reports home top-banner and prompt-demo events through TrackQTManager. Banner exposure is sent
 * once per position: isTrack remembers positions in resArray for the life of this singleton until
 * reset clears it, while banner clicks and prompt events go out on every call.
 */
package com.fenribex.ai.module.home.track

import com.fenribex.ai.module.common.track.TrackQTManager
import com.fenribex.ai.module.common.track.putNotNull

object NewHomeTrackManager {
    private val EVENT_ACTIVITY_CLICK = "activity_click"
    private val EVENT_ACTIVITY_EXPOSE = "activity_expose"
    private val EVENT_PROMPT_DEMO_CLICK = "prompt_demo_click"
    private val EVENT_PROMPT_DEMO_CHANGE_CLICK = "prompt_demo_change_click"

    /**
     * Public show_type value callers can pass for the top banner; the methods accept any string.
     */
    const val BANNER_SHOW_TYPE = "home_top_banner"

    private val resArray: MutableList<Int> by lazy { mutableListOf() }

    /**
     * The first call for a position returns true and stores it; e.g. exposing position 3 and then
     * 3 again sends one event.
     */
    private fun isTrack(position: Int): Boolean {
        val index = resArray.indexOf(position)
        if (index >= 0) {
            return false
        }
        resArray.add(position)
        return true
    }

    /*** show_position（显示的位置）
     ** activity_name（活动名称）
     ** jump_mark(跳转标志)
     ** show_type（资源位）
     */
    fun bannerClick(activityName: String, jumpMark: String, showType: String, position: Int) {
        val map = hashMapOf<String, Any>()
        map.putNotNull("activity_name", activityName)
        map.putNotNull("jump_mark", jumpMark)
        map.putNotNull("show_type", showType)
        map.putNotNull("show_position", position)
        TrackQTManager.track(EVENT_ACTIVITY_CLICK, map)
    }

    /*** show_position（显示的位置）
     ** activity_name（活动名称）
     ** jump_mark(跳转标志)
     ** show_type（资源位）
     */
    fun bannerExpose(position: Int, activityName: String, jumpMark: String, showType: String) {
        // Position is the only key, so a different banner shown later at an already exposed
        // position is not reported until reset.
        if (!isTrack(position)) {
            return
        }
        val map = hashMapOf<String, Any>()
        map.putNotNull("activity_name", activityName)
        map.putNotNull("jump_mark", jumpMark)
        map.putNotNull("show_type", showType)
        map.putNotNull("show_position", position)
        TrackQTManager.track(EVENT_ACTIVITY_EXPOSE, map)
    }

    /**
     *提示词点击事件
     *
     */
    fun promptClick(title: String) {
        val map = hashMapOf<String, Any>()
        map.putNotNull("demo_name", title)
        TrackQTManager.track(EVENT_PROMPT_DEMO_CLICK, map)
    }

    /**
     * 换一批埋点
     */
    fun promptChangeClick() {
        // Sent with no property map, unlike the other events here.
        TrackQTManager.track(EVENT_PROMPT_DEMO_CHANGE_CLICK)
    }

    fun reset() {
        resArray.clear()
    }
}
