/*
 * Holds one character record and is Serializable, so it can go through Java serialization; name is
 * the only mutable field, and subject_num defaults to 0 rather than null.
 */
package com.fenribex.ai.app

import java.io.Serializable

data class CharacterInfo(val actor_id: String,
                         var name: String? = null,
                         val file_id: String? = null,
                         val download_url: String? = null,
                         val sort: Int? = null,
                         val type: Int? = null,
                         val subject_num: Int = 0,
                         val created_at: String? = null,
                         val updated_at: String? = null) : Serializable
