/*
 * Names cached audio files in the app cache directory from a key plus the URL's extension, and
 * keeps decoded waveform points in a concurrent in-memory map under the same key.
 */
package com.fenribex.ai.module.task.widget.waveform

import android.content.Context
import java.io.File
import java.util.concurrent.ConcurrentHashMap

class AudioCacheManager {

    /**
     * Strips the query and returns what follows the last dot of the last path segment:
     * ".../b.mp3?x=1" gives "mp3", a name with no dot gives "", and a null or empty URL gives
     * "wav".
     */
    private fun parseExtFromUrl(url: String?): String? {
        return try {
            if (url.isNullOrEmpty()) return "wav"
            val pureUrl = url.substringBefore('?')
            val fileName = pureUrl.substringAfterLast('/')
            val nameWithoutExt = fileName.substringBeforeLast('.', fileName)
            fileName.substringAfterLast('.', "")
        } catch (e: Throwable) {
            null
        }
    }

    fun getAudioFile(context: Context, key: String, url: String): File {
        val ext = parseExtFromUrl(url)
        return File(context.cacheDir, "$key.$ext")
    }


    // --- 波形缓存（内存）---
    private val waveformCache = ConcurrentHashMap<String, List<WavePoint>>()

    fun getWaveform(key: String): List<WavePoint>? {
        return waveformCache[key]
    }

    fun saveWaveform(key: String, points: List<WavePoint>) {
        waveformCache[key] = points
    }
}
