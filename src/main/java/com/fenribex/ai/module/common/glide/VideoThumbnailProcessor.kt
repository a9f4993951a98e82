/*
 * Makes a Glide thumbnail for a cloud drive video. On an IO coroutine it uses the local copy of
 * the file or downloads it, grabs a frame near the start, JPEG-encodes it and passes the bytes to
 * the DataCallback. A missing frame, or any failure other than cancellation, reaches the callback
 * as onLoadFailed.
 */
package com.fenribex.ai.module.common.glide

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import app.log.LogFacade
import com.bumptech.glide.load.data.DataFetcher
import com.fenribex.ai.module.common.driver.CloudHelper
import com.fenribex.ai.module.common.extensions.launchSafely
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * 云盘视频的缩略图：下载视频后取第一帧，以 JPEG 流交给 Glide
 */
class VideoThumbnailProcessor {
    companion object {
        private const val TAG = "VideoThumbnailProcessor"
    }

    fun process(fileId: String, callback: DataFetcher.DataCallback<in InputStream>) {
        LogFacade.debug(TAG, "process-$fileId")
        CoroutineScope(Dispatchers.IO).launchSafely {
            // When getCloudFile gives null, the file is downloaded and that path is used instead.
            val path = CloudHelper.getCloudFile(fileId) ?: CloudHelper.downloadSimple(fileId)
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(path)
                // Time 0 with OPTION_CLOSEST_SYNC asks for the sync frame nearest the start, not
                // an exact decoded frame.
                val frame = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
                if (frame == null) {
                    callback.onLoadFailed(Exception("video frame null"))
                } else {
                    val out = ByteArrayOutputStream()
                    // The whole JPEG, at quality 90, is held in memory before Glide reads it.
                    frame.compress(Bitmap.CompressFormat.JPEG, 90, out)
                    callback.onDataReady(ByteArrayInputStream(out.toByteArray()))
                }
            } finally {
                // Runs even when setDataSource throws, so the retriever's native resources are
                // always freed.
                retriever.release()
            }
        }.invokeOnCompletion { cause ->
            cause?.takeUnless { it is CancellationException }?.run {
                // A cancelled job is not reported; any other error that ends the job is logged and
                // then passed to Glide.
                LogFacade.debug(TAG, localizedMessage)
                callback.onLoadFailed(Exception(this))
            }
        }
    }
}
