package com.fenribex.ai.module.common.ui.questionnaire.manager

import com.fenribex.ai.module.common.helper.http.RetrofitClient
import com.fenribex.ai.module.common.ui.questionnaire.api.QuestionnaireApi
import com.fenribex.ai.module.common.ui.questionnaire.entity.QuestionnaireListEntity

object QuestionnaireManager {

    private val api = RetrofitClient.create(QuestionnaireApi::class.java)
    private var lastQuestionnaireListEntity: QuestionnaireListEntity? = null

    suspend fun prepareQuestionnaire() {
    }

    /**
     * Returns true unconditionally; neither the API nor the cached list entity is consulted.
     */
    suspend fun checkHasQuestionnaire(): Boolean {
        return true
    }

    fun afterSubmitQuestionnaire() {
    }

    fun tryShowQuestionnaire() {
    }

}
