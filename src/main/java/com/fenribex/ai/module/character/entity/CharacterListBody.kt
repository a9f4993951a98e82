/*
 * Paging, sorting and search options for getCharacters; every field is optional and defaults to
 * null.
 */
package com.fenribex.ai.module.character.entity

import java.io.Serializable

data class CharacterListBody(
    val page: Int? = null,
    val page_size: Int? = null,
    val order_by: String? = null,
    val order_direction: String? = null,
    val query: String? = null,
) : Serializable
