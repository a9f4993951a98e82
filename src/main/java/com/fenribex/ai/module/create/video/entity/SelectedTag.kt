/*
 * Pairs a tag's name with its value; tagType defaults to 0.
 */
package com.fenribex.ai.module.create.video.entity

data class SelectedTag(
    val name: String,
    val value: String,
    val tagType: Int? = 0
)
