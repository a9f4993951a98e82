/*
 * Pairs the new and old mobile numbers, each with its captcha, all empty by default.
 */
package com.fenribex.ai.module.common.entity.account

import java.io.Serializable

data class ModifyMobileBody(
    val new_mobile: String = "",
    val new_captcha: String = "",
    val old_mobile: String = "",
    val old_captcha: String = "",
) : Serializable
