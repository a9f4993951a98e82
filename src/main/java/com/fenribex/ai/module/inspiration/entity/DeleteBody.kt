/*
 * Carries a single crc_id string, named exactly as its serialized key.
 */
package com.fenribex.ai.module.inspiration.entity

data class DeleteBody(
    val crc_id: String
)
