/*
 * Retrofit suspend endpoints for the registration questionnaire. One call checks whether it was
 * completed, a GET fetches the question list, and a POST submits the answers.
 */
package com.fenribex.ai.module.common.ui.questionnaire.api

import com.fenribex.ai.module.common.ui.questionnaire.entity.QuestionnaireCheckEntity
import com.fenribex.ai.module.common.ui.questionnaire.entity.QuestionnaireListEntity
import com.fenribex.ai.module.common.ui.questionnaire.entity.QuestionnaireSubmitBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface QuestionnaireApi {

    /**
     * 检查是否填写过问卷
     */
    @GET("https://api.service.example/v1/service/op/register-questionnaire/check")
    suspend fun getCheckHasQuestionnaire(

    ): QuestionnaireCheckEntity

    @GET("https://api.service.example/v1/service/op/register-questionnaire")
    suspend fun getQuestionnaireList(): QuestionnaireListEntity

    /**
     * Returns QuestionnaireCheckEntity, so callers can read is_complete straight from the submit
     * response.
     */
    @POST("https://api.service.example/v1/service/op/register-questionnaire")
    suspend fun postSubmitQuestionnaire(@Body body: QuestionnaireSubmitBody): QuestionnaireCheckEntity

}
