/*
 * Opens the picture selector and turns each picked item into upload results delivered through the
 * constructor callbacks. Items carrying custom data or flagged as asset files are reported at
 * once. Every other item gets a lifecycle-scoped coroutine that compresses the file, uploads it
 * through the delegate, optionally runs the delegate's detector chain, and reports results on the
 * main thread. startUploadTime is set when the selector opens and feeds every duration event.
 * uploadJobs and uploadCount track running jobs so that cancel() can stop them and
 * onUploadComplete fires only when the last one finishes. Calls flow uploadMedia, then
 * selectPhoto, then onSelectMedia per item, then the job's completion handler.
 */
package com.fenribex.ai.module.common.upload

import android.os.SystemClock
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnClickInterceptListener
import com.luck.picture.lib.service.OnPickCallbackListener
import com.luck.picture.lib.service.PictureSelectOptions
import com.luck.picture.lib.service.pictureSelectService
import com.fenribex.ai.module.common.extensions.hasNetwork
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.track.TrackQTManager
import com.fenribex.ai.module.common.track.putNotNull
import com.fenribex.ai.module.common.track.trackParams
import com.fenribex.ai.module.common.upload.delegate.UploadMediaDelegate
import com.fenribex.ai.module.common.upload.delegate.UploadResult
import com.fenribex.ai.module.res.R
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * 相册上传辅助类。
 */
