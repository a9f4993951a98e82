/*
 * Downloads a URL into a file through an asynchronous OkHttp call, copying the body to disk in
 * 1024-byte chunks. After each chunk a progress callback is posted to the main thread. The result
 * callback is also posted there: false with a null path on network failure, a non-success status
 * or an IOException while copying, otherwise true with the file's absolute path.
 */
package com.fenribex.ai.module.common.helper.download

import com.ws.libs.utils.runOnMainThread
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

object OkHttpDownloadHelper {

    fun download(
        url: String,
        savePath: String,
        fileName: String,
        onProgressListener: ((cur: Long, total: Long) -> Unit)? = null,
        onResult: ((success: Boolean, path: String?) -> Unit)? = null,
    ) {
        val request = Request.Builder().url(url).build()

        OkHttpClient().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                runOnMainThread {
                    onResult?.invoke(false,null)
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // A non-2xx status ends the call here, and the response is closed because its body
                // is never read.
                if (!response.isSuccessful) {
                    response.close()
                    runOnMainThread {
                        onResult?.invoke(false,null)
                    }
                    return
                }
                val inputStream: InputStream? = response.body?.byteStream()
                val file = File(savePath, fileName)
                val buffer = ByteArray(1024)
                var len: Int
                var sum: Long = 0
                var total: Long = 0
                // Opening the stream creates or truncates the target file before any byte is read.
                val fileOutputStream = FileOutputStream(file)

                try {
                inputStream?.use {
                    fileOutputStream.use {
                        // read returns -1 at end of stream, and len keeps each chunk size for the
                        // write and the running sum; a 2500-byte body gives chunks of 1024, 1024
                        // and 452, so sum goes 1024, 2048, 2500.
                        while (inputStream.read(buffer).also { len = it } != -1) {
                            fileOutputStream.write(buffer, 0, len)
                            sum += len.toLong()
                            // OkHttp reports -1 for an unknown length; the 0 default only applies
                            // when the body is null.
                            total = response.body?.contentLength() ?: 0
                            // sum and total are captured as shared variables, so the main thread
                            // reads them when the lambda runs, which may be after later chunks.
                            runOnMainThread {
                                onProgressListener?.invoke(sum, total)
                            }
                        }
                    }
                }
                } catch (e: IOException) {
                    // The use blocks have already closed both streams by the time this failure is
                    // reported.
                    runOnMainThread {
                        onResult?.invoke(false,null)
                    }
                    return
                }
                runOnMainThread {
                    onResult?.invoke(true,file.absolutePath)
                }
            }
        })
    }
}
