/*
 * Runs one media item through an ordered chain of upload handlers on the activity's lifecycle
 * scope, then passes the outcome to a callback on the main thread. Each handler receives the
 * shared context and a continuation that calls the next handler. Reaching the end of the chain
 * produces a success. An exception thrown anywhere in the chain becomes a failure result with code
 * 5000.
 */
package com.fenribex.ai.module.common.up

import androidx.lifecycle.lifecycleScope
import com.fenribex.ai.module.common.base.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MediaUploadManager(
    private val activity: BaseActivity,
    private val pipeline: List<UploadHandler> = UploadPipelineFactory.defaultPipeline()
) {

    fun upload(
        config: LocalValidationConfig,
        eventTracker: EventTracker,
        functionName: String,
        tag: String? = null,
        callback: (UploadResult) -> Unit
    ) {

    }

    fun upload(
        mediaItem: MediaItem,
        config: LocalValidationConfig,
        eventTracker: EventTracker,
        functionName: String,
        tag: String? = null,
        callback: (UploadResult) -> Unit
    ) {
        val uploadContext = UploadContext(functionName,mediaItem, config, eventTracker, tag)

        activity.lifecycleScope.launch {

            val result = try {
                // 执行 pipeline
                callNext(0, uploadContext)
            } catch (e: Throwable) {
                UploadResult.Failure(mediaItem.filePath, tag, 5000, "上传失败：${e.message}")
            }

            withContext(Dispatchers.Main) {
                callback(result)
            }
        }.invokeOnCompletion { throwable ->
            if (throwable != null) {
                throwable.printStackTrace()
            }
        }
    }

    /**
     * 递归执行 pipeline 中的 handler
     */
    private suspend fun callNext(index: Int, context: UploadContext): UploadResult {
        // 如果已经超过最后一个 handler，说明全部通过
        if (index >= pipeline.size) {
            // fileId is whatever a handler stored in the context, or null if none did; jobId is
            // left empty.
            return UploadResult.Success(fileId=context.fileId, uploadFilePath = context.mediaItem.filePath, jobId = "", tag = context.tag)
        }

        val handler = pipeline[index]

        // A handler can end the chain by returning without calling next, or pass a different
        // context forward.
        return handler.handle(context) { nextContext ->
            callNext(index + 1, nextContext)
        }
    }
}
