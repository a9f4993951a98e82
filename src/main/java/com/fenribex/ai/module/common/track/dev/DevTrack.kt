/*
 * Reports developer diagnostic events through TrackQTManager: app foreground/background
 * transitions and auto-login failures, each sent as one named event with a small property map.
 */
package com.fenribex.ai.module.common.track.dev

import com.fenribex.ai.module.common.track.TrackQTManager

object DevTrack {
    fun trackAppState(isChangeForeground: Boolean) {
        // true maps to BackgroundToForeground and false to ForegroundToBackground.
        val foreground = if (isChangeForeground) {
            "BackgroundToForeground"
        } else {
            "ForegroundToBackground"
        }
        TrackQTManager.track("dev_app_state", mutableMapOf("dev_foreground" to foreground))
    }

    fun trackAutoLoginFail(code: Int, message: String) {
        TrackQTManager.track("dev_auto_login_fail", mutableMapOf("dev_error_code" to code, "dev_error_msg" to message))
    }
}
