package com.fenribex.ai.module.photo.entity

import java.io.Serializable

/**
 * @Description DeleteCharacterBody
 */
data class DeleteCharacterBody(
    val actor_ids: MutableList<String>
) : Serializable
