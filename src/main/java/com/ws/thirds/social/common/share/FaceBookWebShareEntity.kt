/*
 * Carries a Facebook web-link share: its title, page url and missing-app tip.
 */
package com.ws.thirds.social.common.share

import java.io.Serializable

data class FaceBookWebShareEntity(
    val sharePlatform: SharePlatform = SharePlatform.FACEBOOK,
    val title: String,
    val webUrl: String,
    val unInstalledTips: String? = null
) : Serializable
