/*
 * Feedback tag options for a task type, read by Gson and split into like and dislike groups.
 */
package com.fenribex.ai.module.task.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FeedbackTagsEntity(
    @SerializedName("dislike")
    val dislike: List<Tag>? = null,
    @SerializedName("like")
    val like: List<Tag>? = null,
    @SerializedName("task_type")
    val taskType: String? = null): Serializable {
    /**
     * A named group of tag strings, read from the name and tags keys.
     */
    data class Tag(
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("tags")
        val tags: List<String>? = null): Serializable
}
