/*
 * Serializable holder of a name, a file id and an optional subject_num.
 */
package com.fenribex.ai.module.photo.entity

import java.io.Serializable

data class AddCharacterBody(
    val name: String,
    val file_id: String,
    val subject_num: Int?
) : Serializable
