package com.fenribex.ai.module.common.up

/**
 * Pipeline 中的 handler 接口。
 * 每个 handler 接收 context 和 next handler，
 * 返回 UploadResult（成功或失败）。
 */
interface UploadHandler {
    /**
     * Calling next runs the rest of the pipeline. Returning without calling it stops the pipeline
     * with this result.
     */
    suspend fun handle(context: UploadContext, next: suspend (UploadContext) -> UploadResult): UploadResult
}
