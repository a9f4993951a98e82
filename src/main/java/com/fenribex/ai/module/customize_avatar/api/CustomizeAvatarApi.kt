/*
 * Declares a Retrofit suspend call that POSTs a customized-avatar form as the request body and
 * returns an untyped response.
 */
package com.fenribex.ai.module.customize_avatar.api

import retrofit2.http.Body
import retrofit2.http.POST

interface CustomizeAvatarApi {
    @POST("https://api.avatarapp.example/v1/app/customized_avatar_form")
    suspend fun postCustomizeAvatarForm(@Body body: CustomizeAvatarFormBody): Any
}
