/*
 * Signals a failed upload with an integer code, defaulting to ERR_CODE_OK; the companion holds the
 * known codes, including 5610, which the compliance detector uses as its fallback.
 */
package com.fenribex.ai.module.common.upload

/**
 * 上传异常
 */
class UploadFailedException(val code:Int = ERR_CODE_OK) : Exception("upload failed") {
    companion object{
        /**未知异常*/
        const val ERR_CODE_UNKNOWN = -99
        /**无错误*/
        const val ERR_CODE_OK = 0
        /**上传云端失败*/
        const val ERR_CODE_CLOUD_FAILED = -1
        /**文件太小了*/
        const val ERR_CODE_TOO_SMALL = -2
        /**文件太大了*/
        const val ERR_CODE_FILE_TOO_LARGE = -3
        /**文件不合规错误码*/
        const val ERR_CODE_COMPLIANCE = 5610
    }
}
