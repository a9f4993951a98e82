package com.fenribex.ai.module.common.entity.account

import com.fenribex.ai.module.common.lang.LanguageInstance
import java.io.Serializable

/**
 * 第三方登录 注册
 */
data class  ThirdLoginRegisterBody(
    val access_token: String = "",
    val oauth_id: String = "",
    val platform_id: Int = 1,
    val country: String = "CN",
    val lang: String = LanguageInstance.lang(),
    val region_type: Int = LanguageInstance.regionType(),
    val register_type: Int = 2
): Serializable
