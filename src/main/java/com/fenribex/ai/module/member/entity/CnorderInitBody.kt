/*
 * Serializable request body; app_key must be passed even when null, while order_id and extra_param
 * default to null.
 */
package com.fenribex.ai.module.member.entity

import java.io.Serializable

data class CnorderInitBody(
    val auth_type: String,
    val code: String,
    val app_id: Long,
    val app_key: String?,
    val order_id: String? = null,
    val extra_param: Any? = null
): Serializable
