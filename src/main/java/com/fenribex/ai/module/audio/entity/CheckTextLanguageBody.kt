/*
 * Request body whose single list is serialized under the JSON key text_list.
 */
package com.fenribex.ai.module.audio.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CheckTextLanguageBody(
    @SerializedName("text_list")
    val textList: List<Text>
) : Serializable
