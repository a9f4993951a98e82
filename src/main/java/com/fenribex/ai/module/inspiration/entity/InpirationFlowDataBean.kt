/*
 * Holds one page of an inspiration feed as Gson reads it from JSON, with page number, page size,
 * total count and the item list.
 */
package com.fenribex.ai.module.inspiration.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class InpirationFlowDataBean(
    @SerializedName("algorithm")
    var algorithm: String? = null,
    @SerializedName("current_page")
    var currentPage: Int? = null,
    @SerializedName("list")
    var list: ArrayList<WorkItem>? = null,
    @SerializedName("per_page")
    var perPage: Int? = null,
    @SerializedName("track")
    var track: Track? = null,
    @SerializedName("total")
    var total: Int? = null,
    var paginate: Paginate? = null
): Serializable
