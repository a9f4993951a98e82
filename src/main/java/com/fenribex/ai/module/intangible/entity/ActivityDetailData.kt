/*
 * Holds one activity record that Gson builds from JSON. Each `@SerializedName` maps a snake_case
 * key such as end_time or ext_data to a camelCase property.
 */
package com.fenribex.ai.module.intangible.entity

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON leaves null.
 * start_time and end_time are plain Int values, and ext_data nests an ExtData object.
 */
data class ActivityDetailData(
    @SerializedName("content")
    val content: String? = null,
    @SerializedName("desc")
    val desc: String? = null,
    @SerializedName("dynamic_thumbs")
    val dynamicThumbs: String? = null,
    @SerializedName("end_time")
    val endTime: Int? = null,
    @SerializedName("ext_data")
    val extData: ExtData? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("product_line")
    val productLine: Int? = null,
    @SerializedName("show_status")
    val showStatus: String? = null,
    @SerializedName("slug")
    val slug: String? = null,
    @SerializedName("start_time")
    val startTime: Int? = null,
    @SerializedName("status")
    val status: Int? = null,
    @SerializedName("thumbs")
    val thumbs: String? = null
)
