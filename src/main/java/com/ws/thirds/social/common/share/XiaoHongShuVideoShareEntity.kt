package com.ws.thirds.social.common.share

import java.io.Serializable

/**
 * @desc 小红书分享
 */
data class XiaoHongShuVideoShareEntity(
    val sharePlatform: SharePlatform = SharePlatform.XIAOHONGSHU,
    val videoUrls: List<String> = emptyList(),
    val coverImageUrl: String? = null,
    val title: String,
    val content: String = "",
    val unInstalledTips: String? = null,
) : Serializable {
    /**
     * @desc 判断是否包含内容 (视频地址列表非空)
     * @return  true 如果包含内容，false 如果不包含内容
     */
    fun hasContent(): Boolean = videoUrls.isNotEmpty()

    /**
     * @desc 判断是否为网络资源
     */
    fun isNetworkShare(): Boolean = videoUrls.isNotEmpty()
}
