package com.fenribex.ai.module.common.helper.oss

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 获取URL body
 */
data class OssUrlsBody(
    @SerializedName("oss_urls")
    val ossUrls: List<String>,
    @SerializedName("business_type")
    val businessType: Int = -1
) : Serializable
