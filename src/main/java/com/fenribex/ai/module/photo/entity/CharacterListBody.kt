package com.fenribex.ai.module.photo.entity

import java.io.Serializable

/**
 * @Description CharacterListBody
 */
data class CharacterListBody(
    val page: Int? = null,
    val page_size: Int? = null,
    val order_by: String? = null,
    val order_direction: String? = null,
    val query: String? = null,
) : Serializable
