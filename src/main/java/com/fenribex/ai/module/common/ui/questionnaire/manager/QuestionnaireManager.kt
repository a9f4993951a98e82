package com.fenribex.ai.module.common.ui.questionnaire.manager

import android.content.Intent
import com.fenribex.ai.module.common.helper.http.RetrofitClient
import com.fenribex.ai.module.common.ui.questionnaire.QuestionnaireFirstActivity
import com.fenribex.ai.module.common.ui.questionnaire.QuestionnaireSecondActivity
import com.fenribex.ai.module.common.ui.questionnaire.api.QuestionnaireApi
import com.fenribex.ai.module.common.ui.questionnaire.entity.QuestionnaireListEntity
import com.fenribex.ai.module.common.ui.redeem.manager.RedeemManager
import com.ws.libs.app.AppManager

object QuestionnaireManager {

    private val api = RetrofitClient.create(QuestionnaireApi::class.java)
    private var lastQuestionnaireListEntity: QuestionnaireListEntity? = null

    /**
     * Keeps the questionnaire when the user has not filled it yet; failures are only printed and
     * leave nothing to show.
     */
    suspend fun prepareQuestionnaire() {
        lastQuestionnaireListEntity = null
        try {
            if (api.getCheckHasQuestionnaire().is_complete == 1) return
            lastQuestionnaireListEntity = api.getQuestionnaireList().takeIf { it.topic.isNotEmpty() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * True when there is no questionnaire to fill: already filled, or none came back.
     */
    suspend fun checkHasQuestionnaire(): Boolean {
        return lastQuestionnaireListEntity == null
    }

    /**
     * After a submit or skip the questionnaire screens close and the register gift shows on the page
     * below them.
     */
    fun afterSubmitQuestionnaire() {
        lastQuestionnaireListEntity = null
        RedeemManager.tryShowGiftDialog()
        AppManager.finishActivity(QuestionnaireSecondActivity::class.java)
        AppManager.finishActivity(QuestionnaireFirstActivity::class.java)
    }

    fun tryShowQuestionnaire() {
        val entity = lastQuestionnaireListEntity ?: return
        val activity = AppManager.topActivity ?: return
        activity.startActivity(Intent(activity, QuestionnaireFirstActivity::class.java).apply {
            putExtra("ARG_ENTITY", entity)
        })
    }

}
