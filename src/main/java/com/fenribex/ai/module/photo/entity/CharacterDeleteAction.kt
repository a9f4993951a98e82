/*
 * Forwards lists of actor and file ids plus an optional error unchanged.
 */
package com.fenribex.ai.module.photo.entity

class CharacterDeleteAction(
    actorIds: List<String>? = null,
    fileIds: List<String>,
    error: Throwable? = null
) : CharacterAction(
    actorIds = actorIds,
    fileIds = fileIds,
    error = error
)
