/*
 * Pairs a wsid of any Number subtype with an integer action code.
 */
package com.fenribex.ai.module.inspiration.entity

data class FollowBody(
    val wsid: Number,
    val action: Int
)
