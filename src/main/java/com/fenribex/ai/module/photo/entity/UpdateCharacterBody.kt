/*
 * Serializable payload naming a character and its file_id, with optional sort.
 */
package com.fenribex.ai.module.photo.entity

import java.io.Serializable

data class UpdateCharacterBody(
    val name: String,
    val file_id: String,
    val sort: Int? = null
):Serializable
