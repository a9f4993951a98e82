/*
 * Holds a nullable CharacterInfo list; both totals default to zero.
 */
package com.fenribex.ai.module.photo.entity

import java.io.Serializable

data class CharacterList(
    val list: List<CharacterInfo>? = null,
    val total: Int = 0,
    val user_total: Int = 0
): Serializable
