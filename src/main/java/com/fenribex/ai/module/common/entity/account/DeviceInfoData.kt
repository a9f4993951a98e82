/*
 * Holds one device record: ids, owner name, MAC address, device name, status and time fields.
 */
package com.fenribex.ai.module.common.entity.account

import java.io.Serializable

/**
 * Every property has a default, so it can be built with no arguments.
 */
data class DeviceInfoData(
    val id: Int = 0,
    val username: String = "",
    val mac: String = "",
    val device_name: String = "",
    val status: Int = 0,
    val create_time: Int = 0,
    val update_time: Int = 0,
    val m_pid: Int = 0,
    val ws_id: Int = 0,
    val plan_id: Int = 0,
    val group_id: Int = 0,
    val device_no: String = "",
) : Serializable
