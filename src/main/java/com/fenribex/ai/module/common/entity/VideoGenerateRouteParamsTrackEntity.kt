/*
 * Holds the tracking parameters for the video generation page and flattens them into a
 * string-keyed map for event reporting. Callers set fields in the constructor, may later call
 * setFunctionName or setPageName, and then call toTrackMap; a setter only takes effect if it is
 * called before toTrackMap. The map is filled in a fixed order, so later entries win when keys
 * clash: first the constructor fields and the distinct id, then the inspiration community entries,
 * then any non-empty setter overrides.
 */
package com.fenribex.ai.module.common.entity

import com.google.gson.annotations.SerializedName
import com.fenribex.ai.module.common.track.TrackQTManager
import com.fenribex.ai.module.common.track.putNotNull
import java.io.Serializable

/**
 * desc：videop视频生成页　track 事件的参数
 */
data class VideoGenerateRouteParamsTrackEntity(
    val type: VideoGenerateType,
    val source: String? = null,
    @SerializedName("function_tab")
    val functionTab: String? = null,
    @SerializedName("function_layer")
    val functionLayer: String? = null,
    @SerializedName("function_button")
    val functionButton: String? = null,
    @SerializedName("task_entry_source")
    val taskEntrySource: String? = null,
    @SerializedName("forward_task_type")
    val forwardTaskType: String? = null,
    @SerializedName("function_name")
    val functionName: String? = null,
    //灵感社区
    val inspirationCommunity: Map<String, Any>? = null,
    @SerializedName("page_name")
    val pageName: String? = null,

    val eventName: VideoGenerateEventName? = null,
) : Serializable {

    private var _functionName: String? = null
    private var _pageName: String? = null

    fun setFunctionName(name: String) {
        this._functionName = name
    }

    fun setPageName(name: String) {
        this._pageName = name
    }

    /**
     * type and eventName are never written into the map. Example: with functionName "a",
     * setFunctionName("b") gives function_name "b", while setFunctionName("") leaves "a" in place.
     */
    fun toTrackMap(): Map<String, Any> {
        return mutableMapOf<String, Any>().apply {
            putNotNull("source", source)
            putNotNull("function_tab",functionTab)
            putNotNull("function_layer",functionLayer)
            putNotNull("function_button",functionButton)
            putNotNull("task_entry_source",taskEntrySource)
            putNotNull("forward_task_type",forwardTaskType)
            putNotNull("function_name",functionName)
            putNotNull("page_name",pageName)
            // The distinct id is read from TrackQTManager on each call and is not stored on the
            // entity.
            putNotNull("distinct_id", TrackQTManager.getDistinctId())



            inspirationCommunity?.let {
                putAll(it.filterKeys { key -> key != null })
            }

            // Non-empty overrides set after construction take precedence
            _functionName?.takeIf { it.isNotEmpty() }?.let {
                this["function_name"] = it
            }

            _pageName?.takeIf { it.isNotEmpty() }?.let {
                this["page_name"] = it
            }
        }
    }
}
