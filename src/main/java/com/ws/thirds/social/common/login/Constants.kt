/*
 * Holds the shared timeout and success status, plus route paths; LOGIN_MANAGER is LoginManager's
 * @Route path.
 */
package com.ws.thirds.social.common.login

object Constants {
    /**
     * 默认超时时间
     */
    const val DEFAULT_TIMEOUT = 60L

    /**
     * 接口访问成功
     */
    const val RESPONSE_SUCCESS = 200

    const val LOGIN_MANAGER = "/social_common/login_wechat_manager"
    const val LOGIN_WECHAT = "/social_wechat/login_wechat_provider"

}
