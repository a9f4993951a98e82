/*
 * Carries a YouTube share request: a local video file, an optional not-installed message, and the
 * video MIME type constant.
 */
package com.ws.thirds.social.common.share

import java.io.File
import java.io.Serializable

/**
 * @desc  YouTube 分享实体
 */
data class YouTuBeShareEntity(
    val sharePlatform: SharePlatform = SharePlatform.YOUTUBE,
    val file: File,
    val unInstalledTips: String? = null
) : Serializable {

    companion object {
        /**
         * @desc 视频类型
         */
        const val TYPE_VIDEO: String = "video/*"
    }
}
