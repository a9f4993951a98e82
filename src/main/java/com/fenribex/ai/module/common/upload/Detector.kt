package com.fenribex.ai.module.common.upload

import com.fenribex.ai.module.common.upload.delegate.UploadResult

/**
 * 检测者接口
 */
interface Detector {
    /**
     * 执行检测。
     */
    suspend fun executeDetect(
        //要检测的图片索引
        index: Int,
        //上次检测任务ID
        lastDetectTaskId: String? = null,
        //检测者列表
        detectors: List<Detector>,
        //上传结果
        uploadResult: UploadResult,
        //如果需要，外部可以设置这个对象，用于埋点上报时使用的数据
        trackData: UploadTrackData? = null,
        //事件跟踪器，用于埋点上报
        eventTracker: UploadEventTracker? = null,
        //检测开始时间
        startUploadTime: Long,
        //日志TAG，用于打印日志
        tag: String,
        //任务ID
        jobId: String,
        //错误回调
        onError: ((e: Exception) -> Unit)? = null,
        //检测完成回调
        callback: (suspend (type: Int, uploadResult: UploadResult) -> Unit)? = null
    )
}
