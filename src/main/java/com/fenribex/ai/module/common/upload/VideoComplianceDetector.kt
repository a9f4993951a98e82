/*
 * Declares a Detector for video compliance whose executeDetect, as written, returns at once
 * without calling onError or callback and without using any argument.
 */
package com.fenribex.ai.module.common.upload

import com.fenribex.ai.module.common.upload.delegate.UploadResult

/**
 * 视频合规检测器
 */
class VideoComplianceDetector : Detector {
    override suspend fun executeDetect(
        index: Int,
        lastDetectTaskId: String?,
        detectors: List<Detector>,
        uploadResult: UploadResult,
        trackData: UploadTrackData?,
        eventTracker: UploadEventTracker?,
        startUploadTime: Long,
        tag: String,
        jobId: String,
        onError: ((Exception) -> Unit)?,
        callback: (suspend (Int, UploadResult) -> Unit)?
    ) {

    }

}
