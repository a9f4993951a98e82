/*
 * Serializable bind request in which oauth_id, email and password must be given, while the other
 * fields have defaults.
 */
package com.fenribex.ai.module.common.entity.account

import com.fenribex.ai.module.common.lang.LanguageInstance
import java.io.Serializable

/**
 * source_product_id is read from LanguageInstance whenever a body is built without it.
 */
data class BindBody(
    val access_token: String? = null,
    val oauth_id: String,
    val platform_id: Int = 6,
    val reg_source: Int = 110,
    val account_type: Int = 2,
    val email: String,
    val password: String,
    val mobile: String? = null,
    val source_product_id: Int = LanguageInstance.productId()
) : Serializable
