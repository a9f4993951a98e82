/*
 * Checks an uploaded image for compliance as one link in a chain of Detector objects. It submits
 * the upload's fileId, then polls the task result every delayTimeMillis (2 s by default) until no
 * item is still executing. A failure goes to onError and also to the callback, as a new
 * UploadResult carrying the error code, and the chain stops there. A pass hands the same arguments
 * to the detector at index + 1, and the last detector in the list invokes the callback with the
 * original uploadResult.
 */
package com.fenribex.ai.module.common.upload

import com.fenribex.ai.module.common.api.ComplianceApi
import com.fenribex.ai.module.common.entity.ImageComplianceBody
import com.fenribex.ai.module.common.entity.QueryResultBody
import com.fenribex.ai.module.common.upload.delegate.UploadResult
import kotlinx.coroutines.delay

/**
 * 图片合规检测器
 */
class PhotoComplianceDetector(
    private val delayTimeMillis: Long = 2 * 1000L
) : Detector {

    /**
     * One API client per detector instance, reused for the submit call and every poll.
     */
    private val complianceApi = ComplianceApi.create()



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
        onError: ((e: Exception) -> Unit)?,
        callback: (suspend (Int, UploadResult) -> Unit)?
    ) {
        // Throws if the upload produced no fileId. The check is started for that id and its result
        // is queried under the same id.
        val taskIds = arrayOf(uploadResult.fileId!!)
        complianceApi.testImageCompliance(ImageComplianceBody(uploadResult.fileId))
        var result = complianceApi.queryTaskResult(QueryResultBody(2, taskIds = taskIds))
        // 检测仍在执行时轮询结果
        while (result.any { it.isExecuting() }) {
            delay(delayTimeMillis)
            result = complianceApi.queryTaskResult(QueryResultBody(2, taskIds = taskIds))
        }
        // Failure means any item not reporting success, which is a wider test than the isFailed
        // lookup below.
        if (result.any { !it.isSuccess() }) {
            // 图片不合规：code 取第一个失败的检测，否则为 ERR_CODE_COMPLIANCE
            val resultItem = result.firstOrNull { it.isFailed() }
            val errorCode = resultItem?.getErrorCode() ?: UploadFailedException.ERR_CODE_COMPLIANCE
            // onError receives the exception first, then the callback gets this detector's index
            // with the error fields plus the original fileId and path; the return keeps later
            // detectors from running.
            onError?.invoke(UploadFailedException(errorCode))
            callback?.invoke(
                index,
                UploadResult(
                    errorCode = errorCode,
                    errorMessage = resultItem?.getErrorMessage(),
                    fileId = uploadResult.fileId,
                    uploadFilePath = uploadResult.uploadFilePath,
                    tag = tag,
                    jobId = jobId
                )
            )
            return
        }
        // 检测通过：交给下一个检测者，最后一个检测者回调上传结果
        val nextDetector = detectors.getOrNull(index + 1)
        if (nextDetector != null) {
            nextDetector.executeDetect(
                index + 1,
                lastDetectTaskId,
                detectors,
                uploadResult,
                trackData = trackData,
                eventTracker = eventTracker,
                startUploadTime = startUploadTime,
                tag = tag,
                jobId = jobId,
                onError = onError,
                callback = callback
            )
        } else {
            callback?.invoke(index, uploadResult)
        }
    }
}
