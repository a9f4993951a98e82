/*
 * Submission body: qid, lang and result entries, with result defaulting to an empty list.
 */
package com.fenribex.ai.module.common.ui.questionnaire.entity

import java.io.Serializable

data class QuestionnaireSubmitBody(
    val qid: Long? = null,
    val lang: String? = null,
    val result: List<QuestionnaireSubmitResultBody> = emptyList()
): Serializable
