/*
 * Wraps a single login URL string, empty by default, as a serializable value.
 */
package com.fenribex.ai.module.common.entity.account

import java.io.Serializable

data class LoginUrlData(
    val login_url: String = "",
) : Serializable
