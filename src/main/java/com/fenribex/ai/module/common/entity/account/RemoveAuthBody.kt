package com.fenribex.ai.module.common.entity.account

import java.io.Serializable

/**
 * 账号方面
 */

data class RemoveAuthBody(
    val device_id: String = ""
) : Serializable
