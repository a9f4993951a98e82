/*
 * Outcome of updating one character, wrapping actorId and fileId into one-element lists; a null
 * actorId stays null.
 */
package com.fenribex.ai.module.character.entity

class CharacterUpdateAction(
    actorId: String? = null,
    fileId: String,
    error: Throwable? = null,
) : CharacterAction(
    actorId?.let { listOf(it) },
    listOf(fileId),
    error
)
