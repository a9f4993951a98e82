/*
 * Pairs a mobile number with a captcha; captcha_type defaults to 1.
 */
package com.fenribex.ai.module.common.entity.account

import java.io.Serializable

data class ValidateMobileBody(
    val mobile: String = "",
    val captcha: String = "",
    val captcha_type: Int = 1
) : Serializable
