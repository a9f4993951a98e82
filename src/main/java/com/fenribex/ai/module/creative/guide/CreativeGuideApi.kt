/*
 * Declares the Retrofit calls for creative chat sessions. Each call posts its body and returns the
 * decoded response, which may be null. Closing a session sends back the CreativeSessionEntity that
 * session creation returned.
 */
package com.fenribex.ai.module.creative.guide

import com.fenribex.ai.module.common.entity.CreativeSessionBody
import com.fenribex.ai.module.common.entity.CreativeSessionEntity
import com.fenribex.ai.module.common.entity.SessionListBody
import com.fenribex.ai.module.common.entity.SessionListEntity
import retrofit2.http.Body
import retrofit2.http.POST

interface CreativeGuideApi {

    @POST("https://api.service.example/v1/app/ai/chat/session/create")
    suspend fun createSession(@Body body: CreativeSessionBody): CreativeSessionEntity?

    @POST("https://api.service.example/v1/app/ai/chat/session/list")
    suspend fun getSessionList(@Body body: SessionListBody): SessionListEntity?

    @POST("https://api.service.example/v1/app/ai/chat/abort")
    suspend fun closeSession(@Body body: CreativeSessionEntity):Any?
}
