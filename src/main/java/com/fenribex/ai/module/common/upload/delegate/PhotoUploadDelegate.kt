/*
 * Uploads picked photos to the cloud drive and reports the start, failure or success of each
 * upload to the event tracker. uploadMedia stores the file under a new name and returns an
 * UploadResult holding the file id, asset id and the image's pixel size. detectors supplies the
 * photo compliance check, and onDetectResult deletes the cloud file of a result that failed it.
 * Here the tips dialog and compression are pass-throughs that subclasses can replace.
 */
package com.fenribex.ai.module.common.upload.delegate

import android.graphics.BitmapFactory
import android.os.SystemClock
import androidx.appcompat.app.AppCompatActivity
import com.cydalin.drive.CydalinDriveApi
import com.fenribex.ai.module.common.driver.CloudException
import com.fenribex.ai.module.common.driver.CloudHelper
import com.fenribex.ai.module.common.upload.Detector
import com.fenribex.ai.module.common.upload.PhotoComplianceDetector
import com.fenribex.ai.module.common.upload.UploadEventTracker
import com.fenribex.ai.module.common.upload.UploadFailedException
import com.fenribex.ai.module.common.upload.UploadTrackData
import com.ws.libs.utils.FileUtils
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Image upload: the picked image goes to the cloud drive and is checked by the photo compliance
 * detector; a non-compliant upload is deleted again. Subclasses add their own click checks and
 * compression.
 */
open class PhotoUploadDelegate : UploadMediaDelegate() {

    /**
     * A getter, so every read builds a new detector list.
     */
    override val detectors: List<Detector> get() = listOf(PhotoComplianceDetector())

    override suspend fun onDetectResult(index: Int, result: UploadResult) {
        if (result.isNonCompliance && !result.fileId.isNullOrEmpty()) {
            // Only a result that has a file id can be deleted; the delete runs on the IO
            // dispatcher.
            withContext(Dispatchers.IO) { CydalinDriveApi.deleteFile(result.fileId) }
        }
    }

    override fun checkTipsDialogShown(activity: AppCompatActivity, key: String, callback: () -> Unit) {
        // No tips dialog is shown; the callback runs at once.
        callback()
    }

    /**
     * The file is uploaded as picked, without compression.
     */
    override suspend fun compress(path: String): String? = path

    /**
     * Uploads one file under targetFileName and returns its cloud file id.
     */
    suspend fun upload(path: String, targetFileName: String): String? =
        CloudHelper.upload(path, CloudHelper.Type.Upload, targetFileName)

    override suspend fun uploadMedia(
        originFilePath: String,
        mimeType: String?,
        trackData: UploadTrackData?,
        eventTracker: UploadEventTracker?,
        startUploadTime: Long,
        isAssetsFile: Boolean,
        tag: String,
        jobId: String,
        onUploadProgress: ((current: String, total: Int) -> Unit?)?
    ): UploadResult {
        // A path without a suffix is stored with the png extension.
        val suffix = FileUtils.getFileSuffix(originFilePath) ?: "png"
        // For example a jpg becomes FenriBex_photo_<nanoTime>.jpg; nanoTime keeps names from
        // repeating within the process.
        val desFileName = "FenriBex_photo_" + System.nanoTime() + "." + suffix
        eventTracker?.trackStartUploadEvent(trackData, originFilePath, mimeType)
        val cloud = withContext(Dispatchers.IO) {
            try {
                // isAssetsFile true maps to Type.Upload and false to Type.ASSET; progress is
                // passed on as an Int, so fractions are truncated.
                CloudHelper.uploadWithInfo(
                    originFilePath,
                    if (isAssetsFile) CloudHelper.Type.Upload else CloudHelper.Type.ASSET,
                    desFileName
                ) { progress, _, _ ->
                    onUploadProgress?.invoke(originFilePath, progress.toInt())
                }
            } catch (e: CancellationException) {
                // Rethrown so that a cancelled coroutine stops here and is not tracked as a failed
                // upload.
                throw e
            } catch (e: Exception) {
                // The elapsed time is reported in whole seconds, and a CloudException message gets
                // its code in brackets in front.
                eventTracker?.trackUploadFailedEvent(
                    trackData, originFilePath, mimeType,
                    (SystemClock.elapsedRealtime() - startUploadTime) / 1000,
                    if (e is CloudException) "[${e.code}]${e.message}" else e.message
                )
                // Null makes the check below return a failed result.
                null
            }
        }
        // An empty file id fails the same way as an exception, but in that case no failure event
        // is tracked.
        if (cloud == null || cloud.fileId.isEmpty()) {
            return UploadResult(errorCode = UploadFailedException.ERR_CODE_CLOUD_FAILED, errorMessage = "upload failed", uploadFilePath = originFilePath, tag = tag, jobId = jobId)
        }
        eventTracker?.trackUploadSuccessEvent(
            trackData, originFilePath, mimeType, (SystemClock.elapsedRealtime() - startUploadTime) / 1000, cloud.fileId
        )
        // The picture's size as its file gives it (bounds only, no pixels decoded)
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // With inJustDecodeBounds no bitmap is returned; a file that cannot be decoded leaves the
        // bounds at -1, which the takeIf calls turn into null.
        BitmapFactory.decodeFile(originFilePath, bounds)
        return UploadResult(
            fileId = cloud.fileId,
            assetId = cloud.assetId,
            uploadFilePath = originFilePath,
            fileName = desFileName,
            tag = tag,
            jobId = jobId,
            width = bounds.outWidth.takeIf { it > 0 },
            height = bounds.outHeight.takeIf { it > 0 },
        )
    }
}
