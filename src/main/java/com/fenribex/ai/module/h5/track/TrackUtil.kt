/*
 * Sends analytics events through TrackQTManager for the activity landing page and the publish
 * page. Each method builds a string map of page URL, activity id and button or upload details. The
 * activity id usually comes from querySlug, which prefers the slug query parameter and falls back
 * to the last path segment.
 */
package com.fenribex.ai.module.h5.track

import android.net.Uri
import com.fenribex.ai.module.common.track.TrackQTManager

object TrackUtil {

    const val BUTTON_CREATE = "go_create"
    const val LANDING_PAGE  = "activity_page"

    /**
     * The default empty map lets an event be sent with no properties.
     */
    fun track(eventName:String, data: Map<String, Any> = mutableMapOf()) {
        TrackQTManager.track(eventName, data)
    }

    // 用户在活动引导页点击创建按钮
    fun trackCreateClick(url: String) {
        // This uses the same event name as trackWebPublishClick; only button_name tells the two
        // apart.
        track("activity_page_click", buildMap<String, String> {
            put("page_url", url)
            put("activity_id", querySlug(url))
            put("button_name", BUTTON_CREATE)
        })
    }

    // 用户点击上传文件按钮
    fun trackFileUploadClick(isImage: Boolean, isCover: Boolean) {
        val uploadType: String = if (isImage) "image" else "video"
        val functionName: String = if (isCover) "publish_page_video_cover" else "publish_page_work"
        track("file_click_upload", buildMap<String, String> {
            put("upload_type", uploadType)
            put("function_name", functionName)
        })
    }

    // 用户进入活动引导页
    fun trackPageExposeAct(url: String) {
        track("activity_page_expose", buildMap<String, String> {
            put("page_url", url)
            put("activity_id", querySlug(url))
            // The source is always reported as "home banner", whatever the real entry point.
            put("source", "home banner")
        })
    }

    // 活动活动页点发布视频
    fun trackPublishClick(url: String, slug: String, work: String, isImage: Boolean, hasCover: Boolean) {
        val bgType: String = if (isImage) "image" else "video"
        // The cover label is a Chinese string sent as-is, and it is added only for video uploads.
        val coverType: String = if (hasCover) "上传" else "未上传"
        track("publish_page_click", buildMap<String, String> {
            put("page_url", url)
            put("click_source", "activity_page")
            put("upload_works_id", work)
            // Unlike the other methods, the activity id here is the caller's slug, not
            // querySlug(url).
            put("activity_id", slug)
            if (!isImage) {
                put("upload_video_cover", coverType)
            }
            put("upload_works_type", bgType)
        })
    }

    // 活动引导页点击发布
    fun trackWebPublishClick(url: String) {
        track("activity_page_click", buildMap<String, String> {
            put("page_url", url)
            put("activity_id", querySlug(url))
            put("button_name", "publish")
        })
    }

    // 活动引导页点击整体发布行为
    fun trackWebPublishClickOverall(url: String) {
        track("publish_click", buildMap<String, String> {
            put("page_url", url)
            put("activity_id", querySlug(url))
            put("click_source", LANDING_PAGE)
        })
    }

    fun querySlug(url: String): String {
        // An empty url returns "" without parsing.
        val uri = url.takeIf { it.isNotEmpty() }?.let { Uri.parse(it) } ?: return ""
        val queryParameter = uri.getQueryParameter("slug") ?: ""
        if (queryParameter.isNotEmpty()) return queryParameter
        // With "/events/summer" and no slug, this gives "summer". A path ending in "/" gives "",
        // because split leaves an empty last element, and a missing path also gives "".
        return uri.path?.split("/")?.last() ?: ""
    }

}
