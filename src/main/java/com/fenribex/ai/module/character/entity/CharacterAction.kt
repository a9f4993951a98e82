/*
 * Base outcome of a character add, update or delete, holding the affected ids and any error.
 */
package com.fenribex.ai.module.character.entity

sealed class CharacterAction(
    val actorIds: List<String>?,
    val fileIds: List<String>,
    private val error: Throwable? = null,
) {
    /**
     * Success means only that no error was given; the id lists are not checked.
     */
    val isSuccessful: Boolean get() = error == null
}
