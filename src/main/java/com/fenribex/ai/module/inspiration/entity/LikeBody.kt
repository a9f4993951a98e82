/*
 * Pairs a crc_id string with an integer action; both are required.
 */
package com.fenribex.ai.module.inspiration.entity

data class LikeBody(
    val crc_id: String,
    val action: Int,
)
