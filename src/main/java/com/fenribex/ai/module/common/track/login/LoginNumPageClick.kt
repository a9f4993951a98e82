/*
 * Icons on the one-click login page; type is the code reported for a click.
 */
package com.fenribex.ai.module.common.track.login

/**
 * 一键登录的页面icon的点击
 */
enum class LoginNumPageClick(val type: Int) {
    CLOSE(0),
    OTHER_PHONE_LOGIN(1),
    WE_CHAT_LOGIN(2),
    APPLE_LOGIN(3),
    ONE_CLICK_LOGIN(4)
}
