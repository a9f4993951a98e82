package com.fenribex.ai.module.common.upload

import com.fenribex.ai.module.common.api.ComplianceApi
import com.fenribex.ai.module.common.upload.delegate.UploadResult

class PhotoComplianceDetector : Detector {

    /**
     * Created once per detector instance and shared by every executeDetect call on it.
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

    }
}
