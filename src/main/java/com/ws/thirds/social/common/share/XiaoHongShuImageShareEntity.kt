package com.ws.thirds.social.common.share

import java.io.Serializable

/**
 * XiaoHongShu image sharing entity.
 *
 * @property sharePlatform XIAOHONGSHU
 * @property imageUrls Image urls
 * @property title title of the image
 * @property content content of the image
 * @property unInstalledTips Tips showed when XiaoHongShu is not installed.
 */
data class XiaoHongShuImageShareEntity(
    val sharePlatform: SharePlatform = SharePlatform.XIAOHONGSHU,
    val imageUrls: List<String> = emptyList(),
    val title: String,
    val content: String = "",
    val unInstalledTips: String? = null,
) : Serializable {
    /**
     * Only imageUrls counts here. A title or content without any images gives false.
     */
    fun hasContent() = imageUrls.isNotEmpty()
    /**
     * Same check as hasContent.
     */
    fun isNetworkShare() = imageUrls.isNotEmpty()
}
