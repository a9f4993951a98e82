package com.fenribex.ai.module.audio.entity

import java.io.Serializable

/**
 * Groups a key, an integer sex value and a text string as one Serializable record.
 */
data class Text(
    val key: String,
    val sex: Int,
    val text: String
) : Serializable
