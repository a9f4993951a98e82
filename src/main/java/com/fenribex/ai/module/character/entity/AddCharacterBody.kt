/*
 * Request payload for addCharacter pairing a name with a file_id; subject_num may be null.
 */
package com.fenribex.ai.module.character.entity

import java.io.Serializable

data class AddCharacterBody(
    val name: String,
    val file_id: String,
    val subject_num: Int?,
) : Serializable
