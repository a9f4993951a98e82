/*
 * Describes one prompt; Gson maps snake_case keys such as prompt_id onto these fields.
 */
package com.fenribex.ai.module.task.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only prompt and promptId are non-null and have no defaults, so both must be supplied.
 */
data class PromptItem(
    @SerializedName("created_at")
    val createdAt: String? = null,
    val name: String? = null,
    val prompt: String,
    @SerializedName("prompt_id")
    val promptId: String,
    @SerializedName("updated_at")
    val updatedAt: String? = null
) : Serializable
