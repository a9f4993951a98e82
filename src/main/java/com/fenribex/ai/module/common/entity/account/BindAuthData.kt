/*
 * Serializable binding data with ids, Int expiry and remaining times, and plan info that is an
 * empty PlaneInfoData by default.
 */
package com.fenribex.ai.module.common.entity.account

import java.io.Serializable

data class BindAuthData(
    val id: Int = 0,
    val device_no: String = "",
    val expire_time: Int = 0,
    val remainder_time: Int = 0,
    val plan_id: Int = 0,
    val group_id: Int = 0,
    val plan_info: PlaneInfoData = PlaneInfoData()
) : Serializable
