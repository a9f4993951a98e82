package com.fenribex.ai.module.common.entity.account

import com.fenribex.ai.module.common.lang.LanguageInstance
import java.io.Serializable

/** 邮箱注册 */
data class PasswordRegisterBody(
    val account_type: Int? = 2,
    val email: String? = "",
    val password: String? = "",
    val country: String? = "CN",
    val invitation_code: String? = null,
    val lang: String? = LanguageInstance.ompLang(),
    val region_type: Int? = LanguageInstance.regionType(),
    val register_type: Int? = 2
) : Serializable
