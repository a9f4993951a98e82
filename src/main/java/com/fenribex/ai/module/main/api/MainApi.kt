/*
 * Retrofit declares a suspending POST with an absolute URL and no body, whose reply is parsed into
 * a nullable NewUserRes.
 */
package com.fenribex.ai.module.main.api

import com.fenribex.ai.module.main.entity.NewUserRes
import retrofit2.http.POST

interface MainApi {
    @POST("https://api.studio.example/v1/studio/agent/task/create-check")
    suspend fun createCheck(): NewUserRes?
}
