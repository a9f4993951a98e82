/*
 * Serializable data holder wrapping a single list of actor id strings.
 */
package com.fenribex.ai.module.character.entity

import java.io.Serializable

data class DeleteCharacterBody(
    val actor_ids: List<String>
) : Serializable
