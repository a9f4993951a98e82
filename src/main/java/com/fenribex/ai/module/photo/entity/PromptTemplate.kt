/*
 * Serializable pair of a template title and prompt text; either may be null.
 */
package com.fenribex.ai.module.photo.entity

import java.io.Serializable

data class PromptTemplate(
    val title: String?,
    val prompt: String?
) : Serializable
