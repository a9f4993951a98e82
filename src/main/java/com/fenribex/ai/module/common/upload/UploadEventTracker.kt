package com.fenribex.ai.module.common.upload

/**
 * 上传事件跟踪器 - 用户需要自定义trackXXX事件去收集数据的时候需要实现该接口
 */
interface UploadEventTracker {

    /**
     * These hooks default to no-ops, so implementers only have to provide trackFileApply and
     * trackUploadCompleteEvent.
     */
    fun trackCompleteEvent(
        trackData: UploadTrackData? = null,
        filePath: String, mimeType: String? = null, uploadTime: Long, error: Throwable? = null
    ) {
    }

    fun trackStartUploadEvent(
        trackData: UploadTrackData? = null,
        filePath: String, mimeType: String? = null
    ) {
    }

    /**
     * fileId may be null here, unlike in trackUploadCompleteEvent, which requires it.
     */
    fun trackUploadSuccessEvent(
        trackData: UploadTrackData? = null,
        filePath: String, mimeType: String? = null, uploadTime: Long, fileId:String? = null
    ) {
    }

    fun trackUploadFailedEvent(
        trackData: UploadTrackData? = null,
        filePath: String, mimeType: String? = null, uploadTime: Long, failReason:String? = null, traceInfo:String? = null
    ) {
    }

    /**
     * 上传文件申请埋点
     *
     * @param trackData 自定义跟踪数据
     * @param applyStatus 上传申请状态
     * @param failReason	失败原因
     * @param uploadType 资源类型
     * @param uploadFormat 资源格式
     * @param uploadSize 资源体积
     * @param pixelWidth 分辨率宽
     * @param pixelHeight 分辨率高
     * @param duration 视频时长
     */
    fun trackFileApply(
        trackData: UploadTrackData? = null,
        applyStatus: String,
        failReason:String? = null,
        uploadType: String,
        uploadFormat:String,
        uploadSize:Long,
        pixelWidth:Int,
        pixelHeight:Int,
        duration:Long? = null
    )

    /**
     * 上传文件完成事件
     *
     * @param trackData 自定义跟踪数据
     * @param filePath 本地文件路径
     * @param mimeType 本地文件mimeType
     * @param uploadTime 上传所花费的时间
     * @param fileId 文件id
     * @param pageName 页面名称
     */
    fun trackUploadCompleteEvent(
        trackData: UploadTrackData? = null,
        filePath: String, mimeType: String? = null, uploadTime: Long, fileId:String, pageName: String? = null
    )
}
