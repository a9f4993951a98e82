/*
 * Response of getCharacters: a nullable list plus two totals that default to 0.
 */
package com.fenribex.ai.module.character.entity

import java.io.Serializable

data class CharacterList(
    val list: List<CharacterInfo>? = null,
    val total: Int = 0,
    val user_total: Int = 0,
) : Serializable
