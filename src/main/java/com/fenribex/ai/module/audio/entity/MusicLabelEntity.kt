package com.fenribex.ai.module.audio.entity

import java.io.Serializable

/**
 * Pairs an id and title with a list of strings; without annotations, keys equal property names.
 */
data class MusicLabelEntity(
    val id: Int,
    val list: List<String>,
    val title: String
): Serializable
