/*
 * Uploads a local video to cloud storage and turns the outcome into an UploadResult, overriding
 * hooks of UploadMediaDelegate. uploadMedia builds a destination name, reports the start, runs the
 * upload on the IO dispatcher while forwarding progress, then reports failure or success with the
 * elapsed seconds. Detection uses one compliance detector, and a result it marks non-compliant has
 * its cloud file deleted. The tips-dialog check shows nothing and continues at once.
 */
package com.fenribex.ai.module.common.upload.delegate

import android.os.SystemClock
import androidx.appcompat.app.AppCompatActivity
import com.fenribex.ai.module.common.driver.CloudException
import com.fenribex.ai.module.common.driver.CloudHelper
import com.fenribex.ai.module.common.upload.Detector
import com.fenribex.ai.module.common.upload.UploadComplianceDetector
import com.fenribex.ai.module.common.upload.UploadEventTracker
import com.fenribex.ai.module.common.upload.UploadFailedException
import com.fenribex.ai.module.common.upload.UploadTrackData
import com.cydalin.drive.CydalinDriveApi
import com.ws.libs.utils.FileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

open class VideoUploadDelegate : UploadMediaDelegate() {

    override val detectors: List<Detector> get() {
        // Being a getter, this builds a new detector list on every read.
        return listOf(UploadComplianceDetector(5000))
    }

    override suspend fun onDetectResult(index: Int, result: UploadResult) {
        if (result.isNonCompliance) {
            if (!result.fileId.isNullOrEmpty()) {
                withContext(Dispatchers.IO) {
                    CydalinDriveApi.deleteFile(result.fileId)
                }
            }
        }
    }

    override fun checkTipsDialogShown(
        activity: AppCompatActivity,
        key: String,
        callback: () -> Unit
    ) {
        // The callback runs immediately and synchronously, so the caller proceeds with no dialog.
        callback()
    }

    override suspend fun uploadMedia(
        originFilePath: String,
        mimeType: String?,
        trackData: UploadTrackData?,
        eventTracker: UploadEventTracker?,
        startUploadTime: Long,
        isAssetsFile: Boolean,
        tag: String,
        jobId: String,
        onUploadProgress: ((filePath: String, progress: Int) -> Unit?)?
    ): UploadResult {
        // A null suffix from FileUtils falls back to "mp4".
        val suffix = FileUtils.getFileSuffix(originFilePath) ?: "mp4"
        // nanoTime keeps names distinct across uploads, e.g. "FenriBex_video_123.mp4".
        val desFileName = "FenriBex_video_" + System.nanoTime() + "." + suffix

        eventTracker?.trackStartUploadEvent(trackData, originFilePath, mimeType)

        val cloud = withContext(Dispatchers.IO) {
            try {
                // Progress is converted with toInt before being passed on, keyed by the original
                // path rather than the destination name.
                CloudHelper.uploadWithInfo(
                    originFilePath,
                    if (isAssetsFile) CloudHelper.Type.Upload else CloudHelper.Type.ASSET,
                    desFileName
                ) { progress, currentOffSet, totalOffSet ->
                    onUploadProgress?.invoke(originFilePath, progress.toInt())
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so a cancelled coroutine stops instead of being logged
                // as a failed upload.
                throw e
            } catch (e: Exception) {
                // Elapsed time is whole seconds against elapsedRealtime, e.g. start 10000 ms and
                // now 12500 ms gives 2, so startUploadTime must use that clock; a CloudException
                // message becomes "[403]Forbidden" for code 403.
                eventTracker?.trackUploadFailedEvent(
                    trackData,
                    originFilePath, mimeType,
                    (SystemClock.elapsedRealtime() - startUploadTime) / 1000,
                    if (e is CloudException) {
                        "[${e.code}]${e.message}"
                    } else {
                        e.message
                    }
                )
                // Returning null sends the flow into the failure result below.
                null
            }
        }

        val cloudFileId = cloud?.fileId
        // An empty fileId also fails, though only the exception path records a failure event.
        return if (cloud == null || cloudFileId.isNullOrEmpty()) {
            UploadResult(
                errorCode = UploadFailedException.ERR_CODE_CLOUD_FAILED,
                errorMessage = "upload failed",
                uploadFilePath = originFilePath,
                tag = tag,
                jobId = jobId
            )
        } else {
            eventTracker?.trackUploadSuccessEvent(trackData, originFilePath, mimeType, (SystemClock.elapsedRealtime() - startUploadTime) / 1000, cloud.fileId)
            // fileName carries the generated cloud name back to the caller.
            val uploadResult = UploadResult(
                errorCode = UploadFailedException.ERR_CODE_OK,
                fileId = cloud.fileId,
                assetId = cloud.assetId,
                uploadFilePath = originFilePath,
                fileName = desFileName,
                tag = tag,
                jobId = jobId,
            )
            uploadResult
        }
    }
}
