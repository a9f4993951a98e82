/*
 * Holds a trans string and a page size together.
 */
package com.fenribex.ai.module.inspiration.entity

data class PageBodyT(
    val trans: String, val page_size: Int
)
