/*
 * Serializable completion-check result; is_complete holds the status as a nullable Int.
 */
package com.fenribex.ai.module.common.ui.questionnaire.entity

import java.io.Serializable

data class QuestionnaireCheckEntity(
    //是否填写过问卷
    val is_complete: Int? = null,

) : Serializable
