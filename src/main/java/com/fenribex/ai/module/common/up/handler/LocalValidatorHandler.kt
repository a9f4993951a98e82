/*
 * Checks the media item locally before it uploads. Only an item whose size and format both pass
 * reaches next, and any other item stops the chain with a Failure.
 */
package com.fenribex.ai.module.common.up.handler

import com.fenribex.ai.module.common.up.UploadContext
import com.fenribex.ai.module.common.up.UploadHandler
import com.fenribex.ai.module.common.up.UploadResult

class LocalValidatorHandler : UploadHandler {

    override suspend fun handle(context: UploadContext, next: suspend (UploadContext) -> UploadResult): UploadResult {
        // The limit is inclusive, so a size equal to maxFileSize passes.
        val sizeOk = context.mediaItem.size <= context.config.maxFileSize
        // Without a configured format list no format is accepted
        val formatOk = context.config.formats?.contains(context.mediaItem.format.lowercase()) ?: false
        return if (sizeOk && formatOk) {
            next(context)
        } else {
            // Size is checked first, so an oversized file in an unsupported format gets the size
            // message. Both cases share code 1001.
            UploadResult.Failure(context.mediaItem.filePath, context.tag, 1001, if (!sizeOk) "文件过大" else "不支持的文件格式")
        }
    }
}
