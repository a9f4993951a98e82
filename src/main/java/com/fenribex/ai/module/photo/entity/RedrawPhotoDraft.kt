/*
 * Holds an optional prompt and origin image URI, both null by default.
 */
package com.fenribex.ai.module.photo.entity

data class RedrawPhotoDraft(
    val prompt: String? = null,
    val originImageUri: String? = null,
)
