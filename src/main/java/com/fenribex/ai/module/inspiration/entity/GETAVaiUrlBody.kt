/*
 * Holds an object_key string and a need_media flag that defaults to false.
 */
package com.fenribex.ai.module.inspiration.entity

data class GETAVaiUrlBody(
    val object_key: String,
    val need_media: Boolean = false
)
