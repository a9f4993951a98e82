package com.ws.thirds.social.common.share

import java.io.Serializable

/**
 * WeChat Mini Program sharing entity.
 *
 * 小程序分享时的入参配置。
 *
 * @property appId The AppId that the mini program was previously associated with.
 * @property minProgramId Original id of mini program. (gh_xxx)
 * @property sharePlatform WECHAT_MINI
 * @property miniProgramPath page path of the mini program.
 *                            For example index.html page passes in pages/index/index;
 *                            You can also carry parameters to the path,
 *                            For example: pages/index/index?id=1
 * @property unInstalledTips tips showed when weChat is not installed.
 */
data class WeChatMiniShareEntity(
    val appId: String = APP_ID,
    val minProgramId: String = ORIGINAL_ID,
    val sharePlatform: SharePlatform = SharePlatform.WECHAT_MINI,
    val miniProgramPath: String? = null,
    val unInstalledTips: String? = null,
) : Serializable


/**
 * Default for minProgramId. Being private, it is visible only in this file, so it cannot clash
 * with other top-level constants in this package.
 */
private const val ORIGINAL_ID = "YOUR_MINI_PROGRAM_ORIGINAL_ID"
/**
 * Default for appId when a caller omits it. It is separate from the APP_ID used for web sharing.
 */
private const val APP_ID = "YOUR_WECHAT_MINI_APP_ID"
