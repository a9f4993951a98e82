/*
 * Retrofit interface that posts a create-effect-task body and returns the parsed task response,
 * which may be null. The endpoint is a full URL, which Retrofit uses in place of the client's base
 * URL. create() builds the instance through RetrofitClient.
 */
package com.fenribex.ai.module.effect.api

import com.fenribex.ai.module.common.helper.http.RetrofitClient
import com.fenribex.ai.module.effect.entity.CreateAIEffectBody
import com.fenribex.ai.module.effect.entity.CreateAIEffectTaskResp
import retrofit2.http.Body
import retrofit2.http.POST

interface AiEffectApi {

    /**
     * 创建玩图任务
     *
     * @param body 创建任务请求体 [CreateAIEffectBody]
     * @return 创建任务响应 [CreateAIEffectTaskResp]
     */
    @POST("https://api.effects.example/v1/app/ai/effect")
    suspend fun createAIEffect(@Body body: CreateAIEffectBody): CreateAIEffectTaskResp?

    companion object {
        /**
         * 获取 [AiEffectApi] 实例
         *
         * @return [AiEffectApi] 实例
         */
        fun create(): AiEffectApi = RetrofitClient.create(AiEffectApi::class.java)
    }
}
