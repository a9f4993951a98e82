/*
 * Supplies wave points for an audio URL, either from cache right away or by downloading the file
 * if absent, decoding it, caching the points and posting them to the main thread. Intermediate
 * progress goes through one throttle shared by every key. Work runs on Dispatchers.IO in the
 * context's lifecycleScope when the context is a LifecycleOwner, else in a new scope.
 */
package com.fenribex.ai.module.task.widget.waveform

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.fenribex.ai.module.common.extensions.launchSafely
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

object WaveformLoader {
    private val cacheMgr = AudioCacheManager()
    private val downloader = AudioDownloader()
    private val handler = Handler(Looper.getMainLooper())

    private var lastProgressUpdate = 0L
    private const val progressUpdateInterval = 500L

    /**
     * Runs only inside handler posts, so on the main thread; any update within 500 ms of the last
     * delivered one, for any key, is dropped, while the direct 0f and 1f calls bypass it.
     */
    private fun updateProgress(key: String, progress: Float, onProgress: ((String, Float) -> Unit)?) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastProgressUpdate >= progressUpdateInterval) {
            lastProgressUpdate = currentTime
            onProgress?.invoke(key, progress)
        }
    }

    fun load(
        context: Context,
        key: String,
        url: String,
        duration: Long = 0,
        numPoints: Int,
        onProgress: ((String, Float) -> Unit)? = null,
        onResult: (String, List<WavePoint>, String) -> Unit
    ) {
        // A cache hit calls back synchronously on the caller's thread with no download or decode.
        cacheMgr.getWaveform(key)?.let { cached ->
            val audioFilePath = cacheMgr.getAudioFile(context, key, url).absolutePath
            onProgress?.invoke(key, 1f)
            onResult(key, cached, audioFilePath)
            return
        }

        onProgress?.invoke(key, 0f)

        val audioFile = cacheMgr.getAudioFile(context, key, url)
        val lifecycleOwner = context as? LifecycleOwner
        val scope = lifecycleOwner?.lifecycleScope ?: CoroutineScope(Dispatchers.IO)

        // Download covers the first half of the progress range, decoding the second half.
        scope.launchSafely(context = Dispatchers.IO) {
            // A null download result ends the coroutine with no onResult.
            val file = audioFile.takeIf { it.exists() }
                ?: downloader.download(url, audioFile) {
                    handler.post { updateProgress(key, it * 0.5f, onProgress) }
                } ?: return@launchSafely

            val points = WaveformDecoder.decodeToWaveform(file.absolutePath, numPoints) {
                // For example, decode progress 0.6 reports 0.5 + 0.3 = 0.8.
                handler.post { updateProgress(key, 0.5f + it * 0.5f, onProgress) }
            }
            cacheMgr.saveWaveform(key, points)
            handler.post {
                onProgress?.invoke(key, 1f)
                onResult(key, points, file.absolutePath)
            }
        }.invokeOnCompletion { throwable ->
            if (throwable != null && throwable !is CancellationException) {
                throwable.printStackTrace()
            }
        }
    }
}
