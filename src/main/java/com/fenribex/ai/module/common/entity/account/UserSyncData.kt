/*
 * Carries a sync response flag telling whether the account is new, false by default.
 */
package com.fenribex.ai.module.common.entity.account

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UserSyncData(
    @SerializedName("is_new_user")
    val isNewUser: Boolean = false
) : Serializable
