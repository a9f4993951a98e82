/*
 * Carries wsid, page, page_size and type as Ints; all four are required and non-null.
 */
package com.fenribex.ai.module.inspiration.entity

data class UserWorkBody(val wsid: Int, val page: Int, val page_size: Int, val type: Int)
