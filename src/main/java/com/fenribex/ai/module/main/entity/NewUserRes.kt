/*
 * Serializable reply holding the server's is_new_user value as a nullable Boolean.
 */
package com.fenribex.ai.module.main.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class NewUserRes(
    @SerializedName("is_new_user")
    val isNewUser: Boolean? = null
): Serializable
