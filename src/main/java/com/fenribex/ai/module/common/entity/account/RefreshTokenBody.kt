package com.fenribex.ai.module.common.entity.account

import com.fenribex.ai.module.common.lang.LanguageInstance
import java.io.Serializable

/** 刷新token */
data class RefreshTokenBody(
    val refresh_token: String = "",
    val grant_type: String = "refresh_token",
    val app_secret: String = LanguageInstance.appSecret()
) : Serializable
