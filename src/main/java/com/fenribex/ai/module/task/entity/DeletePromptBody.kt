/*
 * Request body whose promptIds list Gson writes under the prompt_ids key.
 */
package com.fenribex.ai.module.task.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DeletePromptBody(@SerializedName("prompt_ids") val promptIds: List<String>) : Serializable
