/*
 * Supplies Glide with an InputStream for a CloudStorageUrl. loadData routes the request: an empty
 * id fails at once, short-URL ids go to ShortUrlProcessor, ids with a shareId go to
 * ShareFilesProcessor, and videos go to VideoThumbnailProcessor. Anything else starts a
 * CydalinDriveApi download under a fresh task id. A registered DownloadCallback opens the saved
 * file once progress reports success. taskId, downloadCallback and inputStream are shared by
 * loadData, the callbacks and cleanup, which cancels any pending task, unregisters the callback
 * and closes the stream.
 */
package com.fenribex.ai.module.common.glide

import app.log.LogFacade
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import com.fenribex.ai.module.common.driver.CloudException
import com.fenribex.ai.module.common.driver.addProgressCallback
import com.fenribex.ai.module.common.driver.removeProgressCallback
import com.fenribex.ai.module.common.file.AppFileProvider
import com.fenribex.ai.module.common.file.FolderName
import com.cydalin.drive.CydalinDriveApi
import com.cydalin.drive.bean.DownloadAssetInfo
import com.cydalin.drive.bean.DownloadInfo
import com.cydalin.drive.bean.ProgressInfo
import com.cydalin.drive.callback.ProgressCallback
import com.cydalin.drive.defined.CheckNameMode
import com.cydalin.drive.defined.ErrorCode
import com.cydalin.drive.defined.TransferStatus
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.UUID

