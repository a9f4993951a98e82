package com.ws.thirds.social.common.share

import java.io.Serializable

/**
 * 系统分享：有 localPath 时分享文件（type 为其 MIME），否则以 text/plain 分享 shareTitle
 */
data class MoreShareEntity(
    val sharePlatform: SharePlatform = SharePlatform.MORE,
    val type: String? = null,
    val localPath: String? = null,
    val shareTitle: String? = null,
    val unInstalledTips: String? = null
) : Serializable
