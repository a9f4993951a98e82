package com.fenribex.ai.module.common.helper.download

import O5G.O0o_2
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

object SimpleDownloadHelper {

    /**
     * Suspends until the task ends. It returns the saved file's absolute path, or throws if the
     * download fails.
     */
    suspend fun download(
        url: String,
        parentPath: String,
        fileName: String,
        onProgressListener: (( task: com.liulishuo.okdownload.O00_2, currentOffset: Long, totalLength: Long) -> Unit)? = null
    ) : String{
        return suspendCancellableCoroutine { continuation ->
            val task = com.liulishuo.okdownload.O00_2.O00_3(url, parentPath, fileName)
                .O0o(1)
                .O0O(100)
                .O0Q(true)
                .O00()
            task.O0Z(object : O00_2() {

                // Does nothing; only progress and the end of the task reach the caller.
                override fun taskStart(task: com.liulishuo.okdownload.O00_2, model: O0o_2.O0o_3) {

                }

                override fun connected(
                    task: com.liulishuo.okdownload.O00_2,
                    blockCount: Int,
                    currentOffset: Long,
                    totalLength: Long
                ) {

                }

                override fun progress(
                    task: com.liulishuo.okdownload.O00_2,
                    currentOffset: Long,
                    totalLength: Long
                ) {
                    // Values are passed on unchanged, on whichever thread the task reports
                    // progress.
                    onProgressListener?.invoke(task, currentOffset, totalLength)
                }

                override fun retry(task: com.liulishuo.okdownload.O00_2, cause: ResumeFailedCause) {

                }

                override fun taskEnd(
                    task: com.liulishuo.okdownload.O00_2,
                    cause: EndCause,
                    realCause: Exception?,
                    model: O0o_2.O0o_3
                ) {
                    // Any realCause ends the wait with that exception, before the file is checked.
                    if (realCause !=null){
                        continuation.resumeWithException(realCause)
                        return
                    }

                    // Success needs O02() to be non-null and the file to exist; otherwise an
                    // IllegalStateException follows.
                    task.O02().apply {
                        if (this?.exists() == true){
                            val file = task.O02()
                            continuation.resume(file!!.absolutePath)
                            return
                        }
                    }
                    continuation.resumeWithException(IllegalStateException("task info is error"))
                }
            })
            // This runs only when the awaiting coroutine is cancelled, not when it resumes
            // normally.
            continuation.invokeOnCancellation {
                task.O0X()
            }
        }
    }
}
