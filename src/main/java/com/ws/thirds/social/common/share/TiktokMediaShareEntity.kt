/*
 * Serializable media-share payload defaulting to TIKTOK; isImage tells whether the listed files
 * are images.
 */
package com.ws.thirds.social.common.share

import java.io.File
import java.io.Serializable
import java.util.ArrayList

data class TiktokMediaShareEntity(
    val sharePlatform: SharePlatform = SharePlatform.TIKTOK,

    val isImage: Boolean,
    val files: ArrayList<File>,
    val unInstalledTips: String? = null
) : Serializable
