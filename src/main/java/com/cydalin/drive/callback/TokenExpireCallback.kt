/*
 * A single no-argument listener, called when a token expires; it carries no error details.
 */
package com.cydalin.drive.callback

/**
 * @Desc:token过期回调
 */

interface TokenExpireCallback {
    fun onTokenExpire()
}
