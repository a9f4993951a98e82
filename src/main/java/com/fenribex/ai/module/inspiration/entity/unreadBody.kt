/*
 * Immutable pair of a non-null wsid string and an Int pid.
 */
package com.fenribex.ai.module.inspiration.entity

data class unreadBody(
    val wsid: String,
    val pid:Int
)
