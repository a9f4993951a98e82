/*
 * Feedback payload made of optional free text plus optional tag names.
 */
package com.fenribex.ai.module.task.entity

import java.io.Serializable

data class FeedbackContent(
    val content: String? = null,
    val tags: List<String>? = null): Serializable
