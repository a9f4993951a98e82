/*
 * Defines the hooks an upload flow reports through: start, success, failure, overall completion,
 * upload status and file apply. The first four have empty bodies, so an implementer overrides only
 * the ones it needs, while the last two have no body and every implementer must supply them. Each
 * nullable parameter defaults to null. Because context comes first, a caller that omits it must
 * pass the later arguments by name.
 */
package com.fenribex.ai.module.common.up

interface EventTracker {

    // 开始上传事件
    fun trackStartUploadEvent(context: UploadContext? = null, filePath: String, mimeType: String? = null) {
    }
    //trackUploadSuccessEvent
    fun trackUploadSuccessEvent(

        context: UploadContext? = null,
        filePath: String,
        mimeType: String? = null,
        uploadTime: Long,
        fileId: String? = null) {
    }
    //上传失败事件
    // trackUploadFailedEvent
    fun trackUploadFailedEvent(
        context: UploadContext? = null,
        filePath: String,
        mimeType: String? = null,
        uploadTime: Long,
        failReason: String? = null,
        traceInfo: String? = null
    ) {
    }
    // 完成所有事件 文件已经处理完成+回调完成（emit）
    fun trackCompleteEvent(
        context: UploadContext? = null,
        filePath: String,
        mimeType: String? = null,
        uploadTime: Long,
        error: Throwable? = null
    ) {

    }
    //TODO 上传状态事件
    fun trackUploadCompleteEvent(
        context: UploadContext? = null,
        filePath: String,
        mimeType: String? = null,
        uploadTime: Long,
        fileId: String,
        fileType: String? = null
    )
    //         TODO 提交事件
    fun trackFileApply(
        context: UploadContext? = null,
        applyStatus: String,
        failReason: String? = null,
        uploadType: String,
        uploadFormat: String,
        uploadSize: Long,
        pixelWidth: Int,
        pixelHeight: Int,
        duration: Long? = null
    )
}
