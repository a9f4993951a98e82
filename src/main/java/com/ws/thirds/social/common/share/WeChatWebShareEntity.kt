package com.ws.thirds.social.common.share

import java.io.Serializable

/**
 * WeChat Web sharing entity.
 *
 * WeChat 网页分享入参
 *
 * @property sharePlatform WECHAT
 * @property appId AppId of the application that needs to be shared
 * @property webUrl website url that needs to share
 * @property scene SCENE_SESSION(chat)/SCENE_TIMELINE(moments)
 * @property webTitle website title
 * @property webDesc webDesc
 * @property thumbPath website share icon
 * @property unInstalledTips tips showed when weChat is not installed.
 */
data class WeChatWebShareEntity(
    val sharePlatform: SharePlatform = SharePlatform.WECHAT,
    val appId: String = APP_ID,
    val webUrl: String,
    val scene: Int,
    val webTitle: String? = null,
    val webDesc: String? = null,
    val thumbPath: String? = null,
    val unInstalledTips: String? = null,
) : Serializable {
    companion object {
        /**
         * Values meant for scene. The constructor does not check that scene is one of them.
         */
        const val SCENE_SESSION = 0
        const val SCENE_TIMELINE = 1
        const val SCENE_FAVORITE = 2
    }
}

/**
 * File-private default for appId. The same name in WeChatMiniShareEntity.kt is a separate
 * constant.
 */
private const val APP_ID = "YOUR_WECHAT_APP_ID"
