/*
 * Streams an HTTP response body into a file and reports progress as a fraction of the body length.
 * It returns the written file, or null when the response is unsuccessful or reading or writing
 * throws. Before writing, the target's extension is replaced by the one taken from the URL, so the
 * returned file can differ from the one passed in. The request runs through the shared client from
 * HttpClientProvider with a blocking execute call.
 */
package com.fenribex.ai.module.task.widget.waveform

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import okhttp3.Request

class AudioDownloader {

    /**
     * Uses the same rule as in the cache manager: the text after the last dot of the last path
     * segment, ignoring the query, or "wav" for a null or empty URL.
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

    suspend fun download(
        url: String,
        targetFile: File,
        onProgress: (Float) -> Unit
    ): File? {
        var finalFile = targetFile
        val ext = parseExtFromUrl(url)
        // For example, "cache/abc.wav" with a URL ending in ".mp3" becomes "cache/abc.mp3" in the
        // same directory.
        if (finalFile.extension != ext) {
            finalFile = File(finalFile.parentFile, "${finalFile.nameWithoutExtension}.$ext")
        }

        val request = Request.Builder().url(url).build()

        val okHttpClient = HttpClientProvider.client
        val response = okHttpClient.newCall(request).execute()
        if (!response.isSuccessful) {
            response.close()
            return null
        }

        // A length of -1 means the length is unknown, and then no progress is reported.
        val total = response.body?.contentLength() ?: -1L
        var input: InputStream? = null
        try {
            input = response.body?.byteStream()
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

        try {
            input.use {
                FileOutputStream(finalFile).use { output ->
                    val buffer = ByteArray(8 * 1024)
                    var read: Int
                    var downloaded = 0L

                    // Reads up to 8 KB at a time, and a null stream or the end of the stream gives
                    // -1 and ends the loop. For example, 16 KB read of a 32 KB body reports 0.5.
                    while (input?.read(buffer).also { read = it ?: -1 } != -1) {
                        output.write(buffer, 0, read)
                        downloaded += read
                        if (total > 0) {
                            onProgress(downloaded.toFloat() / total)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        return finalFile
    }
}
