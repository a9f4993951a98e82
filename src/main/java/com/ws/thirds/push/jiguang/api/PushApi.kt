/*
 * Retrofit endpoint that posts the device's registration ID as the JSON request body.
 */
package com.ws.thirds.push.jiguang.api

import retrofit2.http.Body
import retrofit2.http.POST

interface PushApi {
    @POST("https://push-api.example/api/v1/prodweb/jpush/token")
    suspend fun asyncJPushToken(@Body body: JPushRequest): Any?
}
