/*
 * Serializable body pairing a mobile number with a captcha, both empty by default.
 */
package com.fenribex.ai.module.common.entity.account

import java.io.Serializable

data class BindMobileBody(
    val mobile: String = "",
    val captcha: String = ""
) : Serializable
