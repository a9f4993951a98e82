/*
 * Category ids and names plus result page, rank and algorithm; every field defaults to null.
 */
package com.fenribex.ai.module.inspiration.entity

data class TrackParam(
    var primaryCateId: String? = null,
    var primaryCateName: String? = null,
    var secondCateId: String? = null,
    var secondCateName: String? = null,
    var res_page : Int? = null,
    var res_rank_id : Int?= null,
    var res_algorithm : String? = null
)
