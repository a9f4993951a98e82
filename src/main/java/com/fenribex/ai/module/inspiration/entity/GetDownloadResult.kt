/*
 * Maps the JSON "url" key onto the non-null downloadUrl property.
 */
package com.fenribex.ai.module.inspiration.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GetDownloadResult(
    @SerializedName("url") val downloadUrl: String
) : Serializable
