/*
 * One step of a task's work, pairing its alg_code with params kept as an unparsed string.
 */
package com.fenribex.ai.module.common.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TaskWork(
    val step: Int,
    @SerializedName("alg_code")
    val algCode: String,
    val params: String
) : Serializable
