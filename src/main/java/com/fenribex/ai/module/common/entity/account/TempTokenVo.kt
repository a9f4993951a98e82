package com.fenribex.ai.module.common.entity.account

import java.io.Serializable

 /**
 * 非登录状态 临时用户token
 */
data class TempTokenVo(
    val access_token: String? = "",
    val expires_in: Int? = 0,
    val scope: String? = "",
    val token_type: String? = ""
): Serializable
