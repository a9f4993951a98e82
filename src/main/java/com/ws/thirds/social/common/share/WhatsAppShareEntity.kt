package com.ws.thirds.social.common.share

import java.io.Serializable

/**
 * WhatsApp text sharing entity.
 *
 * WhatsApp 文本分享入参
 *
 * @property sharePlatform WHATSAPP
 * @property webUrl the webUrl that needs to share
 * @property unInstalledTips tips showed when WhatsApp is not installed.
 */
data class WhatsAppShareEntity(
    val sharePlatform: SharePlatform = SharePlatform.WHATSAPP,
    val webUrl: String,
    val unInstalledTips: String? = null,
) : Serializable {
    companion object {
        /**
         * MIME type for plain text, which matches webUrl being sent as a bare string.
         */
        const val TYPE_TEXT = "text/plain"
    }
}
