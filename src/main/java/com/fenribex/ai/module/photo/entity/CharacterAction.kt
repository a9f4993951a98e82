/*
 * Sealed base pairing actor and file ids with an optional error.
 */
package com.fenribex.ai.module.photo.entity

sealed class CharacterAction(
    val actorIds: List<String>?,
    val fileIds: List<String>,
    private val error: Throwable? = null
) {
    val isSuccessful: Boolean
        get() = error == null
}
