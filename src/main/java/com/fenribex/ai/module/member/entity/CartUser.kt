/*
 * Serializable user record; its five text fields default to empty, so only wsid is required.
 */
package com.fenribex.ai.module.member.entity

import java.io.Serializable

data class CartUser(
    val avatar: String = "",
    val email: String = "",
    val firstname: String = "",
    val lastname: String = "",
    val nickname: String = "",
    val wsid: Long
) : Serializable
