/*
 * Outcome of deleting characters, passing its id lists and error unchanged to CharacterAction.
 */
package com.fenribex.ai.module.character.entity

class CharacterDeleteAction(
    actorIds: List<String>? = null,
    fileIds: List<String>,
    error: Throwable? = null,
) : CharacterAction(actorIds, fileIds, error)
