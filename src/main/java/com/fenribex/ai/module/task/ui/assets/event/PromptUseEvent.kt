/*
 * Wraps one non-null prompt string in an immutable, structurally compared value.
 */
package com.fenribex.ai.module.task.ui.assets.event

data class PromptUseEvent(val prompt: String)
