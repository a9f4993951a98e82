/*
 * Builds analytics payloads for inspiration resources and sends them through TrackQTManager. Most
 * event methods start from commonParam, which turns a WorkItem and source PAGE into a mutable map
 * and records a read-only copy with CommonTrackManager. The caller then adds event-specific keys
 * before track sends the map. Follow events and the bottom-bar click build their own maps, and
 * entry points taking a nullable item send nothing when it is null.
 */
package com.fenribex.ai.module.inspiration.util

import com.google.gson.Gson
import com.fenribex.ai.module.common.entity.ReportBody
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.share.ShareType
import com.fenribex.ai.module.common.track.TrackQTManager
import com.fenribex.ai.module.common.track.putNotNull
import com.fenribex.ai.module.common.track.common.CommonTrackManager
import com.fenribex.ai.module.inspiration.entity.AuthorExtra
import com.fenribex.ai.module.inspiration.entity.WorkItem

object InfoEventUploadUtil {
    /**
     * Missing ids, slugs and category fields become empty strings. The author id and type go
     * through string templates with no fallback, so a null there is sent as the text null.
     */
    fun commonParam(item: WorkItem, page: PAGE): MutableMap<String, Any> {
        return run {
            // activity_code uses only the first entry of activities; an absent or empty list gives
            // an empty string.
            val commonParam = mutableMapOf<String, Any>(
                "res_writer_id" to "${item.authorExtra?.wsid}",
                "res_source" to page.value,
                "res_id" to "${item.id ?: ""}",
                "res_slug_name" to "${item.slug ?: ""}",
                "res_type_id" to "${item.type}",
                "res_primary_category_name" to "${item.trackAttach?.primaryCateName ?: ""}",
                "res_primary_category_id" to "${item.trackAttach?.primaryCateId ?: ""}",
                "res_second_category_name" to "${item.trackAttach?.secondCateName ?: ""}",
                "res_second_category_id" to "${item.trackAttach?.secondCateId ?: ""}",
                "res_algorithm" to (item.trackAttach?.res_algorithm ?: ""),
                "activity_code" to run { item.activities?.getOrNull(0)?.actSlug }.orEmpty(),
            )
            // toMap hands over a snapshot, so keys added to the returned map later are not seen by
            // CommonTrackManager.
            CommonTrackManager.updateInspirationCommonParam(commonParam.toMap())
            commonParam
        }
    }

    /**
     * Delegates unchanged to commonParam, so exposure events carry the same base keys.
     */
    fun commonParamExposure(item: WorkItem, page: PAGE): MutableMap<String, Any> {
        return run {
            commonParam(item, page)
        }
    }

    /**
     * Types 1 to 3 map to inspiration_page; 4 and every other value fall to preview_page, e.g.
     * getPage(9) gives INSPIRATIONDETAIL.
     */
    fun getPage(type: Int): PAGE {
        return when (type) {
            1 -> PAGE.INSPIRATION
            2 -> PAGE.INSPIRATION
            3 -> PAGE.INSPIRATION
            4 -> PAGE.INSPIRATIONDETAIL
            else -> {
                PAGE.INSPIRATIONDETAIL
            }
        }
    }

    /**
     * The dialog variant sets function_layer to event_operation_popup and sends no
     * function_button. The other variant sends the literal text null as the layer, plus the
     * function_button event_operation.
     */
    fun trackClickIntangibleItem(isDialog: Boolean = false) {
        if (isDialog) {
            track("page_click", buildMap<String, Any> {
                put("page_name", "Home")
                put("function_tab", "bottom_navbar")
                put("function_layer", "event_operation_popup")
            })
            return
        }
        track("page_click", buildMap<String, Any> {
            put("page_name", "Home")
            put("function_tab", "bottom_navbar")
            put("function_layer", "null")
            put("function_button", "event_operation")
        })
    }

    /**
     * Every event here reaches TrackQTManager through this method.
     */
    fun track(eventName: String, data: Map<String, Any> = mutableMapOf()) {
        TrackQTManager.track(eventName, data)
    }

    fun eventClickFollow(data: WorkItem?, page: PAGE, follow: Boolean) {
        //1关注，2取消关注
        val flag = if (follow) 1 else 2

        // A null type or author id becomes an empty string before toString.
        if (null != data) {
            eventClickFollowDetail(
                (data.authorExtra?.wsid ?: "").toString(),
                page.value,
                flag,
                data.id ?: "",
                data.slug ?: "",
                (data.type ?: "").toString()
            )
        }
    }

    /**
     * Sends fixed keys instead of commonParam, so follow events do not update CommonTrackManager.
     */
    private fun eventClickFollowDetail(
        writeId: String,
        resSource: String,
        resAction: Number,
        resId: String,
        resSlugName: String,
        resTypeId: String,
    ) {
        track(
            "click_to_follow", mapOf(
                "res_writer_id" to writeId,
                "res_source" to resSource,
                "res_action" to resAction,
                "res_id" to resId,
                "res_slug_name" to resSlugName,
                "res_type_id" to resTypeId,
            )
        )
    }

    fun eventClickFollow(data: AuthorExtra?, type: Int, follow: Boolean) {
        //1关注，2取消关注
        val flag = if (follow) 1 else 2
        // Type 0 means fan_list, any other value follow_list; the resource fields are sent as
        // empty strings.
        val page = if (type == 0) PAGE.FANLIST else PAGE.FOLLOWLIST
        if (null != data) {
            eventClickFollowDetail(
                (data.wsid ?: "").toString(),
                page.value,
                flag,
                "",
                "",
                ""
            )
        }
    }

    fun eventClickLike(item: WorkItem?, page: PAGE, isLike: Boolean) {
        item ?: return
        val map: MutableMap<String, Any> = commonParam(item, page).apply {
            //1点赞 2取消
            put("res_action", if (isLike) 1 else 2)
        }
        track("resource_like_new", map)
    }

    fun eventClickDownload(item: WorkItem?, page: PAGE) {
        item ?: return
        track("resource_download_new", commonParam(item, page))
    }

    fun eventClickShare(item: WorkItem?, page: PAGE, shareType: ShareType) {
        item ?: return
        val commonParam = commonParam(item, page)
        // The button name is the share type's title resolved through getStr.
        putNotNull(commonParam, "btn_name", shareType.title.getStr())
        track("resource_share_new", commonParam)
    }

    fun eventClickShareCopy(item: WorkItem?, page: PAGE) {
        item ?: return
        track("resource_share_link", commonParam(item, page))
    }

    fun eventClickReport(item: WorkItem?, page: PAGE, report: ReportBody) {
        item ?: return
        // The whole report body is serialized to JSON with Gson and sent as one string under
        // content.
        val jsonStr = Gson().toJson(report)
        track("resource_report_new",
            commonParam(item, page).apply { put("content", jsonStr) })
    }

    /**
     * The item is non-null here; a missing reason is sent as an empty fail_reason.
     */
    fun eventDownloadResult(item: WorkItem, page: PAGE, result: RESULT, reason: String? = null) {
        track("resource_download_result",
            commonParam(item, page).apply {
                put("result", result.value)
                put("fail_reason", reason ?: "")
            })
    }

    fun eventClickGenSimilar(item: WorkItem?, page: PAGE, aigcCode: String) {
        item ?: return
        track("resource_makevideo_click",
            commonParam(item, page).apply { put("task_type", aigcCode) })
    }
}
