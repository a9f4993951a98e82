package com.ws.thirds.social.common.auth

import androidx.annotation.Keep as O00_2

/**
 * @Description 授权
 */
@O00_2
interface IAuthProvider {
    fun auth()
}
