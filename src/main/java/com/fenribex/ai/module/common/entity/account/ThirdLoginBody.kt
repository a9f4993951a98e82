package com.fenribex.ai.module.common.entity.account

import java.io.Serializable

// 第三方登录 body
data class ThirdLoginBody(
    val access_token: String = "",
    val oauth_id: String = "",
    val platform_id: Int = 48,
    val reg_source: Int = 110,
    val register_type: Int = 2,
    val id_token: String? = null
): Serializable
