/*
 * Holds a task id, a task info id and optional reasons, which Gson maps to the snake_case keys in
 * the annotations.
 */
package com.fenribex.ai.module.task.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The key and value lists are two separate fields, and nothing in this class checks that their
 * lengths or order match.
 */
data class ReportTaskBody(
    @SerializedName("task_id")
    val taskId: String,
    @SerializedName("task_info_id")
    val taskInfoId: String,
    @SerializedName("other_reason")
    val otherReason: String? = null,

    @SerializedName("reason_key_list")
    val reasonKeyList: List<String>? = null,
    @SerializedName("reason_val_list")
    val reasonValList: List<String>? = null,
) : Serializable
