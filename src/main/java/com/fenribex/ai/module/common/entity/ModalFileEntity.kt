/*
 * Gson maps file_id, file_name and from_work_id onto camelCase fields, while url is read under its
 * own name; every field is a nullable String.
 */
package com.fenribex.ai.module.common.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ModalFileEntity(
    @SerializedName("file_id")
    val fileId: String? = null,
    @SerializedName("file_name")
    val fileName: String? = null,
    @SerializedName("from_work_id")
    val fromWorkId: String? = null,
    val url: String? = null
) : Serializable
