/*
 * Wraps one required string that Gson writes under the JSON key track_data.
 */
package com.fenribex.ai.module.task.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CancelTaskBody(
    @field:SerializedName("track_data")
    val trackData: String
) : Serializable
