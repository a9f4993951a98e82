/*
 * Carries the outcome of one upload as a value record, with only duration reassignable after
 * construction; success and non-compliance are read from errorCode against UploadFailedException
 * codes.
 */
package com.fenribex.ai.module.common.upload.delegate

import com.fenribex.ai.module.common.upload.UploadFailedException

/**
 * Only uploadFilePath, tag and jobId must be given; errorCode defaults to 0 and the other fields
 * default to null or false.
 */
data class UploadResult(
    val errorCode: Int = 0,
    val errorMessage: String? = null,
    val fileId: String? = null,
    val assetId: Long? = null,
    val isAssetsFile: Boolean = false,
    val taskId: String? = null,
    val uploadFilePath: String,
    val fileName: String? = null,
    val cloudName: String? = null,
    val width: Int? = null,
    val height: Int? = null,
    var duration: Long? = null,
    val tag: String,
    val jobId: String,
    val extData: String? = null,
) {
    /**
     * 是不是上传成功
     */
    val isSuccessful: Boolean
        get() = errorCode == UploadFailedException.ERR_CODE_OK

    /**
     * 是不是不合规失败
     */
    val isNonCompliance: Boolean
        get() = errorCode == UploadFailedException.ERR_CODE_COMPLIANCE
}
