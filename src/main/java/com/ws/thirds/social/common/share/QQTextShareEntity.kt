/*
 * Serializable text-share payload: title required, target URL and tips optional.
 */
package com.ws.thirds.social.common.share

import java.io.Serializable

data class QQTextShareEntity(
    val shareTitle: String,
    val targetUrl: String? = null,
    val unInstalledTips: String? = null
) : Serializable
