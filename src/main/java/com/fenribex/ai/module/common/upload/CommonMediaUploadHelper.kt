/*
 * Runs a pick-then-upload flow. uploadMedia lets the delegate gate the start, selectPhoto opens
 * the picture selector, and each picked LocalMedia goes to onSelectMedia. Items with customData,
 * or with a non-empty asset id, are reported straight through onUploadResult without uploading.
 * Local files are compressed, uploaded and optionally passed through the delegate's detectors
 * inside a coroutine. Each local upload's Job is kept for cancel() and counted in uploadCount; its
 * completion handler turns the outcome into a result, tracking, toasts or onCancel, and fires
 * onUploadComplete when the count reaches zero.
 */
package com.fenribex.ai.module.common.upload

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
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * 通用媒体上传帮助类
 * 
 * 用于处理本地媒体选择和上传流程，提供统一的媒体选择、压缩、上传和事件追踪功能。
 *
 * @param activity AppCompatActivity实例，用于媒体选择和生命周期管理
 * @param trackData 上传追踪数据，包含功能名称等
 * @param showLoading 是否显示加载对话框，默认true
 * @param delegate 上传媒体代理接口，处理具体的上传逻辑
 * @param eventTracker 上传事件追踪器
 * @param onPrepareUpload 准备上传回调，传递索引和路径，返回标签
 * @param onStartUpload 开始上传回调，传递标签、文件路径、任务Job和任务ID
 * @param onUploadProgress 上传进度回调，传递标签和进度百分比
 * @param onCancel 取消回调，用户取消选择或上传时触发
 * @param onUploadComplete 上传完成回调
 * @param onUploadResult 上传结果回调，传递上传结果对象
 */
