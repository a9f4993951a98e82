/*
 * Carries a required task info id and an optional event id, which defaults to null.
 */
package com.fenribex.ai.module.task.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ShareTaskBody(
    @SerializedName("task_info_id")
    val taskInfoId: String,

    @SerializedName("event_id")
    val eventId: String? = null,
) : Serializable
