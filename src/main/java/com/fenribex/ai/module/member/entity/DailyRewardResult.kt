/*
 * Serializable reward outcome; @SerializedName makes Gson map snake_case keys like reward_num onto
 * these camelCase properties.
 */
package com.fenribex.ai.module.member.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class DailyRewardResult(
    @SerializedName(value = "reward_success")
    val rewardSuccess: Boolean,
    @SerializedName(value = "first_reward")
    val firstReward: Boolean,
    @SerializedName(value = "reward_num")
    val rewardNum: Int
): Serializable
