/*
 * Groups page, res_id, res_slug and from values, each nullable.
 */
package com.fenribex.ai.module.inspiration.entity

data class ShareBody(
    val page: String?, val res_id: String?, val res_slug: String?,val from: Int?
)
