/*
 * Serializable user record from a query; every field defaults to null, so any missing value stays
 * null.
 */
package com.fenribex.ai.module.member.entity

import java.io.Serializable

data class GooglePayQueryResp(
    val uid: Long? = null,
    val email: String? = null,
    val avatar: String? = null,
    val create_time: String? = null,
    val update_time: String? = null,
    val country: String? = null,
    val center_id: String? = null,
    val type: Double? = null,
) : Serializable
