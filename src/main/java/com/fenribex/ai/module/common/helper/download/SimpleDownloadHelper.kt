/*
 * Wraps an OkDownload task in a suspending call that returns the downloaded file's absolute path.
 * The task uses a single connection, limits progress callbacks to one per 100 ms, and skips
 * downloading when the file is already complete. Only progress and taskEnd do work: progress
 * forwards offsets to the optional listener, and taskEnd resumes the coroutine with either the
 * path or an exception. Cancelling the calling coroutine cancels the task.
 */
package com.fenribex.ai.module.common.helper.download

import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.listener.DownloadListener1
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

object SimpleDownloadHelper {

    suspend fun download(
        url: String,
        parentPath: String,
        fileName: String,
        onProgressListener: (( task: DownloadTask, currentOffset: Long, totalLength: Long) -> Unit)? = null
    ) : String{
        // The caller stays suspended until taskEnd resumes this continuation.
        return suspendCancellableCoroutine { continuation ->
            val task = DownloadTask.Builder(url, parentPath, fileName)
                .setConnectionCount(1)
                .setMinIntervalMillisCallbackProcess(100)
                .setPassIfAlreadyCompleted(true)
                .build()
            task.enqueue(object : DownloadListener1() {

                override fun taskStart(task: DownloadTask, model: Listener1Assist.Listener1Model) {

                }

                override fun connected(
                    task: DownloadTask,
                    blockCount: Int,
                    currentOffset: Long,
                    totalLength: Long
                ) {

                }

                override fun progress(
                    task: DownloadTask,
                    currentOffset: Long,
                    totalLength: Long
                ) {
                    // With the 100 ms limit, offsets arrive in steps rather than once per buffer.
                    onProgressListener?.invoke(task, currentOffset, totalLength)
                }

                override fun retry(task: DownloadTask, cause: ResumeFailedCause) {

                }

                override fun taskEnd(
                    task: DownloadTask,
                    cause: EndCause,
                    realCause: Exception?,
                    model: Listener1Assist.Listener1Model
                ) {
                    // Any non-null realCause fails the call with that exception, whatever the
                    // EndCause is.
                    if (realCause !=null){
                        continuation.resumeWithException(realCause)
                        return
                    }

                    // Success needs getFile() to be non-null and the file to exist; otherwise an
                    // IllegalStateException follows.
                    task.file.apply {
                        // The path is returned only when the task reports a file that exists on
                        // disk.
                        if (this?.exists() == true){
                            val file = task.file
                            continuation.resume(file!!.absolutePath)
                            return
                        }
                    }
                    // Reached when no exception was reported but the file is null or missing.
                    continuation.resumeWithException(IllegalStateException("task info is error"))
                }
            })
            continuation.invokeOnCancellation {
                // Stopping the task ties the download's lifetime to the coroutine.
                task.cancel()
            }
        }
    }
}
