/*
 * One result entry: tid, an oids list, gap-filling text and AnsAdditionEntity extras, each
 * nullable and defaulting to null.
 */
package com.fenribex.ai.module.common.ui.questionnaire.entity

import java.io.Serializable

data class QuestionnaireSubmitResultBody(
    val tid: Long? = null,
    val oids: List<Long>? = null,
    val gap_filling_answer: String? = null,
    val ans_addition: List<AnsAdditionEntity>? = null
): Serializable
