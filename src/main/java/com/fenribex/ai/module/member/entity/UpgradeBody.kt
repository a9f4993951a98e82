package com.fenribex.ai.module.member.entity

import java.io.Serializable

/**
 * description: Upgrade cancel to new vip 参数
 */
data class UpgradeBody(
    val activity_id: Int,
    val activity_type: Int = 4,//写死 4
    val subscribe_id: String? = null,
    val account_id: Long,
    val success_url: String? = null,
    val psource: String? = null,
    val track_id: String? = null,
    val operation_id: String? = null
) :
    Serializable
