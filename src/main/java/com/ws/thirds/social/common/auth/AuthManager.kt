/*
 * Implements IAuthProvider; its auth method has an empty body.
 */
package com.ws.thirds.social.common.auth

class AuthManager : IAuthProvider {
    override fun auth() {

    }
}
