/*
 * Carries an Instagram share of one file with its type and a missing-app tip.
 */
package com.ws.thirds.social.common.share

import java.io.File
import java.io.Serializable

data class InstagramShareEntity(
    val sharePlatform: SharePlatform = SharePlatform.INSTAGRAM,
    val type: String,
    val file: File,
    val unInstalledTips: String? = null
) : Serializable
