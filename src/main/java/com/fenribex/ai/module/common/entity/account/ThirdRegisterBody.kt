/*
 * Serializable sign-up request; only email lacks a default, so callers supply it plus any tokens.
 */
package com.fenribex.ai.module.common.entity.account

import config.LocaleFlags
import com.fenribex.ai.module.common.lang.LanguageInstance
import java.io.Serializable

/**
 * Locale and brand defaults are read at each construction: brandFlag true gives reg_brand 109,
 * false gives 108.
 */
data class ThirdRegisterBody(
    val access_token: String? = null,
    val oauth_id: String = "",
    val platform_id: Int = 48,
    val reg_source: Int = 110,
    val register_type: Int = 2,
    val id_token: String? = null,
    val country: String = "en-us",
    val lang: String = LanguageInstance.lang(),
    val region_type: Int = LanguageInstance.regionType(),
    val reg_brand: Int = if (LocaleFlags.brandFlag) 109 else 108,
    val email: String,
) : Serializable
