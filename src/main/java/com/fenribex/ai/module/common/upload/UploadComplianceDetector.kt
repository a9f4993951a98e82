/*
 * Checks an uploaded file against a remote compliance service, polling until its task finishes,
 * then either reports a failure through the callback or passes the same upload on to the next
 * detector. Detectors form a chain: each receives its own index and the full list, and only the
 * last one reports success. The polling interval is instance state that a retry raises for good.
 */
package com.fenribex.ai.module.common.upload

import com.fenribex.ai.module.common.api.ComplianceApi
import com.fenribex.ai.module.common.entity.QueryResultBody
import com.fenribex.ai.module.common.entity.QueryTaskResult
import com.fenribex.ai.module.common.upload.delegate.UploadResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retry

/**
 * 合规检测器
 */
class UploadComplianceDetector(
    private var delayTimeMillis : Long = 2 * 1000L
) :
    Detector {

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
        callback: (suspend (index: Int, result: UploadResult) -> Unit)?
    ) {
        // A null fileId throws here, before any query is sent.
        val taskIds = arrayOf(uploadResult.fileId!!)
        flow<List<QueryTaskResult>> {
            var result = complianceApi.queryTaskResult(
                QueryResultBody(
                    2,
                    taskIds = taskIds
                )
            )
            // 任务仍在执行时轮询结果
            while (result.any { it.isExecuting() }) {
                // Polling has no upper bound; it continues as long as any task reports executing.
                delay(delayTimeMillis)
                result = complianceApi.queryTaskResult(
                    QueryResultBody(
                        2,
                        taskIds = taskIds
                    )
                )
            }
            emit(result)
        }.retry(10){
            // An exception anywhere in the flow reruns it from the first query, up to 10 times;
            // the interval then stays at 4 seconds for later calls on this instance.
            delayTimeMillis = 4 * 1000L
            true
        }.collectLatest {
            if (it.any { item -> !item.isSuccess() }) {
                // The code comes from the first failed item; if none is marked failed (an item
                // neither successful nor failed), the compliance code 5610 is used.
                val resultItem = it.firstOrNull { item -> item.isFailed() }
                callback?.invoke(
                    index,
                    UploadResult(
                        errorCode = resultItem?.getErrorCode() ?: UploadFailedException.ERR_CODE_COMPLIANCE,
                        errorMessage = resultItem?.getErrorMessage(),
                        fileId = uploadResult.fileId,
                        uploadFilePath = uploadResult.uploadFilePath,
                        tag = tag,
                        jobId = jobId
                    )
                )
            } else {
                val nextDetector = detectors.getOrNull(index + 1)
                if (nextDetector != null) {
                    // The original upload result is forwarded unchanged, so the next detector
                    // queries the same fileId.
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
                    // Last detector: the unchanged input result signals that every check passed.
                    callback?.invoke(index, uploadResult)
                }
            }
        }
    }
}
