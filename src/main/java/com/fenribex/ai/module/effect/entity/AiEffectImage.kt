/*
 * Pairs an image's local file path with its file id; either may be null.
 */
package com.fenribex.ai.module.effect.entity

data class AiEffectImage(
    val localFilePath: String? = null,
    val fileId: String? = null,
)
