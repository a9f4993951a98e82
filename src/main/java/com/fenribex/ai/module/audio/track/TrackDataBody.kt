/*
 * Carries a screen's tracking context (source, entry source, forwarded task type, function tab,
 * layer and button) as a Serializable value and turns it into a JSON string of tracking keys. The
 * SerializedName annotations reuse AudioTrackManager's key names, and trackDataJson writes the
 * same keys into a map, adding CommonTrackManager's inspiration parameters when source matches.
 */
package com.fenribex.ai.module.audio.track

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.fenribex.ai.module.common.track.common.CommonTrackManager
import com.fenribex.ai.module.common.track.putNotNull
import java.io.Serializable

data class TrackDataBody(
    @SerializedName(AudioTrackManager.FORWARD_TASK_TYPE)
    val forwardTaskType: String? = null,
    val source: String? = null,
    @SerializedName(AudioTrackManager.TASK_ENTRY_SOURCE)
    val taskEntrySource: String? = null,
    @SerializedName(AudioTrackManager.FUNCTION_TAB)
    val functionTab: String? = null,
    @SerializedName(AudioTrackManager.FUNCTION_LAYER)
    val functionLayer: String? = null,
    @SerializedName(AudioTrackManager.FUNCTION_BUTTON)
    val functionButton: String? = null,
) : Serializable {

    /**
     * Recomputed on every read: a fresh map is filled and serialized by a new Gson instance. A
     * null source makes contentEquals return false, so no shared parameters are merged in that
     * case.
     */
    val trackDataJson: String
        get() {
            val trackDataMap = mutableMapOf<String, Any>()
            trackDataMap.putNotNull(AudioTrackManager.SOURCE, source)
            trackDataMap.putNotNull(AudioTrackManager.FUNCTION_TAB, functionTab)
            trackDataMap.putNotNull(AudioTrackManager.FUNCTION_LAYER, functionLayer)
            trackDataMap.putNotNull(AudioTrackManager.FUNCTION_BUTTON, functionButton)
            trackDataMap.putNotNull(AudioTrackManager.TASK_ENTRY_SOURCE, taskEntrySource)
            trackDataMap.putNotNull(AudioTrackManager.FORWARD_TASK_TYPE, forwardTaskType)

            if (source.contentEquals("inspiration community")) {
                CommonTrackManager.inspirationCommonParam?.forEach { (k, v) -> trackDataMap.putNotNull(k, v) }
            }
            return Gson().toJson(trackDataMap, MutableMap::class.java)
        }

}
