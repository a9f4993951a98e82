/*
 * Data for sharing a link on QQ; url and title are required, other fields optional.
 */
package com.ws.thirds.social.common.share

import java.io.Serializable

data class QQLinkShareEntity(
    val sharePlatform: SharePlatform = SharePlatform.QQ,

    val url: String,
    val title: String,
    val desc: String? = null,
    val thumbPath: String? = null,
    val unInstalledTips: String? = null
) : Serializable
