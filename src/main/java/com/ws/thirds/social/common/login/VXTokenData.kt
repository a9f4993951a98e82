/*
 * Holds token exchange response fields; strings default to empty, expires_in to zero, and error to
 * null.
 */
package com.ws.thirds.social.common.login

import java.io.Serializable

data class VXTokenData(
    val access_token: String = "",
    val expires_in: Int=0,
    val refresh_token: String = "",
    val openid: String = "",
    val scope: String = "",
    val unionid: String = "",
    val error: String? = null
):Serializable
