/*
 * Login methods, whose explicit type code, not the ordinal, is reported as login_type.
 */
package com.fenribex.ai.module.common.track.login

/**
 * 登录的类型
 */
enum class LoginTrackType(val type: Int) {
    PHONE(0),
    WE_CHAT(1),
    ONE_CLICK_LOGIN(3),
    EMAIL(4),
    GOOGLE(5)
}
