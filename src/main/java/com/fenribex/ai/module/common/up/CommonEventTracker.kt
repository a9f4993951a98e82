/*
 * Implements EventTracker by passing the start, success, failure and completion events straight to
 * the interface's default bodies, which are empty, so those four calls record nothing. The
 * upload-status and file-apply hooks are overridden here because the interface gives them no body.
 */
package com.fenribex.ai.module.common.up

/**
 * Holds no fields, so every call depends only on its arguments.
 */
class CommonEventTracker: EventTracker {
    /**
     * Omitted context and mimeType still default to null, since an override inherits the
     * interface's default arguments.
     */
    override fun trackStartUploadEvent(context: UploadContext?, filePath: String, mimeType: String?) {
        super.trackStartUploadEvent(context, filePath, mimeType)
    }

    override fun trackUploadSuccessEvent(
        context: UploadContext?,
        filePath: String,
        mimeType: String?,
        uploadTime: Long,
        fileId: String?
    ) {
        super.trackUploadSuccessEvent(context, filePath, mimeType, uploadTime, fileId)
    }

    override fun trackUploadFailedEvent(
        context: UploadContext?,
        filePath: String,
        mimeType: String?,
        uploadTime: Long,
        failReason: String?,
        traceInfo: String?
    ) {
        super.trackUploadFailedEvent(context, filePath, mimeType, uploadTime, failReason, traceInfo)
    }

    /**
     * Unlike the failure hook, this one receives the Throwable itself rather than a text reason.
     */
    override fun trackCompleteEvent(
        context: UploadContext?,
        filePath: String,
        mimeType: String?,
        uploadTime: Long,
        error: Throwable?
    ) {
        super.trackCompleteEvent(context, filePath, mimeType, uploadTime, error)
    }

    override fun trackUploadCompleteEvent(
        context: UploadContext?,
        filePath: String,
        mimeType: String?,
        uploadTime: Long,
        fileId: String,
        fileType: String?
    ) {
        TODO("Not yet implemented")
    }

    override fun trackFileApply(
        context: UploadContext?,
        applyStatus: String,
        failReason: String?,
        uploadType: String,
        uploadFormat: String,
        uploadSize: Long,
        pixelWidth: Int,
        pixelHeight: Int,
        duration: Long?
    ) {
        TODO("Not yet implemented")
    }
}
