/*
 * Carries page and page_size integers, both required, with no defaults.
 */
package com.fenribex.ai.module.inspiration.entity

data class PageBody(
    val page: Int,
    val page_size: Int,
)
