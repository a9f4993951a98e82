/*
 * Gson-mapped description of a file: its type, id, format, nested MetaInfo and signed URL.
 */
package com.fenribex.ai.module.inspiration.entity

import com.google.gson.annotations.SerializedName

/**
 * Only signUrl is a var, so it can be replaced after parsing.
 */
data class  AvaiUrlData(
    @SerializedName("file_type") val fileType: String? = null,
    @SerializedName("file_id") val fileId: String? = null,
    @SerializedName("format") val format: String? = null,
    @SerializedName("meta_info") val metaInfo: MetaInfo? = null,
    @SerializedName("sign_url") var signUrl: String? = null
): java.io.Serializable
