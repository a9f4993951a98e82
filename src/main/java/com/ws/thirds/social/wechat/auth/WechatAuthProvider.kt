/*
 * Implements the auth provider contract with an auth call that does nothing.
 */
package com.ws.thirds.social.wechat.auth

import com.ws.thirds.social.common.auth.IAuthProvider

class WechatAuthProvider : IAuthProvider{
    override fun auth() {
    }
}
