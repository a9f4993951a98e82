/*
 * Sends upload-flow analytics events through TrackQTManager as an implementation of
 * UploadEventTracker. Each override starts a parameter set with trackParams and chains putNotNull
 * for the remaining fields, adding trackData's functionName to every event. Start, success and
 * failure all use the "file_upload" event and are told apart only by upload_status. For those
 * three and file_selection_complete, the media category comes from getUploadType, which checks the
 * MIME type first and then the path extension. No state is kept between calls.
 */
package com.fenribex.ai.module.common.upload

import com.fenribex.ai.module.common.track.TrackQTManager
import com.fenribex.ai.module.common.track.putNotNull
import com.fenribex.ai.module.common.track.trackParams

/**
 * 上传媒体埋点
 */
class UploadMediaEventTracker : UploadEventTracker {

    /**
     * 获取上传类型
     */
    private fun getUploadType(
        filePath: String,
        mimeType: String?
    ): String? {
        // Both inputs are lowercased so the checks ignore case, e.g. "IMAGE/PNG" or "A.JPG" still
        // match.
        val mimeTypeWrapper = mimeType?.lowercase()
        val pathWrapper = filePath.lowercase()
        // The MIME type wins over the extension: "clip.jpg" with mimeType "video/mp4" returns
        // "video".
        if (!mimeTypeWrapper.isNullOrEmpty() && mimeTypeWrapper.startsWith("image/")) {
            return "image"
        }
        if (!mimeTypeWrapper.isNullOrEmpty() && mimeTypeWrapper.startsWith("video/")) {
            return "video"
        }
        // The extension fallback runs only when the MIME type is null, empty or neither image/ nor
        // video/, e.g. "application/octet-stream" with "a.heic" gives "image".
        if (pathWrapper.endsWith(".jpg") || pathWrapper.endsWith(".jpeg") ||
            pathWrapper.endsWith(".png") || pathWrapper.endsWith(".gif") ||
            pathWrapper.endsWith(".webp") || pathWrapper.endsWith(".bmp") ||
            pathWrapper.endsWith(".heic")
        ) {
            return "image"
        }
        if (pathWrapper.endsWith(".mp4") || pathWrapper.endsWith(".mkv") ||
            pathWrapper.endsWith(".mov") || pathWrapper.endsWith(".avi") ||
            pathWrapper.endsWith(".wmv") || pathWrapper.endsWith(".flv") ||
            pathWrapper.endsWith(".webm")
        ) {
            return "video"
        }
        // A type matching neither list, such as "doc.pdf" with a null MIME type, returns null for
        // upload_type.
        return null
    }

    /**
     * 文件选择完成埋点
     */
    override fun trackUploadCompleteEvent(
        trackData: UploadTrackData?,
        filePath: String,
        mimeType: String?,
        uploadTime: Long,
        fileId: String,
        pageName: String?
    ) {
        // Selection uses its own event name and is the only event here that carries page_name and
        // asset_file_id.
        TrackQTManager.track(
            eventName = "file_selection_complete",
            data = trackParams("page_name", pageName)
                .putNotNull("function_name", trackData?.functionName)
                .putNotNull("asset_file_id", fileId)
                .putNotNull("upload_type", getUploadType(filePath, mimeType))
        )
    }

    override fun trackUploadSuccessEvent(
        trackData: UploadTrackData?,
        filePath: String,
        mimeType: String?,
        uploadTime: Long,
        fileId: String?
    ) {
        // Sends upload_duration as the uploadTime the caller passes, unchanged.
        TrackQTManager.track(
            eventName = "file_upload",
            data = trackParams("upload_status", "success")
                .putNotNull("function_name", trackData?.functionName)
                .putNotNull("upload_duration", uploadTime)
                .putNotNull("upload_type", getUploadType(filePath, mimeType))
        )
    }

    override fun trackStartUploadEvent(
        trackData: UploadTrackData?,
        filePath: String,
        mimeType: String?
    ) {
        TrackQTManager.track(
            eventName = "file_upload",
            data = trackParams("upload_status", "start")
                .putNotNull("function_name", trackData?.functionName)
                .putNotNull("upload_type", getUploadType(filePath, mimeType))
        )
    }

    /**
     * Carries the same fields as success plus fail_reason, under upload_status "fail".
     */
    override fun trackUploadFailedEvent(
        trackData: UploadTrackData?,
        filePath: String,
        mimeType: String?,
        uploadTime: Long,
        failReason: String?,
        traceInfo: String?
    ) {
        TrackQTManager.track(
            eventName = "file_upload",
            data = trackParams("upload_status", "fail")
                .putNotNull("function_name", trackData?.functionName)
                .putNotNull("upload_duration", uploadTime)
                .putNotNull("fail_reason", failReason)
                .putNotNull("upload_type", getUploadType(filePath, mimeType))
        )
    }

    /**
     * Unlike the other events, upload_type here is taken from the caller rather than derived with
     * getUploadType.
     */
    override fun trackFileApply(
        trackData: UploadTrackData?,
        applyStatus: String,
        failReason: String?,
        uploadType: String,
        uploadFormat: String,
        uploadSize: Long,
        pixelWidth: Int,
        pixelHeight: Int,
        duration: Long?
    ) {
        TrackQTManager.track(
            eventName = "file_click_apply",
            data = trackParams("apply_status", applyStatus)
                .putNotNull("function_name", trackData?.functionName)
                .putNotNull("fail_reason", failReason)
                .putNotNull("upload_type", uploadType)
                .putNotNull("upload_format", uploadFormat)
                .putNotNull("upload_size", uploadSize)
                .putNotNull("pixel_width", pixelWidth)
                .putNotNull("pixel_height", pixelHeight)
                .putNotNull("duration", duration)
        )
    }
}
