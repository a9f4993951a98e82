/*
 * Serializable holder for a single login code, empty by default.
 */
package com.fenribex.ai.module.common.entity.account

import java.io.Serializable

data class OnceLoginCodeData(
    val login_code: String = "",
) : Serializable
