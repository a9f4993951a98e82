/*
 * Outcome of adding one character; a null actorId gives null actorIds, not an empty list.
 */
package com.fenribex.ai.module.character.entity

class CharacterAddAction(
    actorId: String? = null,
    fileId: String,
    error: Throwable? = null,
) : CharacterAction(
    actorId?.let { listOf(it) },
    listOf(fileId),
    error
)
