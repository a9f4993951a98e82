/*
 * Retrofit interface that fetches one remote config entry by key, module and language.
 */
package com.fenribex.ai.module.common.helper.config

import com.fenribex.ai.module.common.entity.ConfigData

import retrofit2.http.GET
import retrofit2.http.Query

interface ConfigApi {

    /**
     * An absolute URL here bypasses the client's base URL.
     */
    @GET("https://api.appvendor.example/v1/app/config")
    suspend fun getConfigData(
        @Query("key") key: String,
        @Query("module_name") moduleName: String = "sys",
        @Query("lang") lang: String,
    ): ConfigData
}
