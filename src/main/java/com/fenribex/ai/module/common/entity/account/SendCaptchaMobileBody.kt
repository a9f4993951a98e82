package com.fenribex.ai.module.common.entity.account

import com.fenribex.ai.module.common.lang.LanguageInstance
import java.io.Serializable

/*
通过手机号 发送验证码
*/
data class SendCaptchaMobileBody(
    val mobile: String = "",
    val app_secret: String = LanguageInstance.appSecret(),
    val captcha_type: Int = 8
) : Serializable
