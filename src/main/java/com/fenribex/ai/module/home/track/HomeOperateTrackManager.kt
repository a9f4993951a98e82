/*
 * Sends home activity and community-operation analytics events through TrackQTManager, each built
 * as a map of string keys. Activity exposure is reported once per position: isTrack records
 * positions in resArray, so later exposures of the same position are dropped until reset clears
 * the list. Clicks and the operation-item events are sent on every call without that check.
 */
package com.fenribex.ai.module.home.track

import com.fenribex.ai.module.common.track.TrackQTManager
import com.fenribex.ai.module.common.track.putNotNull

object HomeOperateTrackManager {
    private val EVENT_ACTIVITY_CLICK = "activity_click"
    private val EVENT_ACTIVITY_EXPOSE = "activity_expose"

    /**
     * Positions already exposed; this object is a singleton, so the list outlives any one screen
     * and reset is needed before positions can count again.
     */
    private val resArray: MutableList<Int> by lazy { mutableListOf() }

    /**
     * Returns true and records the position only the first time it is seen; e.g. positions 0, 1, 0
     * yield true, true, false.
     */
    private fun isTrack(position: Int): Boolean {
        val index = resArray.indexOf(position)
        if (index >= 0) {
            return false
        }
        resArray.add(position)
        return true
    }

    fun homeOperateClick(position: Int, activityName: String, showType: String) {
        val map = hashMapOf<String, Any>()
        map.putNotNull("show_position", position)
        map.putNotNull("activity_name", activityName)
        map.putNotNull("show_type", showType)
        TrackQTManager.track(EVENT_ACTIVITY_CLICK, map)
    }

    fun homeOperateExpose(position: Int, activityName: String, showType: String) {
        if (!isTrack(position)) {
            return
        }
        val map = hashMapOf<String, Any>()
        map.putNotNull("show_position", position)
        map.putNotNull("activity_name", activityName)
        map.putNotNull("show_type", showType)
        TrackQTManager.track(EVENT_ACTIVITY_EXPOSE, map)
    }

    fun operateClick(resourceId: String, resourceTitle: String, source: String) {
        val map = hashMapOf<String, Any>()
        map.putNotNull("resource_id", resourceId)
        map.putNotNull("resource_title", resourceTitle)
        map.putNotNull("source", source)
        TrackQTManager.track("home_community_operation_item_click", map)
    }

    /**
     * Unlike homeOperateExpose, this fires on every call, so repeated exposure of one resource is
     * counted each time.
     */
    fun operateExpose(resourceId: String, resourceTitle: String, source: String) {
        val map = hashMapOf<String, Any>()
        map.putNotNull("resource_id", resourceId)
        map.putNotNull("resource_title", resourceTitle)
        map.putNotNull("source", source)
        TrackQTManager.track("home_community_operation_item_expose", map)
    }

    fun reset() {
        resArray.clear()
    }
}
