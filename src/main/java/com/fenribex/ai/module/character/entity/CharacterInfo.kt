/*
 * One character record from the list response. The constructor requires only actor_id, and name
 * alone is var, so it can change on an existing instance.
 */
package com.fenribex.ai.module.character.entity

import java.io.Serializable

data class CharacterInfo(
    val actor_id: String,
    var name: String? = null,
    val file_id: String? = null,
    val download_url: String? = null,
    val sort: Int? = null,
    val type: Int? = null,
    val subject_num: Int = 0,
    val created_at: String? = null,
    val updated_at: String? = null,
) : Serializable
