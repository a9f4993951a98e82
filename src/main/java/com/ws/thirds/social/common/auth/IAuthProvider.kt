/*
 * Declares one no-argument auth operation, kept by @Keep through code shrinking.
 */
package com.ws.thirds.social.common.auth

import androidx.annotation.Keep

/**
 * @Description 授权
 */
@Keep
interface IAuthProvider {
    fun auth()
}
