/*
 * Handles fileIds in the "pcloud/" short form. It exchanges the id for a signed URL through the
 * compliance API, downloads that URL on the IO dispatcher through Glide, and reports to a Glide
 * DataFetcher callback and to the optional path callback on CloudStorageUrl. The Boolean result
 * tells the caller whether this processor took the id. On true, the result arrives later through
 * the callbacks. On false, nothing is launched and no callback is called, so the caller can load
 * the id some other way.
 */
package com.fenribex.ai.module.common.glide

import app.log.LogFacade
import com.bumptech.glide.Glide
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.engine.GlideException
import com.fenribex.ai.module.common.api.ComplianceApi
import com.fenribex.ai.module.common.entity.TranAVaiUrlBody
import com.fenribex.ai.module.common.extensions.getApp
import com.fenribex.ai.module.common.extensions.launchSafely
import java.io.FileInputStream
import java.io.InputStream
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class ShortUrlProcessor {

    companion object {
        private const val TAG = "ShortUrlProcessor"
    }

    /**
     * Created on first use and reused by every process call on this instance.
     */
    val inspirationApi by lazy {
        ComplianceApi.create()
    }

    /**
     * For example, "pcloud/a.jpg" gives true, while "a.jpg" or "" gives false.
     */
    fun isShortUrl(fileId: String) = fileId.isNotEmpty() && fileId.startsWith("pcloud/")

    fun process(
        fileId: String,
        cloudStorageUrl: CloudStorageUrl,
        callback: DataFetcher.DataCallback<in InputStream>
    ): Boolean {
        LogFacade.debug(TAG, "process-$fileId")
        return if (isShortUrl(fileId)) {
            // Uses a fresh scope with no lifecycle, so the download keeps running after process
            // has returned true.
            CoroutineScope(Dispatchers.IO).launchSafely {
                // A null signUrl skips the download and goes to the "sign url null" branch.
                inspirationApi.getAvaiUrl(TranAVaiUrlBody(fileId)).signUrl?.let { wholeUrl ->
                    LogFacade.debug(TAG, "wholeUrl-$wholeUrl")
                    Glide.with(getApp())
                        .downloadOnly()
                        .load(wholeUrl)
                        .submit()
                        .run {
                            try {
                                // Blocks this IO thread until the download ends. A failure throws
                                // an exception whose cause may be a GlideException, and the catch
                                // block logs its root causes.
                                val downloadUrl = get()
                                LogFacade.debug(TAG, "downloadUrl-${downloadUrl}")
                                if (downloadUrl.exists()) {
                                    // The path callback gets the absolute path of the downloaded
                                    // file before the stream goes to the fetcher callback.
                                    cloudStorageUrl.callback?.invoke(downloadUrl.absolutePath)
                                    LogFacade.debug(TAG, "downloadUrl-success")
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
                            } finally {
                                // Releases the future target after success, a missing file or an
                                // exception alike.
                                Glide.with(getApp()).clear(this)
                            }
                        }
                } ?: run {
                    // Reached only when the API response has no signUrl.
                    cloudStorageUrl.callback?.invoke(null)
                    callback.onLoadFailed(Exception("sign url null"))
                }
            }.invokeOnCompletion { cause ->
                cause?.takeUnless { it is CancellationException }?.run {
                    // Completion errors other than cancellation are also reported as a failed
                    // load.
                    LogFacade.debug(TAG, localizedMessage)
                    cloudStorageUrl.callback?.invoke(null)
                    callback.onLoadFailed(Exception(this))
                }
            }
            // Returned right after the launch, before the download has finished.
            true
        } else {
            LogFacade.debug(TAG, "isShortUrl-false")
            // Non-short ids are left to the caller, and no callback is invoked for them.
            false
        }
    }
}
