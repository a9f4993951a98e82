package com.fenribex.ai.module.photo.entity

/**
 * @Description CharacterUpdateAction
 */
class CharacterUpdateAction(
    actorId: String? = null,
    fileId: String,
    error: Throwable? = null,
) : CharacterAction(
    actorId?.let { listOf(it) },
    listOf(fileId),
    error
)
