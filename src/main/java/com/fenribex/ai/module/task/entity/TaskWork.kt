/*
 * One serializable work step: step number, algorithm code under alg_code, and params string.
 */
package com.fenribex.ai.module.task.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class TaskWork(
    val step: Int,
    @SerializedName("alg_code")
    val algCode: String,
    val params: String
) : Serializable
