/*
 * Requests a temporary client token from an account service; the body defaults to a new
 * TempTokenBody, so callers may omit it.
 */
package com.fenribex.ai.module.common.api

import com.fenribex.ai.module.common.entity.account.TempTokenBody
import com.fenribex.ai.module.common.entity.account.TempTokenVo

import retrofit2.http.Body
import retrofit2.http.POST

interface TokenApi {
    @POST("https://account.vendor.example/v3/user/client/token")
    suspend fun tempToken(@Body body: TempTokenBody = TempTokenBody()): TempTokenVo
}
