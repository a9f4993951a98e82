/*
 * Reports page exposure, page click and Adjust callback events through TrackQTManager. The
 * page-event maps omit null values. It also holds one in-memory inspiration common-parameter map.
 * updateInspirationCommonParam sets that map, and saveTaskInspirationCommonParam stores it as JSON
 * in MMKVManager under a task id and then clears it. The getTask methods read the stored JSON
 * back, either parsed into a map or as the raw string.
 */
package com.fenribex.ai.module.common.track.common

import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.track.TrackQTManager
import com.fenribex.ai.module.common.track.putNotNull
import com.fenribex.ai.module.common.track.trackParams
import com.fenribex.ai.module.common.utils.GsonUtil
import java.util.HashMap

object CommonTrackManager {
    private const val PAGE_NAME = "page_name"
    private const val VEFUNCTION_TAB = "vefunction_tab"
    private const val FUNCTION_LAYER = "function_layer"
    private const val FUNCTION_TAB = "function_tab"
    private const val FUNCTION_BUTTON = "function_button"

    const val EVENT_PAGE_EXPOSE = "page_expose"
    private const val EVENT_PAGE_CLICK = "page_click"

    /** 公参 */
    private var _inspirationCommonParam: Map<String, Any?>? = null

    /**
     * pageMap relies on this so that a null argument simply produces no key; the map's value type
     * does not allow nulls.
     */
    private fun input(hashMap: HashMap<String, Any>, key: String, value: Any?) {
        if (value != null) {
            hashMap[key] = value
        }
    }

    /** 灵感公参 */
    val inspirationCommonParam: Map<String, Any?>?
        get() = _inspirationCommonParam

    /** 获取ai灵感公参 */
    fun getTaskInspirationCommonParam(taskId: String): Map<String, Any?> {
        // A read or parse exception, or a null parse result, gives an empty map, so callers always
        // receive a map.
        return try {
            GsonUtil.toMap(MMKVManager.getInspirationCommonParam(taskId))
                ?: emptyMap()
        } catch (e: Exception) {
            e.printStackTrace()
            emptyMap()
        }
    }

    /** 获取ai灵感公参 */
    fun getTaskInspirationCommonParamJsonStr(taskId: String): String {
        // If reading throws, the raw JSON falls back to an empty string.
        return try {
            MMKVManager.getInspirationCommonParam(taskId)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /** 页面曝光 */
    fun pageExpose(pageName: String) {
        val hashMap = HashMap<String, Any>()
        hashMap[PAGE_NAME] = pageName
        TrackQTManager.track(EVENT_PAGE_EXPOSE, hashMap)
    }

    /** 页面曝光 */
    fun pageExpose(
        pageName: String?,
        vefunctionTab: String?,
        functionLayer: String?,
        functionButton: String? = null,
    ) {
        TrackQTManager.track(
            EVENT_PAGE_EXPOSE, pageMap(
                pageName,
                vefunctionTab,
                functionLayer,
                functionButton
            )
        )
    }

    fun pageClick(
        pageName: String?,
        vefunctionTab: String?,
        functionLayer: String?,
        functionButton: String?,
    ) {
        TrackQTManager.track(
            EVENT_PAGE_CLICK, pageMap(
                pageName,
                vefunctionTab,
                functionLayer,
                functionButton
            )
        )
    }

    /**
     * Sends the caller's map as it is, so filtering out nulls and choosing key names is up to the
     * caller.
     */
    fun pageClick(hashMap: HashMap<String, Any>) {
        TrackQTManager.track(EVENT_PAGE_CLICK, hashMap)
    }

    // 个人页面邀请礼包曝光
    fun pageInviteExpose() {
        // Fixed values for the profile page invite entry; unlike pageMap, this sets function_tab
        // rather than vefunction_tab.
        val hasMap = HashMap<String, Any>().apply {
            put(PAGE_NAME, "profile page")
            put(FUNCTION_LAYER, "邀请有礼")
            put(FUNCTION_TAB, "top_navbar")
        }
        TrackQTManager.track(EVENT_PAGE_EXPOSE, hasMap)
    }

    // adjust回调事件
    fun trackAdjustCallback(
        taskStatus: String?,
        source: String? = null,
        promotionName: String? = null,
        adGroupName: String? = null,
        adGroupReative: String? = null,
        costType: String? = null,
        costAmount: Double? = null,
        costCurrentcy: String? = null,
    ) {
        // The map starts from trackParams with task_status, and the seven optional attribution
        // fields are chained after it under mobile_ keys.
        TrackQTManager.track(
            "adjust_callback",
            trackParams("task_status", taskStatus)
                .putNotNull("mobile_source", source)
                .putNotNull("mobile_promotion_name", promotionName)
                .putNotNull("mobile_adgroup_name", adGroupName)
                .putNotNull("mobile_adgroup_reative", adGroupReative)
                .putNotNull("mobile_costtype", costType)
                .putNotNull("mobile_costamount", costAmount)
                .putNotNull("mobile_costcurrentcy", costCurrentcy)
        )
    }

    /**
     * Example: pageMap("home", null, "banner", null) gives {page_name=home,
     * function_layer=banner}.
     */
    fun pageMap(
        pageName: String?,
        vefunctionTab: String?,
        functionLayer: String?,
        functionButton: String?,
    ): HashMap<String, Any> {
        val hashMap = HashMap<String, Any>()
        input(hashMap, PAGE_NAME, pageName)
        input(hashMap, VEFUNCTION_TAB, vefunctionTab)
        input(hashMap, FUNCTION_LAYER, functionLayer)
        input(hashMap, FUNCTION_BUTTON, functionButton)
        return hashMap
    }

    /**
     * 更新灵感公参
     */
    fun updateInspirationCommonParam(param: Map<String, Any?>) {
        // Stores the given reference without copying it, so later changes the caller makes to a
        // mutable map are visible here.
        _inspirationCommonParam = param
    }

    /** 保存taskId和ai灵感数据*/
    fun saveTaskInspirationCommonParam(taskId: String) {
        // Nothing is stored when the map is null or empty. Because the map is cleared after a
        // save, a second save for another task does not overwrite that task's data with an empty
        // value.
        if (!inspirationCommonParam.isNullOrEmpty()) {
            MMKVManager.setInspirationCommonParam(
                taskId,
                inspirationCommonParam?.let { GsonUtil.toJsonString(it) }.orEmpty()
            )
            // Clearing the map ties these parameters to this one task id; the next task needs a
            // fresh updateInspirationCommonParam call.
            updateInspirationCommonParam(emptyMap())
        }
    }
}
