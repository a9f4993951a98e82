/*
 * Serializable video-share payload: local path required, title and tips optional.
 */
package com.ws.thirds.social.common.share

import java.io.Serializable

data class QQVideoShareEntity(
    val localPath: String,
    val shareTitle: String? = null,
    val unInstalledTips: String? = null
) : Serializable
