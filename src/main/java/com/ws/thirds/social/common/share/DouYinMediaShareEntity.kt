/*
 * Carries a Douyin share as Serializable data: the files, whether they are images, optional titles
 * and a tip for when the app is missing.
 */
package com.ws.thirds.social.common.share

import java.io.File
import java.io.Serializable
import java.util.ArrayList

data class DouYinMediaShareEntity(
    val sharePlatform: SharePlatform = SharePlatform.DOUYIN,
    val isImage: Boolean,
    val files: ArrayList<File>,
    val shortTitle: String? = null,
    val title: String? = null,
    val unInstalledTips: String? = null
) : Serializable
