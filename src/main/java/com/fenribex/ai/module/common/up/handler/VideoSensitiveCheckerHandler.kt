/*
 * Step in the upload handler chain: handle takes the context plus a next continuation and yields
 * an UploadResult.
 */
package com.fenribex.ai.module.common.up.handler

import com.fenribex.ai.module.common.up.UploadContext
import com.fenribex.ai.module.common.up.UploadHandler
import com.fenribex.ai.module.common.up.UploadResult

class VideoSensitiveCheckerHandler : UploadHandler {

    override suspend fun handle(context: UploadContext, next: suspend (UploadContext) -> UploadResult): UploadResult {
        TODO("Not yet implemented")
    }
}
