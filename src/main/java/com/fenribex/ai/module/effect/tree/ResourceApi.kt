/*
 * Declares Retrofit suspend endpoints for a category tree, a resource list requested by POST body,
 * and single-resource info; create() passes this interface to RetrofitClient.
 */
package com.fenribex.ai.module.effect.tree

import com.fenribex.ai.module.common.helper.http.RetrofitClient
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ResourceApi {

    /**
     * Absolute URLs in these annotations replace any base URL; rootNode defaults to 0.
     */
    @GET("https://api.example/v1/app/crc/category/tree")
    suspend fun getCrcCategoryTree(@Query("root_node") rootNode: Int = 0): ResourceTree

    @POST("https://api.example/v1/app/crc/resource/list")
    suspend fun getCrcResourceList(@Body body: ResourceNodeListBody): ResourceNodeList

    /**
     * Retrofit omits the code query parameter when it is null.
     */
    @GET("https://api.example/v1/app/crc/resource/info")
    suspend fun getCrcResourceInfo(
        @Query("id") id: Long,
        @Query("code") code: String? = null
    ): ResourceNode

    companion object {
        fun create(): ResourceApi = RetrofitClient.create(ResourceApi::class.java)
    }
}
