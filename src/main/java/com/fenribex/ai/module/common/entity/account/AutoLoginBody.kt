/*
 * Serializable request body with a uid, an auto-login token and an app secret.
 */
package com.fenribex.ai.module.common.entity.account

import com.fenribex.ai.module.common.lang.LanguageInstance
import java.io.Serializable

/**
 * The app_secret default is read from LanguageInstance each time a body is built.
 */
data class AutoLoginBody(
    val uid: Long = 0L,
    val auto_login_token: String = "",
    val app_secret: String = LanguageInstance.appSecret()
) : Serializable
