/*
 * Carries a playback error's code, code name and message as an exception. formatErr turns common
 * ExoPlayer error codes into Chinese user-facing text, and appends the message for HTTP,
 * unspecified and unlisted codes.
 */
package com.ws.libs.media.player

import com.google.android.exoplayer2.PlaybackException

class PlayerException(val code: Int, val codeName:String, override val message: String) : Exception(message)

fun PlayerException.formatErr(): String {
    /**
     * Matching uses only code; codeName is ignored, and any unlisted code falls to the generic
     * branch.
     */
    return when (this.code) {
        PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT -> {
            "网络连接超时"
        }

        PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED -> {
            "网络连接失败"
        }

        PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS -> {
            "HTTP错误: ${this.message}"
        }

        PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND -> {
            "文件未找到"
        }

        PlaybackException.ERROR_CODE_PARSING_CONTAINER_MALFORMED -> {
            "媒体格式错误"
        }

        PlaybackException.ERROR_CODE_UNSPECIFIED -> {
            "未知错误: ${this.message}"
        }

        else -> {
            "播放错误: ${this.message}"
        }
    }
}
