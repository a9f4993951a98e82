/*
 * Icons clickable on the login page, each with the integer code that LoginTrack reports as
 * login_page_icon_click.
 */
package com.fenribex.ai.module.common.track.login

/**
 * 登录页面icon的点击
 */
enum class LoginPageClick(val type: Int) {
    CLOSE(0),
    PHONE_LOGIN(1),
    WE_CHAT_LOGIN(2),
    APPLE_LOGIN(3),
    ONE_CLICK_LOGIN(4),
    GOOGLE_LOGIN(5),
    GET_CODE(6),
    OVERSEA_EMAIL_LOGIN(7),
    OVERSEA_ACCOUNT_CREATE(8)
}
