/*
 * Daily-reward request body whose only field holds a time-zone ID.
 */
package com.fenribex.ai.module.common.ui.redeem.entity

import java.io.Serializable

data class DailyRewardBody(
    val time_zone: String,
) : Serializable
