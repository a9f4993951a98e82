/*
 * Holds a signed-in user's tokens and profile fields as a serializable value, with helpers that
 * pick an identifier and a display name.
 */
package com.fenribex.ai.module.common.entity.account

import java.io.Serializable

data class LoginInfoData(
    val access_token: String = "",
    val refresh_token: String = "",
    val auto_login_token: String = "",
    val token_type: String = "",
    val expires_in: Long = 2,
    val uid: Long = 0,
    val scope: String = "",
    val email: String = "",
    var mobile: String = "",
    val avatar: String = "",
    val firstname: String = "",
    val lastname: String = "",
    val nickname: String = "",
    val country: String = "",
    val avatar_md5: String = "",
    val is_register: Boolean = false,
) : Serializable {
    fun getUser(): String {
        // An empty mobile falls back to uid as text, so uid 42 gives "42".
        return if (mobile.isEmpty()) uid.toString() else mobile
    }

    fun getUserName(): String {
        // The names join with no separator, so "Ann" and "Lee" give "AnnLee".
        return if (nickname.isEmpty()) firstname + lastname else nickname
    }
}
