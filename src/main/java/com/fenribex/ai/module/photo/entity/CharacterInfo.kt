/*
 * Serializable record with a required actor_id; only name is mutable, and subject_num defaults to
 * zero when omitted.
 */
package com.fenribex.ai.module.photo.entity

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
    val updated_at: String? = null
) : Serializable
