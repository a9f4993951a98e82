/*
 * Carries a QQ share of one local image path.
 */
package com.ws.thirds.social.common.share

import java.io.Serializable

data class QQImageShareEntity(
    val localPath: String,
    val unInstalledTips: String? = null
) : Serializable
