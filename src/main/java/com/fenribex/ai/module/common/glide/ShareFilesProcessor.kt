/*
 * Turns a file in a share into a local file. It gets the download URL from the compliance API,
 * downloads it on the IO dispatcher through Glide, and reports to a Glide DataFetcher callback and
 * to the optional path callback on CloudStorageUrl. Each branch calls both callbacks. On success
 * they get the local path and a FileInputStream. On failure they get null and an exception.
 * process only launches the work and returns at once. If the coroutine completes with an error
 * other than cancellation, that error is also reported as a failure.
 */
package com.fenribex.ai.module.common.glide

import app.log.LogFacade
import com.bumptech.glide.Glide
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.engine.GlideException
import com.fenribex.ai.module.common.api.ComplianceApi
import com.fenribex.ai.module.common.entity.ShareBatchDownloadReq
import com.fenribex.ai.module.common.extensions.getApp
import com.fenribex.ai.module.common.extensions.launchSafely
import java.io.FileInputStream
import java.io.InputStream
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class ShareFilesProcessor(
    val shareId: String,
) {
    companion object {
        private const val TAG = "ShareFilesProcessor"
    }

    /**
     * Created on first use, then shared by later process calls on this instance.
     */
    val api by lazy {
        ComplianceApi.create()
    }

    fun process(
        fileId: String,
        cloudStorageUrl: CloudStorageUrl,
        callback: DataFetcher.DataCallback<in InputStream>
    ) {
        LogFacade.debug(TAG, "process-$fileId")
        // A new scope, not tied to any lifecycle, so the caller is never suspended. Results arrive
        // only through the callbacks.
        CoroutineScope(Dispatchers.IO).launchSafely {
             // The request carries only this fileId, and only the first response entry is read. An
             // empty list or a missing downloadUrl falls through to the "download url null"
             // branch.
             val batchDownloadRsp= api.shareBatchDownload(shareId, ShareBatchDownloadReq(listOf(fileId))).firstOrNull()
            batchDownloadRsp?.downloadUrl?.let { wholeUrl ->
                LogFacade.debug(TAG, "wholeUrl-$fileId")
                // downloadOnly fetches the URL into a File, not a decoded image. submit returns a
                // future target that is read below.
                Glide.with(getApp())
                    .downloadOnly()
                    .load(wholeUrl)
                    .submit()
                    .run {
                        try {
                            // get() blocks this IO thread until Glide finishes. A failed download
                            // throws an exception whose cause may be a GlideException, which is
                            // why the cause is unwrapped in the catch block.
                            val downloadUrl = get()
                            LogFacade.debug(TAG, "downloadUrl-${downloadUrl}")
                            if (downloadUrl.exists()) {
                                LogFacade.debug(TAG, "downloadUrl-success")
                                // The local path is reported first, then the stream is handed to
                                // the fetcher callback.
                                cloudStorageUrl.callback?.invoke(downloadUrl.absolutePath)
                                callback.onDataReady(FileInputStream(downloadUrl))
                            } else {
                                cloudStorageUrl.callback?.invoke(null)
                                callback.onLoadFailed(Exception("download failed null"))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            (e.cause as? GlideException)?.logRootCauses(TAG)
                            cloudStorageUrl.callback?.invoke(null)
                            callback.onLoadFailed(Exception(e))
                        }finally {
                            // Runs on every branch of the try, so the future target is released
                            // after success, a missing file or an exception.
                            Glide.with(getApp()).clear(this)
                        }
                    }
            } ?: run {
                // Reached when the API returned no entry, or an entry with no downloadUrl.
                cloudStorageUrl.callback?.invoke(null)
                callback.onLoadFailed(Exception("download url null"))
            }
        }.invokeOnCompletion { cause ->
            cause?.takeUnless { it is CancellationException }?.run {
                // Cancellation is ignored; any other completion error is logged and reported to
                // both callbacks.
                LogFacade.debug(TAG, localizedMessage)
                cloudStorageUrl.callback?.invoke(null)
                callback.onLoadFailed(Exception(this))
            }
        }
    }
}
