/*
 * Daily-reward response with all fields nullable, so the callers test flags with == true.
 */
package com.fenribex.ai.module.common.ui.redeem.entity

import java.io.Serializable

data class RedeemEntity(
    val reward_success: Boolean? = null,
    val first_reward: Boolean? = null,
    val reward_num: Int? = null,
    val first_reward_num: Int? = null,
) : Serializable