class CloudStorageDataFetcher(private val cloudStorageUrl: CloudStorageUrl) :
    DataFetcher<InputStream> {
    /**
     * Public and mutable; loadData uses it both to detect and to handle short-URL ids.
     */
    var shortUrlProcessor: ShortUrlProcessor = ShortUrlProcessor()
    /**
     * Set only on the direct download path; while non-null, cleanup cancels that task.
     */
    private var taskId: String? = null
    private var downloadCallback: DownloadCallback? = null
    /**
     * The stream handed to Glide on success, kept so cleanup can close it.
     */
    private var inputStream: InputStream? = null

    /**
     * Only unregisters the callback and forgets the task id; it neither cancels the download nor
     * closes the stream.
     */
    private fun clearResource() {
        downloadCallback?.let {
            CydalinDriveApi.removeProgressCallback(it)
        }
        taskId = null
        downloadCallback = null
    }

    private fun getDownloadAssetInfo(customId: String, fileId: String): DownloadAssetInfo {
        // Each call yields a new path such as CloudStorage/thumbnail/123_<uuid>, so repeated
        // downloads of one file never share a target.
        val path =
            AppFileProvider.get(FolderName.CloudStorage) + File.separator + "thumbnail" + File.separator + fileId + "_" + UUID.randomUUID()
        // A non-numeric fileId becomes a null id here.
        return DownloadAssetInfo(customId, fileId.toLongOrNull(), CheckNameMode.IGNORE, path)
    }

    private fun getDownloadInfo(fileId: String): DownloadInfo {
        val path =
            AppFileProvider.get(FolderName.CloudStorage) + File.separator + "thumbnail" + File.separator + fileId + "_" + UUID.randomUUID()
        return DownloadInfo(
            file_id = fileId,
            save_dir = path,
            check_name_mode = CheckNameMode.IGNORE,
        )
    }

    /**
     * Only logs; an in-flight download is stopped in cleanup instead.
     */
    override fun cancel() {
        LogFacade.debug(
            TAG,
            "CloudStorageDataFetcher: $${hashCode()} cancel, fileId: ${cloudStorageUrl.fieldId}"
        )
    }

    override fun cleanup() {
        LogFacade.debug(
            TAG,
            "CloudStorageDataFetcher: $${hashCode()} cleanup, fileId: ${cloudStorageUrl.fieldId}"
        )
        taskId?.let {
            // Chooses the cancel call that matches the download started for this URL.
            if (cloudStorageUrl.isAsset)
                CydalinDriveApi.cancelDownloadAsset(it)
            else
                CydalinDriveApi.cancelDownload(it)
        }
        clearResource()
        try {
            // Close failures are swallowed so cleanup always finishes.
            inputStream?.close()
        } catch (e: IOException) {
        }
        inputStream = null
    }

    override fun getDataClass(): Class<InputStream> {
        return InputStream::class.java
    }

    override fun getDataSource(): DataSource = DataSource.REMOTE

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
        LogFacade.debug(
            TAG,
            "CloudStorageDataFetcher: ${hashCode()} start load, fileId: ${cloudStorageUrl.fieldId} ${Thread.currentThread()}"
        )
        // Drops a callback left over from an earlier load before anything else runs.
        downloadCallback?.let {
            CydalinDriveApi.removeProgressCallback(it)
        }
        val fileId = cloudStorageUrl.fieldId
        if (fileId.isNullOrEmpty()) {
            callback.onLoadFailed(IllegalArgumentException("fieldId is null or empty"))
            return
        }
        if (shortUrlProcessor.isShortUrl(fileId)) {
            // 当使用短链接获取 fileId 时
            shortUrlProcessor.process(fileId, cloudStorageUrl, callback)
            return
        }
        // The short-URL test is always false here because of the return above; routing order is
        // short URL, then shareId, then video.
        if (shortUrlProcessor.isShortUrl(fileId).not() && !cloudStorageUrl.shareId.isNullOrEmpty()) {
            ShareFilesProcessor(cloudStorageUrl.shareId).process(fileId, cloudStorageUrl, callback)
            return
        }
        if (cloudStorageUrl.isVideo) {
            // 视频文件的缩略图
            VideoThumbnailProcessor().process(fileId, callback)
            return
        }
        // 正常下载
        try {
            // A UUID plus nanoTime gives each download its own task id for matching progress
            // events.
            val task = UUID.randomUUID().toString() + "_" + System.nanoTime()
            taskId = task
            // On success the URL callback gets the path, the progress callback is unregistered,
            // and the file is opened for Glide.
            val success: (String) -> Unit = {
                LogFacade.debug(
                    TAG,
                    "CloudStorageDataFetcher: $${hashCode()} load success, fileId: ${cloudStorageUrl.fieldId}, path: $it"
                )
                cloudStorageUrl.callback?.invoke(it)
                clearResource()
                val stream = FileInputStream(File(it))
                inputStream = stream
                callback.onDataReady(stream)
            }
            // On failure the URL callback gets null before Glide is told.
            val fail: (Exception) -> Unit = {
                LogFacade.debug(
                    TAG,
                    "CloudStorageDataFetcher: $${hashCode()} load failure, fileId: ${cloudStorageUrl.fieldId}"
                )
                cloudStorageUrl.callback?.invoke(null)
                clearResource()
                callback.onLoadFailed(it)
            }
            downloadCallback = DownloadCallback(task, fileId, success, fail)
            // Registered before the download call, so it is in place for any progress reported
            // from then on.
            CydalinDriveApi.addProgressCallback(downloadCallback!!)
            val ret = if (cloudStorageUrl.isAsset) {
                CydalinDriveApi.downloadAsset(getDownloadAssetInfo(taskId!!, fileId))
            } else {
                CydalinDriveApi.download(taskId!!, getDownloadInfo(fileId))
            }
            // An already-existing task counts as started; any other code is thrown into the catch
            // below.
            if (ret != ErrorCode.ERR_OK && ret != ErrorCode.ERR_ALREADY_EXIST_TASK) {
                throw CloudException(ret, "download fail : $ret")
            }
        } catch (e: Exception) {
            // Mirrors the fail path: null to the URL callback, failure to Glide, then taskId is
            // cleared so cleanup will not cancel.
            LogFacade.debug(
                TAG,
                "CloudStorageDataFetcher: $${hashCode()} load failure, fileId: ${cloudStorageUrl.fieldId}"
            )
            cloudStorageUrl.callback?.invoke(null)
            callback.onLoadFailed(e)
            clearResource()
        }
    }

    companion object {
        private const val TAG = "CloudStorageDataFetcher"
    }

    /**
     * Filters the global progress stream down to one task and file, then calls success or fail.
     */
    class DownloadCallback(
        private val taskId: String,
        private val fileId: String,
        private val success: (String) -> Unit,
        private val fail: (Exception) -> Unit
    ) : ProgressCallback {
        override fun onProgress(customId: String, progressInfo: ProgressInfo) {
            // Events for other tasks are ignored.
            if (taskId != customId) return
            // An event naming another file is ignored, but one with an empty file_id still passes.
            if (fileId != progressInfo.current.file_id && progressInfo.current.file_id.isNotEmpty()) return
            // Failed, canceled, paused or unknown status all end the load as a failure.
            if (progressInfo.status == TransferStatus.FAILED || progressInfo.status == TransferStatus.CANCELED || progressInfo.status == TransferStatus.PAUSE || progressInfo.status == TransferStatus.UNKNOWN) {
                LogFacade.error(TAG, "download fail $progressInfo")
                fail.invoke(CloudException(progressInfo.code, progressInfo.msg))
                return
            } else if (progressInfo.code != ErrorCode.ERR_OK) {
                LogFacade.error(TAG, "download fail $progressInfo")
                fail.invoke(CloudException(progressInfo.code, progressInfo.msg))
                return
            }
            // Success needs both a SUCCESS status and transferred equal to total; ordinary
            // progress events fall through with no effect.
            if (progressInfo.all.transferred_size == progressInfo.all.total_size && progressInfo.status == TransferStatus.SUCCESS) {
                success.invoke(progressInfo.current.path)
            }
        }
    }
}
