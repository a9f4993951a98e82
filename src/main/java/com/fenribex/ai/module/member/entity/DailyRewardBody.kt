/*
 * Serializable request body whose single timeZone field Gson writes under the key time_zone.
 */
package com.fenribex.ai.module.member.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class DailyRewardBody(
    @SerializedName(value = "time_zone")
    val timeZone: String
): Serializable