class CommonMediaUploadHelper(
    private val activity: AppCompatActivity,
    private val trackData: UploadTrackData? = null,
    private val showLoading: Boolean = true,
    private val delegate: UploadMediaDelegate,
    private val eventTracker: UploadEventTracker? = UploadMediaEventTracker(),
    private val onPrepareUpload: ((index: Int, path: String) -> String)? = null,
    private val onStartUpload: ((tag: String, filePath: String, job: Job?, taskId: String) -> Unit)? = null,
    private val onUploadProgress: ((tag: String, progress: Int) -> Unit)? = null,
    private val onCancel: (() -> Unit)? = null,
    private val onUploadComplete: (() -> Unit)? = null,
    private val onUploadResult: ((result: UploadResult) -> Unit)? = null,
) {

    /**
     * Copy-on-write set, so cancel() iterates a snapshot while completion handlers, which may run
     * on other threads, remove finished jobs.
     */
    private val uploadJobs = CopyOnWriteArraySet<Job>()
    /**
     * Set from elapsedRealtime each time the selector opens and shared by every duration reported
     * later; durations are whole seconds, e.g. set at 10000 ms and read at 13500 ms gives
     * (13500-10000)/1000 = 3.
     */
    private var startUploadTime: Long = 0L
    
    /**
     * 上传计数器，用于跟踪正在进行的上传任务数量
     */
    private val uploadCount = AtomicInteger(0)
    
    /**
     * 检查所有上传任务是否完成，完成后触发回调
     */
    private fun onAllUploadComplete() {
        // Callers decrement before calling this. With two local picks the count goes 2, then 1 (no
        // callback), then 0 (callback). Results from the customData and asset paths never touch
        // the count, so they never trigger onUploadComplete.
        if (uploadCount.get() == 0) {
            onUploadComplete?.invoke()
        }
    }

    /**
     * 上传媒体文件（图片或视频）
     * 
     * 根据mediaType参数选择媒体类型。
     */
    fun uploadMedia(
        mediaType: Int = 1,
        cropStyles: List<Pair<Float, Float>>? = null,
        options: PictureSelectOptions = PictureSelectOptions(isDisplayCamera = true),
        selectionMode: Int = 1,
        maxSelectNum: Int = 1,
        cropMode: Int = 2
    ) {
        // The selector opens only if the delegate invokes this lambda; the lambda forwards every
        // selection parameter unchanged.
        delegate.checkTipsDialogShown(activity, "") {
            selectPhoto(mediaType, options, selectionMode, maxSelectNum, cropMode, cropStyles)
        }
    }

    /**
     * 处理选择的媒体文件
     * 
     * 处理媒体选择结果，包括内置字符、素材文件、本地文件的不同处理逻辑，
     * 本地文件先压缩再上传，并执行检测任务。
     * 
     * @param index 当前处理的索引
     * @param path 文件路径
     * @param isAssetsFile 是否为素材文件
     * @param fileId 文件ID
     * @param mimeType 文件MIME类型
     * @param media LocalMedia对象，用于获取时长等信息
     * @param showErrorToast 上传失败时是否提示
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
        // 情况1：内置字符
        if (!media.customData.isNullOrEmpty()) {
            val tag: String
            if (onPrepareUpload != null) {
                // The returned tag is what ties onStartUpload, onUploadProgress and onUploadResult
                // together for this item; without a callback a random UUID is used.
                tag = onPrepareUpload.invoke(index, path)
            } else {
                tag = generateTag()
            }
            // Nothing is uploaded here, so the result has an empty file path and jobId "-1", and
            // carries the media's customData as extData.
            val result = UploadResult(
                uploadFilePath = "",
                tag = tag,
                jobId = "-1",
                extData = media.customData
            )
            onUploadResult?.invoke(result)
            // Reports file_type character together with trackData's functionName and upload_type
            // image.
            val trackParams = trackParams("file_type", "character")
            TrackQTManager.track(
                "file_selection_complete", putNotNull(
                    putNotNull(
                        trackParams,
                        "function_name",
                        trackData?.functionName
                    ),
                    "upload_type",
                    "image"
                )
            )
            // Returns before any job is launched, so no loading dialog, no uploadCount change and
            // no completion handler apply to this item.
            return
        }

        // 情况2：素材文件
        if (isAssetsFile && !fileId.isNullOrEmpty()) {
            val tag: String
            if (onPrepareUpload != null) {
                tag = onPrepareUpload.invoke(index, path)
            } else {
                tag = generateTag()
            }
            // Asset result reuses the given fileId plus the picked media's width, height and
            // duration; no upload or compression happens.
            val result = UploadResult(
                fileId = fileId,
                uploadFilePath = "",
                width = media.width,
                height = media.height,
                duration = media.duration,
                tag = tag,
                jobId = "-1"
            )
            onUploadResult?.invoke(result)
            val trackParams = trackParams("file_type", "asset_file")
            TrackQTManager.track(
                "file_selection_complete", putNotNull(
                    putNotNull(
                        trackParams,
                        "function_name",
                        trackData?.functionName
                    ),
                    "upload_type",
                    "image"
                )
            )
            return
        }

        // 情况3：本地文件
        // 参数验证
        if (path.isEmpty()) return


        // Kept per local file, so a cancel from another upload does not affect this one.
        var isCancelled = false

        // 生成唯一标识符
        val tag: String
        // Path hash plus current milliseconds, e.g. hash 123 at 456000 ms gives "123_456000"; the
        // same path picked twice in one millisecond yields the same id.
        val taskId = "${path.hashCode()}_${System.currentTimeMillis()}"
        if (onPrepareUpload != null) {
            tag = onPrepareUpload.invoke(index, path)
        } else {
            tag = generateTag()
        }
        // Starts as the raw path so the completion handler still has a path to report if the job
        // ends before compress returns.
        var encryptedPath = path

        // 启动异步任务
        val currentScope =
            if (activity.javaClass.simpleName == "HostTransparentActivity") MainScope() else activity.lifecycleScope

        // For HostTransparentActivity the job runs in MainScope, so it outlives that activity. In
        // all other cases lifecycleScope cancels it when the activity is destroyed.
        // Paired with the decrement in the completion handler. onUploadComplete fires only
        // once the count is back to zero, so with several picks it fires after the last one
        // ends.
        uploadCount.incrementAndGet()
        // The returned Job is stored in uploadJobs and given the completion handler below, which
        // does all result, cancel and count bookkeeping.
        val currentJob = currentScope.launchSafely {

            // 显示加载对话框
            if (showLoading) {
                // The dialog's cancel action marks this upload cancelled and cancels this
                // coroutine's own Job, which routes the completion handler to its onCancel branch.
                delegate.showLoading(
                    activity = activity,
                    text = activity.getString(R.string.uploading),
                ) {
                    isCancelled = true
                    coroutineContext[Job]?.cancel(CancellationException())
                }
            }

            // 执行压缩
            encryptedPath = delegate.compress(path) ?: path

            // 启动实际上传任务
            onStartUpload?.invoke(tag, encryptedPath, coroutineContext[Job], taskId)

            // 检查取消状态
            if (isCancelled) return@launchSafely

            // 判断是否为素材文件
            val isOnlineAsset = isAssetsFile && fileId.isNullOrEmpty().not()

            // 执行上传
            val uploadResult = delegate.uploadMedia(
                encryptedPath,
                mimeType,
                trackData,
                eventTracker,
                startUploadTime,
                isOnlineAsset,
                tag,
                taskId,
                onUploadProgress
            )

            // 检查上传状态
            if (!uploadResult.isSuccessful) {
                // The failure surfaces as the Job's throwable; the completion handler reports it
                // as a too-small or too-large result only when the exception's code matches,
                // otherwise as an unknown error.
                throw UploadFailedException()
            }

            // 处理检测结果
            val detectList = delegate.detectors
            // With no detectors the upload result is delivered on the main thread, and only while
            // the job is still active, so a cancelled job delivers nothing.
            if (detectList.isEmpty()) {
                // 无检测，直接返回结果
                if (isActive) {
                    withContext(Dispatchers.Main) {
                        if (uploadResult.isSuccessful) {
                            trackItemClick(uploadResult, media.chooseModel, encryptedPath, mimeType)
                        }
                        // Duration is copied from the picked media before the result is handed to
                        // onUploadResult.
                        uploadResult.duration = media.duration
                        onUploadResult?.invoke(uploadResult)
                    }
                }
                return@launchSafely
            }
            // Only the first detector is called, with index 0 and the full list; what follows it
            // is decided by executeDetect.
            val detector = detectList.firstOrNull()
            detector?.executeDetect(
                index = 0,
                detectors = detectList,
                uploadResult = uploadResult,
                trackData = trackData,
                eventTracker = eventTracker,
                startUploadTime = startUploadTime,
                tag = tag,
                jobId = taskId,
                onError = {
                    delegate.hideLoading(activity, showLoading)
                },
                callback = { imageIndex, result ->
                    if (!isCancelled) {
                        // Results arriving after this upload was cancelled are dropped; otherwise
                        // the delegate sees each one before it is delivered on the main thread.
                        delegate.onDetectResult(imageIndex, result)
                        if (isActive) {
                            withContext(Dispatchers.Main) {
                                if (result.isSuccessful) {
                                    trackItemClick(result, media.chooseModel, encryptedPath, mimeType)
                                }
                                uploadResult.duration = media.duration
                                onUploadResult?.invoke(result)
                            }
                        }
                    }
                }
            )

        }

        // 设置任务完成回调
        uploadJobs.add(currentJob)
        // Runs once the job ends for any reason. It hides the loading dialog, removes the job and
        // decrements uploadCount before any callback, so onAllUploadComplete sees the updated
        // count.
        currentJob.invokeOnCompletion { throwable: Throwable? ->
            delegate.hideLoading(activity, showLoading)
            uploadJobs.remove(currentJob)
            // Cleared here, before the check below reads it.
            isCancelled = false
            // 无论成功或失败，都递减计数
            uploadCount.decrementAndGet()

            // Size errors take a short path: a result with the exception's code, then the
            // completion check, with no completion tracking or toasts.
            if (throwable is UploadFailedException) {
                // Too-small and too-large failures are delivered as a result carrying their code and
                // skip completion tracking, delegate.onUploadComplete and all toasts.
                if (throwable.code == UploadFailedException.ERR_CODE_TOO_SMALL ||
                    throwable.code == UploadFailedException.ERR_CODE_FILE_TOO_LARGE
                ) {
                    // Carries the compressed path when compression finished, otherwise the
                    // original path, plus the same tag and taskId given to onStartUpload.
                    val result = UploadResult(
                        errorCode = throwable.code,
                        errorMessage = throwable.message,
                        uploadFilePath = encryptedPath,
                        tag = tag,
                        jobId = taskId
                    )
                    onUploadResult?.invoke(result)
                    onAllUploadComplete()
                    return@invokeOnCompletion
                }
            }

            // Because isCancelled was just reset, only the throwable type decides this branch;
            // cancellations from the dialog, cancel() or a destroyed lifecycle all go to the else
            // branch.
            if (throwable !is CancellationException && !isCancelled) {
                // Reports the elapsed seconds since the selector opened, plus the throwable, which
                // is null on success.
                eventTracker?.trackCompleteEvent(
                    trackData,
                    encryptedPath,
                    mimeType,
                    (android.os.SystemClock.elapsedRealtime() - startUploadTime) / 1000L,
                    throwable
                )
                // 上传失败
                if (throwable != null) {
                    // Any other failure, including one the upload step threw, is reported with
                    // ERR_CODE_UNKNOWN and the throwable's message.
                    val result = UploadResult(
                        errorCode = UploadFailedException.ERR_CODE_UNKNOWN,
                        errorMessage = throwable.message,
                        uploadFilePath = encryptedPath,
                        tag = tag,
                        jobId = taskId
                    )
                    onUploadResult?.invoke(result)
                }
                onAllUploadComplete()
                // A true return from the delegate suppresses the error toasts below.
                if (delegate.onUploadComplete(encryptedPath, startUploadTime, throwable)) {
                    return@invokeOnCompletion
                }

                // 显示错误提示
                throwable?.let {
                    // Toast choice: network up and showErrorToast true shows upload_fail; no
                    // network shows network_unavailable whatever showErrorToast is; network up
                    // with showErrorToast false shows nothing.
                    if (hasNetwork() && showErrorToast) {
                        showToast(R.string.upload_fail)
                    } else {
                        if (!hasNetwork()) {
                            showToast(R.string.network_unavailable)
                        }
                    }
                }
            } else {
                // onCancel fires once per cancelled upload, so cancelling several picks invokes it
                // several times.
                onCancel?.invoke()
                onAllUploadComplete()
            }
        }
    }

    /**
     * 执行照片选择流程
     * 
     * 初始化媒体选择服务，启动相册选择器，并设置各种回调处理。
     * 
     * @param mediaType 媒体类型
     * @param options 选项配置
     * @param selectionMode 选择模式
     * @param maxNum 最大选择数量
     * @param chooseMode 裁剪模式
     * @param cropStyles 裁剪样式列表
     * @param onAllowPermission 权限许可回调
     */
    private fun selectPhoto(
        mediaType: Int = 1,
        options: PictureSelectOptions,
        selectionMode: Int = 1,
        maxNum: Int = 1,
        chooseMode: Int = 1,
        cropStyles: List<Pair<Float, Float>>? = null,
        onAllowPermission: (() -> Unit)? = null
    ) {
        // Runs in the activity's lifecycleScope and returns silently when no picture-select
        // service is available.
        activity.lifecycleScope.launchSafely {
            val pictureSelectService = pictureSelectService()
            if (pictureSelectService == null) {
                return@launchSafely
            }
            // 复制示例图片到相册
            withContext(Dispatchers.IO) {
                // The demo picture is copied on the IO dispatcher and finishes before the selector
                // opens.
                pictureSelectService.copyDemoPictureToAlbum(activity)
            }

            // 准备选择照片
            delegate.prepareSelectPhoto(activity, trackData, eventTracker)
            // Reset on every selector opening, so a new pick changes the start time used by
            // uploads still running from an earlier pick.
            startUploadTime = android.os.SystemClock.elapsedRealtime()

            // 启动相册选择
            pictureSelectService.pictureSelect(
                context = activity,
                cropStyles = cropStyles,
                mediaType = mediaType,
                options = options,
                allowPermission = onAllowPermission,
                onClickInterceptListener = object : OnClickInterceptListener {
                    override fun onIntercept(
                        activity: FragmentActivity,
                        media: LocalMedia
                    ): Boolean {
                        // The delegate decides whether a tap in the selector is consumed; it
                        // receives the same options and start time as the upload.
                        return delegate.onInterceptMediaClick(activity, media, options, trackData, startUploadTime, eventTracker)
                    }
                },
                listener = object : OnPickCallbackListener {
                    override fun onResult(result: ArrayList<LocalMedia>?, isCutout: Boolean) {
                        // A null or empty selection counts as a user cancel and reaches onCancel
                        // without any upload.
                        if (!result.isNullOrEmpty()) {
                            // Index i counts only non-null entries, and it is the index passed to
                            // onPrepareUpload.
                            result.filterNotNull().forEachIndexed { i, it ->
                                val realPath =
                                    if (it.isCut) it.cutPath ?: "" else it.realPath ?: ""
                                val path = it.cutPath
                                val encryptedPath = it.realPath
                                val address = it.compressPath
                               // The path is cutPath for cut items, otherwise realPath, with ""
                               // when missing; isCompressed is passed as isAssetsFile and
                               // compressPath as fileId. Error toasts are enabled only when
                               // selectionMode is 1.
                               onSelectMedia(i, realPath ?: "", it.isCompressed, it.compressPath, it.mimeType, it, selectionMode == 1)
                            }
                        } else {
                            onCancel?.invoke()
                        }
                    }

                },
                selectionMode = selectionMode,
                maxSelectNum = maxNum,
                cropMode = chooseMode
            )
        }
    }

    /**
     * 根据源数据类型追踪点击事件并上报上传完成
     * 
     * 映射源类型到页面名称，封装追踪逻辑。
     * 
     * @param uploadResult 上传结果
     * @param source 源数据类型：1本地相册、2最近使用、3已创建图片、4收藏作品、5历史上传
     * @param filePath 文件路径
     * @param mimeType 文件MIME类型
     */
    private fun trackItemClick(
        uploadResult: UploadResult,
        source: Int?,
        filePath: String,
        mimeType: String? = null
    ) {
        // Maps chooseModel to a page name, e.g. 2 gives "recent_use"; null or any other value
        // gives an empty name.
        val pageName = when (source) {
            1 -> "local album"
            2 -> "recent_use"
            3 -> "created_images"
            4 -> "collected_works"
            5 -> "history_uploads"
            else -> ""
        }


        // 上报追踪事件
        trackUploadComplete(uploadResult, pageName, filePath, mimeType)
    }

    private fun trackUploadComplete(
        uploadResult: UploadResult,
        pageName: String,
        filePath: String,
        mimeType: String? = null
    ) {
        // Only successful results are tracked, and fileId is then required to be non-null or the
        // non-null assertion throws.
        if (uploadResult.isSuccessful) {
            // 追踪上传完成事件
            eventTracker?.trackUploadCompleteEvent(
                trackData,
                filePath,
                mimeType,
                (android.os.SystemClock.elapsedRealtime() - startUploadTime) / 1000L,
                uploadResult.fileId!!,
                pageName
            )
        }
    }

    /**
     * 取消当前上传任务
     */
    fun cancel() {
        // Each cancelled job's completion handler then runs its cancel branch, invoking onCancel
        // and the completion check.
        uploadJobs.forEach { it.cancel() }
    }

    /**
     * 生成唯一标识符
     * 
     * @return 唯一标识符（UUID字符串）
     */
    fun generateTag(): String {
        // Gives a fresh random value on each call, used as the tag whenever onPrepareUpload is not
        // supplied.
        return UUID.randomUUID().toString()
    }


}
