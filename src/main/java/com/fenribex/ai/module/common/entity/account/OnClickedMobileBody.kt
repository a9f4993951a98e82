/*
 * Serializable request body for a mobile number and captcha, with fixed defaults for country,
 * registration source and register type.
 */
package com.fenribex.ai.module.common.entity.account

import com.fenribex.ai.module.common.lang.LanguageInstance

import java.io.Serializable

/**
 * The app_secret and region_type defaults call LanguageInstance at each construction that omits
 * them.
 */
data class OnClickedMobileBody(
    val mobile: String = "",
    val captcha: String = "",
    val app_secret: String = LanguageInstance.appSecret(),
    val country: String = "CN",
    val reg_source: Int = 110,
    val register_type: Int = 2,
    val region_type: Int = LanguageInstance.regionType(),
    val oauth_id: String? = null,
    val platform_id: Int? = null,
    val unionid: String? = null,
    val invitation_code: String? = null,
) : Serializable
