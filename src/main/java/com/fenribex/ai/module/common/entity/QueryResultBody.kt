/*
 * Request body for querying task results by type, serialized by Gson; pid defaults to
 * LanguageInstance.productId() at construction.
 */
package com.fenribex.ai.module.common.entity

import com.google.gson.annotations.SerializedName
import com.fenribex.ai.module.common.lang.LanguageInstance
import java.io.Serializable

data class QueryResultBody(
    @SerializedName("task_type") val taskType: Int,
    val pid: Int = LanguageInstance.productId(),
    @SerializedName("task_ids")
    val taskIds: Array<String>? = null
): Serializable