class AgentMediaUploadHelper(
    private val activity: AppCompatActivity,
    private val trackData: UploadTrackData? = null,
    private val showLoading: Boolean = true,
    private val delegate: UploadMediaDelegate,
    private val eventTracker: UploadEventTracker? = UploadMediaEventTracker(),
    private val onStartUpload: ((index: Int, file: String, uploadJob: Job?, jobDetail: String) -> String?)? = null,
    private val onUploadProgress: ((tag: String, progress: Int) -> Unit)? = null,
    private val onCancel: (() -> Unit)? = null,
    private val onUploadComplete: (() -> Unit)? = null,
    private val onUploadResult: ((UploadResult) -> Unit)? = null,
) {
    /**
     * Elapsed-realtime millis taken just before the selector opens, so reported upload durations
     * include the time spent picking.
     */
    private var startUploadTime = 0L

    /**
     * 所有上传任务完成
     */
    private fun onAllUploadComplete() {
        // uploadCount is decremented before this is called, so only the completion that brings the
        // count to 0 fires the callback. With three jobs running, completions leave 2, 1 and 0,
        // and only the third one invokes onUploadComplete.
        if (uploadCount.get() == 0) {
            onUploadComplete?.invoke()
        }
    }

    /**
     * Volatile because it is read inside the upload coroutine and written from job completion
     * handlers.
     */
    @Volatile
    private var isCancelled = false
    /**
     * Copy-on-write so cancel() can iterate safely while completion handlers remove finished jobs.
     */
    private val uploadJobs = CopyOnWriteArraySet<Job>()
    /**
     * Counts only items that actually start an upload job; custom-data and asset items never touch
     * it.
     */
    private var uploadCount = AtomicInteger(0)

    /**
     * 处理相册选择：检测目标、上传、追踪、错误处理。
     */
    private fun onSelectMedia(
        index: Int,
        path: String,
        isAssetsFile: Boolean,
        fileId: String? = null,
        mimeType: String? = null,
        media: LocalMedia,
        showErrorToast: Boolean = true,
    ) {
        // A non-empty customData short-circuits the upload, and the data is passed back unchanged
        // as extData.
        val originFilter = media.customData

        var tag = ""

        if (originFilter.isNullOrEmpty().not()) {
            // No file, no job and the "-1" job id are passed because nothing is uploaded; a random
            // UUID is used when the caller returns no tag.
            tag = onStartUpload?.invoke(index, "", null, "-1") ?: generateTag()

            onUploadResult?.invoke(
                UploadResult(
                    uploadFilePath = "",
                    tag = tag,
                    jobId = "-1",
                    extData = originFilter,
                )
            )
            TrackQTManager.track(
                "file_selection_complete",
                trackParams("file_type", "character")
                    .putNotNull("function_name", trackData?.functionName)
                    .putNotNull("upload_type", "image"),
            )
            return
        }

        // The picker passes media.isCompressed here and media.compressPath as fileId, and such
        // items are reported with that fileId instead of being uploaded.
        if (isAssetsFile) {
            tag = onStartUpload?.invoke(index, "", null, "-1") ?: generateTag()

            onUploadResult?.invoke(
                UploadResult(
                    fileId = fileId,
                    isAssetsFile = true,
                    uploadFilePath = "",
                    tag = tag,
                    jobId = "-1",
                )
            )
            TrackQTManager.track(
                "file_selection_complete",
                trackParams("file_type", "asset_file")
                    .putNotNull("function_name", trackData?.functionName)
                    .putNotNull("upload_type", "image"),
            )
            return
        }

        // Reached when the item had neither a cut path nor a real path; it is dropped silently,
        // with no callback.
        if (path.isEmpty()) return

        isCancelled = false
        var originPath = path
        // Identifies this job in callbacks and results in the form "<path hash>_<current millis>".
        val jobDetail = "${path.hashCode()}_${System.currentTimeMillis()}"
        uploadCount.incrementAndGet()
        val job = activity.lifecycleScope.launchSafely {
            // A null result from compress falls back to the original path, and originPath is later
            // used in completion events and error results.
            originPath = delegate.compress(path) ?: path
            // The caller receives the running Job along with the compressed path, so it can keep
            // the job under its own tag.
            tag = onStartUpload?.invoke(index, originPath, coroutineContext[Job], jobDetail)
                ?: generateTag()

            if (isCancelled) return@launchSafely

            val uploaded = delegate.uploadMedia(
                originPath, mimeType, trackData, eventTracker,
                startUploadTime, isAssetsFile, tag,
                jobDetail, onUploadProgress
            )

            // Throwing routes the failure into the completion handler below, which decides between
            // a sized-error result, toasts or delegate handling.
            if (!uploaded.isSuccessful) {
                throw UploadFailedException()
            }

            val detectors = delegate.detectors

            // With no detectors the upload result itself is the final result; otherwise the chain
            // starts at detector 0 and each detect result is reported instead.
            if (detectors.isEmpty()) {
                if (isActive) {
                    withContext(Dispatchers.Main) {
                        if (uploaded.isSuccessful) {
                            trackItemClick(
                                uploaded,
                                media.chooseModel,
                                originPath,
                                mimeType
                            )
                        }
                        onUploadResult?.invoke(uploaded)
                    }
                }
            } else {
                detectors.firstOrNull()?.executeDetect(
                    index = 0,
                    detectors = detectors,
                    uploadResult = uploaded,
                    trackData = trackData,
                    eventTracker = eventTracker,
                    startUploadTime = startUploadTime,
                    tag = tag,
                    jobId = jobDetail,
                    onError = { delegate.hideLoading(activity, showLoading) }
                ) { detectIndex, detectResult ->
                    if (isCancelled) return@executeDetect
                    // The delegate sees every detect result before it is tracked and forwarded to
                    // the caller.
                    delegate.onDetectResult(detectIndex, detectResult)
                    if (isActive) {
                        withContext(Dispatchers.Main) {
                            if (detectResult.isSuccessful) {
                                trackItemClick(
                                    detectResult,
                                    media.chooseModel, originPath, mimeType
                                )
                            }
                            onUploadResult?.invoke(detectResult)
                        }
                    }
                }
            }
        }
        uploadJobs.add(job)
        // Runs for success, failure and cancellation alike, so loading is always hidden and the
        // counter always decremented before any branch is taken.
        job.invokeOnCompletion { cause ->
            delegate.hideLoading(activity, showLoading)
            uploadJobs.remove(job)
            isCancelled = false
            uploadCount.decrementAndGet()
            // Too-small and too-large failures are reported with their code and skip the
            // completion tracking and the error toasts.
            if (cause is UploadFailedException && (cause.code == UploadFailedException.ERR_CODE_TOO_SMALL || cause.code == UploadFailedException.ERR_CODE_FILE_TOO_LARGE)) {
                onUploadResult?.invoke(
                    UploadResult(errorCode = cause.code, errorMessage = cause.message, uploadFilePath = originPath, tag = tag, jobId = jobDetail)
                )
                onAllUploadComplete()
                return@invokeOnCompletion
            }
            // Cancellation, including cancel() calls on this job, takes the else branch and
            // reports onCancel instead of an error.
            if (cause !is CancellationException && !isCancelled) {
                // 上传异常，弹窗提示
                val uploadTime = (SystemClock.elapsedRealtime() - startUploadTime) / 1000L
                eventTracker?.trackCompleteEvent(
                    trackData, originPath, mimeType, uploadTime, cause,
                )

                // A null cause means normal completion, so only an actual failure produces an
                // ERR_CODE_UNKNOWN result.
                cause?.let { onUploadResult?.invoke(UploadResult(errorCode = UploadFailedException.ERR_CODE_UNKNOWN, errorMessage = it.message, uploadFilePath = originPath, tag = tag, jobId = jobDetail)) }
                onAllUploadComplete()
                // The error result and the completion callback have already fired, so a delegate
                // returning true only suppresses the toasts below.
                if (delegate.onUploadComplete(originPath, startUploadTime, cause)) {
                    return@invokeOnCompletion
                }
                cause?.let {
                    // Without a network the network-unavailable toast is shown even when
                    // showErrorToast is false; the generic failure toast honours the flag.
                    if (hasNetwork()) {
                        if (showErrorToast) {
                            showToast(R.string.upload_fail)
                        }
                    } else {
                        showToast(R.string.network_unavailable)
                    }
                }
            } else {
                // 取消上传
                onCancel?.invoke()
                onAllUploadComplete()
            }
        }
    }

    private fun selectPhoto(
        mediaType: Int = 1,
        options: PictureSelectOptions,
        selectionMode: Int = 1,
        maxSelectNum: Int = 1,
        cropMode: Int = 1,
        cropStyles: List<Pair<Float, Float>>? = null,
        allowPermission: (() -> Unit)? = null,
    ) {
        // Nothing happens when no picture-select service is available, not even onCancel.
        activity.lifecycleScope.launchSafely {
            val service = pictureSelectService() ?: return@launchSafely
            // The demo picture copy runs on the IO dispatcher and finishes before the delegate is
            // prepared and the selector opens.
            withContext(Dispatchers.IO) {
                service.copyDemoPictureToAlbum(activity)
            }
            delegate.prepareSelectPhoto(activity, trackData, eventTracker)

            startUploadTime = SystemClock.elapsedRealtime()

            service.pictureSelect(
                context = activity,
                cropStyles = cropStyles,
                mediaType = mediaType,
                options = options,
                allowPermission = allowPermission,
                onClickInterceptListener = object : OnClickInterceptListener {
                    // The delegate decides whether a tapped item is intercepted, with the same
                    // options and start time this helper uses.
                    override fun onIntercept(activity: FragmentActivity, media: LocalMedia): Boolean =
                        delegate.onInterceptMediaClick(
                            activity,
                            media,
                            options,
                            trackData,
                            startUploadTime,
                            eventTracker
                        )
                },
                listener = object : OnPickCallbackListener {
                    override fun onResult(result: ArrayList<LocalMedia>?, enableCutout: Boolean) {
                        // A null or empty pick counts as the user backing out and is reported
                        // through onCancel.
                        if (result.isNullOrEmpty().not()) {
                            result?.filterNotNull()?.forEachIndexed { index, media ->
                                val path = (if (media.isCut) media.cutPath else media.realPath) ?: ""
                                // Error toasts for generic failures are enabled only in
                                // single-selection mode, so selecting several items does not raise
                                // one toast per failure.
                                onSelectMedia(
                                    index,
                                    path,
                                    media.isCompressed,
                                    media.compressPath,
                                    media.mimeType,
                                    media,
                                    selectionMode == 1,
                                )
                            }
                        } else {
                            onCancel?.invoke()
                        }
                    }
                },
                selectionMode = selectionMode,
                maxSelectNum = maxSelectNum,
                cropMode = cropMode,
            )
        }
    }

    private fun trackItemClick(
        result: UploadResult,
        actionType: Int?,
        filePath: String,
        mimeType: String? = null,
    ) {
        // Maps the media's chooseModel to a source label, for example 3 gives "created_images";
        // null or any unlisted value gives an empty label.
        val lastUploadSource = when (actionType) {
            1 -> "local album"
            2 -> "recent_use"
            3 -> "created_images"
            4 -> "collected_works"
            5 -> "history_uploads"
            else -> ""
        }
        trackUploadComplete(result, lastUploadSource, filePath, mimeType)
    }

    private fun trackUploadComplete(
        result: UploadResult,
        lastUploadSource: String,
        filePath: String,
        mimeType: String? = null,
    ) {
        // Only successful results produce an upload-complete event, with the duration measured in
        // seconds from startUploadTime.
        if (result.isSuccessful) {
            val uploadTime = (SystemClock.elapsedRealtime() - startUploadTime) / 1000L
            eventTracker?.trackUploadCompleteEvent(
                trackData,
                filePath,
                mimeType,
                uploadTime,
                result.fileId!!,
                lastUploadSource,
            )
        }
    }

    /**
     * 上传图片（打开相册选取）
     */
    fun uploadMedia(
        mediaType: Int = 1,
        cropStyles: List<Pair<Float, Float>>? = null,
        options: PictureSelectOptions = PictureSelectOptions(isDisplayCamera = true),
        selectionMode: Int = 1,
        maxSelectNum: Int = 1,
        cropMode: Int = 2,
    ) {
        // The selector opens only from the delegate's callback, so nothing is picked or uploaded
        // until the tips check lets it through; allowPermission stays null on this path.
        delegate.checkTipsDialogShown(activity, "") {
            selectPhoto(mediaType, options, selectionMode, maxSelectNum, cropMode, cropStyles)
        }
    }

    /**
     * 取消上传
     */
    fun cancel() {
        // Cancels every upload job that is still running.
        uploadJobs.forEach { job ->
            if (job.isActive) {
                // Each cancelled job then runs its completion handler with a cancellation cause,
                // which invokes onCancel and may fire onUploadComplete.
                job.cancel()
            }
        }
    }

    /**
     * 生成随机的上传标识
     */
    fun generateTag(): String = UUID.randomUUID().toString()
}
