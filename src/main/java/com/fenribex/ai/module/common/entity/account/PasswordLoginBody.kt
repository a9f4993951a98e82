/*
 * Holds the fields for a password login. The app_secret default calls LanguageInstance.appSecret()
 * each time an instance is built, and grant_type defaults to password.
 */
package com.fenribex.ai.module.common.entity.account

import com.fenribex.ai.module.common.lang.LanguageInstance
import java.io.Serializable

data class PasswordLoginBody(
    val username: String? = "",
    val password: String? = "",
    val app_secret: String? = LanguageInstance.appSecret(),
    val grant_type: String? = "password"
) : Serializable
