/*
 * Holds an optional title, mapped to the JSON key "title".
 */
package com.fenribex.ai.module.task.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VideoUserData(
    @SerializedName("title")
    val title: String? = null

) : Serializable
