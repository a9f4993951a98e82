/*
 * Wraps a single file id; a null actorId leaves actorIds null, not empty.
 */
package com.fenribex.ai.module.photo.entity

class CharacterAddAction(
    actorId: String? = null,
    fileId: String,
    error: Throwable? = null
) : CharacterAction(
    actorIds = actorId?.let { listOf(it) },
    fileIds = listOf(fileId),
    error = error
)
