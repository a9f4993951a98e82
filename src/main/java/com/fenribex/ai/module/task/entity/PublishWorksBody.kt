/*
 * Holds a title and description for a task info id, which Gson names task_info_id.
 */
package com.fenribex.ai.module.task.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PublishWorksBody(
    @SerializedName("task_info_id")
    val taskInfoId : String,
    val title : String,
    val description : String
) : Serializable {
}
