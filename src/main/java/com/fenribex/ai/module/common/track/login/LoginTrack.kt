/*
 * Reports login-flow events through TrackQTManager, turning enum arguments into their integer type
 * codes. currentLoginEntrance is shared state that starts at HOME_BOTTOM_MINE, and both page-click
 * events read it, so callers set it before those clicks are reported. loginSuccess calls
 * registerGlobalProperties before it sends its event.
 */
package com.fenribex.ai.module.common.track.login

import com.fenribex.ai.module.common.extensions.app
import com.fenribex.ai.module.common.track.TrackQTManager

object LoginTrack {

   private var _currentLoginEntrance: LoginEntrance = LoginEntrance.HOME_BOTTOM_MINE
    var currentLoginEntrance
        /**
         * 当前的登录入口
         */
        get() = _currentLoginEntrance
        set(value) {
            _currentLoginEntrance = value
        }

    /**
     * 登录失败
     */
    fun loginFail(loginType: LoginTrackType, failReason: String) {
        TrackQTManager.track("login_failure", mapOf("login_type" to loginType.type, "login_failure_reason" to failReason))
    }

    /**
     * 登录页面icon的点击
     */
    fun loginPageClick(loginPageClick: LoginPageClick) {
        TrackQTManager.track("login_page_click", mapOf("login_page_icon_click" to loginPageClick.type, "login_entrance" to currentLoginEntrance.type))
    }

    /**
     * 登录成功
     */
    fun loginSuccess(loginType: LoginTrackType, loginDetails: String) {
        TrackQTManager.apply {
            registerGlobalProperties(app)
            track("login_success", mapOf("login_type" to loginType.type, "login_details" to loginDetails))
        }
    }

    /**
     * icloud登录
     * @param result      登录结果
     * @param failReason  失败原因，为空时不上报
     */
    fun cloudLogin(result: Int, failReason: String? = null) {
        // The result is always sent; the failure key is added only when failReason is non-null, so
        // an empty string is still reported.
        val map = hashMapOf<String, Any>("icloud_login_result" to result)
        if (failReason != null) {
            map.put("icloud_login_failure_result", failReason)
        }
        TrackQTManager.track("icloud_login", map)
    }

    fun registerSuccess(inviteCode: String? = null) {
        // Only reports whether a code was given: null or empty gives "N" and anything else gives
        // "Y"; the code itself is never sent.
        TrackQTManager.track("user_signin_result", mapOf("invite_code" to (if (inviteCode.isNullOrEmpty()) "N" else "Y")))
    }

    fun loginNumPageClick(loginNumPageClick: LoginNumPageClick) {
        TrackQTManager.track("login_num_page_click", mapOf("login_num_page_icon_click" to loginNumPageClick.type, "login_num_entrance" to currentLoginEntrance.type))
    }
}
