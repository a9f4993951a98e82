/*
 * Holds a name and file id; sort is optional and defaults to null.
 */
package com.fenribex.ai.module.character.entity

import java.io.Serializable

data class UpdateCharacterBody(
    val name: String,
    val file_id: String,
    val sort: Int? = null
) : Serializable
