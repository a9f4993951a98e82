/*
 * Gson model of one agent model, mapping the desc and short_desc keys to description and
 * shortDescription; every field is nullable with a null default, so missing keys stay null.
 */
package com.fenribex.ai.module.task.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AgentModel(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("model")
    val model: String? = null,
    @SerializedName("version")
    val version: String? = null,
    @SerializedName("desc")
    val description: String? = null,
    @SerializedName("short_desc")
    val shortDescription: String? = null,
    @SerializedName("icon")
    val icon: String? = null,
    @SerializedName("show_name")
    val showName: String? = null,
) : Serializable
