package com.fenribex.ai.module.common.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 注册奖励配置
 */
data class RegisterConfig(
    @SerializedName("reward_num")
    val rewardNum: Int? = null
) : Serializable
