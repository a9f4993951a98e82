/*
 * Serializable request body carrying a login token and carrier, with fixed defaults for token
 * type, country and registration source.
 */
package com.fenribex.ai.module.common.entity.account

import java.io.Serializable

data class NvsLoginBody(
    val login_token: String,
    val carrier: String,
    /**目前传4*/
    val token_type: Int = 4,
    val country: String = "CN",
    val reg_source: Int = 110,
    val app_id: String? = null,
    val invitation_code: String? = null,
) : Serializable
