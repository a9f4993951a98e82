/*
 * Paging request whose page, page_size and act_slug must all be supplied, since none has a
 * default.
 */
package com.fenribex.ai.module.intangible.entity

data class WorklistRequestBody(
    val page: Int,
    val page_size: Int,
    val act_slug: String
)
