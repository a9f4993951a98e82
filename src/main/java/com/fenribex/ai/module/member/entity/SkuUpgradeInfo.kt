/*
 * Serializable upgrade request; activityType defaults to 4, and source, trackId and operationId
 * are optional.
 */
package com.fenribex.ai.module.member.entity

import java.io.Serializable

data class SkuUpgradeInfo(
    val activityId: Int,
    val activityType : Int = 4,
    val accountId: Long,
    val subscribeId: String,
    val source: String? = null,
    val trackId: String? = null,
    val operationId: String? = null
) : Serializable
