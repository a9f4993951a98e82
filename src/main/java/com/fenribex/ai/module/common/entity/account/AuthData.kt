/*
 * A serializable record with snake_case fields; every field is nullable and defaults to 0 or an
 * empty string.
 */
package com.fenribex.ai.module.common.entity.account

import java.io.Serializable

data class AuthData(
    val id: Long? = 0,
    val m_pid: Long? = 0,
    val attribute_key: String? = "",
    val attribute_val: Long? = 0,
    val attribute_used_val: Long? = 0,
    val expire_time:Long? = 0,
    val m_ver: Long? = 0,
    val is_expired: Long? = 0
): Serializable
