/*
 * Serializable body with an auth attribute key, "device" by default, and a device name.
 */
package com.fenribex.ai.module.common.entity.account

import java.io.Serializable

data class BindAuthBody(
    val auth_attr_key: String = "device",
    val device_name: String = ""
) : Serializable
