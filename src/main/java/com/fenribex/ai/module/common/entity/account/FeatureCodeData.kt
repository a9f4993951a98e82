/*
 * Holds a feature code's total and used amounts and its expiry, and derives a failure check.
 */
package com.fenribex.ai.module.common.entity.account

import java.io.Serializable

/**
 * isAuthFailed is true when is_expired is 1, or when total_val isn't 99999 and used_val has
 * reached it; for example, total 10 with used 10 fails.
 */
data class FeatureCodeData(
    val id: Long = 0,
    val pid: Long = 0,
    val feature_code: String = "",
    val total_val: Long = 0,
    val used_val: Long = 0,
    val expire_time: Long = 0,
    val m_ver: Long = 0,
    val is_expired: Long = 0,
    val create_time: Long = 0
) : Serializable {

    /**
     * 校验失败
     */
    val isAuthFailed: Boolean
        get() = is_expired.toInt() == 1 || (total_val.toInt() != 99999 && total_val <= used_val)
}
