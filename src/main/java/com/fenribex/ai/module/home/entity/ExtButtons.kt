/*
 * Pairs an optional id with an optional title, both defaulting to null.
 */
package com.fenribex.ai.module.home.entity

import java.io.Serializable

data class ExtButtons(
    val id: String? = null,
    val title: String? = null
):Serializable
