/*
 * Pairs a total with a DeviceInfoData list; defaults are 0 and an empty list.
 */
package com.fenribex.ai.module.common.entity.account

import java.io.Serializable

data class QueryDeviceData(
    val total: Int = 0,
    val list: List<DeviceInfoData> = emptyList()
) : Serializable
