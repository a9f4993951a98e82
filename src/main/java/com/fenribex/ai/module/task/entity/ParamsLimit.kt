/*
 * Per-kind parameter limits. Gson fills imageType from the key image and boolType from the key
 * bool, and each stays null when its key is absent.
 */
package com.fenribex.ai.module.task.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ParamsLimit(
    // image 类型的配置
    @SerializedName("image")
    val imageType: ImageParamsLimit? = null,
    // switch 类型的配置
    @SerializedName("bool")
    val boolType: BoolParamsLimit? = null
) : Serializable
