/*
 * Holds a membership record: its VipType tier, credit total, expiry and renew times, and an
 * auto-renewal flag.
 */
package com.fenribex.ai.module.common.entity

import java.io.Serializable

/**
 * Only vipType has no default, so it must be given.
 */
data class VipInfo constructor(
    val featureCode: String? = null,
    val vipType: VipType,
    val totalCredits: Int = 0,
    val expiredTime: Long = 0,
    val renewTime: Long = 0,
    val isAutoRenewal: Boolean = false,
) : Serializable
