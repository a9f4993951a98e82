/*
 * Keeps a saved draft's images, which may be null, and its input text.
 */
package com.fenribex.ai.module.effect.entity

data class AiEffectDraft(
    val items: List<AiEffectImage?>? = null,
    val inputText: String? = null,
    )
