/*
 * Models one upload's outcome: a success carrying the stored item's identifiers, optional media
 * details and required jobId, or a failure carrying an error code and message.
 */
package com.fenribex.ai.module.common.up

sealed class UploadResult {
    /**
     * Both variants keep uploadFilePath and tag, so a caller can match any result back to its
     * source item.
     */
    data class Success(
        val fileId: String? = null,
        val assetId: Long? = null,
        val taskId: String? = null,
        val uploadFilePath: String,
        val fileName: String? = null,
        val cloudName: String? = null,
        val width: Int? = null,
        val height: Int? = null,
        val tag: String? = null,
        val jobId: String,
    ) : UploadResult()

    data class Failure(
        val uploadFilePath: String,
        val tag: String? = null,
        val errorCode: Int,
        val message: String
    ) : UploadResult()
}
