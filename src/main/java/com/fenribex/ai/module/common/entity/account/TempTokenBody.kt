package com.fenribex.ai.module.common.entity.account

import com.fenribex.ai.module.common.lang.LanguageInstance
import java.io.Serializable

/**
 * 非登录状态 临时用户token
 */
data class TempTokenBody(
    val app_secret: String? = LanguageInstance.appSecret(),
    val grant_type: String? = "client_credentials"
): Serializable
