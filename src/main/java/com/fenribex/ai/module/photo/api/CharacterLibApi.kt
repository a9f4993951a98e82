/*
 * Declares the Retrofit suspend endpoints for listing, adding, deleting and updating entries in
 * the actor asset library. Each call sends its body object to an absolute URL, which Retrofit uses
 * in place of any base URL. Get an implementation from create(), which delegates to
 * RetrofitClient, and call the methods from a coroutine.
 */
package com.fenribex.ai.module.photo.api

import com.fenribex.ai.module.common.helper.http.RetrofitClient
import com.fenribex.ai.module.photo.entity.AddCharacterBody
import com.fenribex.ai.module.photo.entity.CharacterList
import com.fenribex.ai.module.photo.entity.CharacterListBody
import com.fenribex.ai.module.photo.entity.DeleteCharacterBody
import com.fenribex.ai.module.photo.entity.UpdateCharacterBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * 角色库接口。
 */
interface CharacterLibApi {

    @POST("https://api.service.example/v1/app/asset/actor/list")
    suspend fun getCharacters(@Body body: CharacterListBody): CharacterList?

    @POST("https://api.service.example/v1/app/asset/actor")
    suspend fun addCharacter(@Body body: AddCharacterBody): Any

    @POST("https://api.service.example/v1/app/asset/actor/delete")
    suspend fun deleteCharacters(@Body body: DeleteCharacterBody)

    /**
     * The actor_id argument fills the {actor_id} path segment.
     */
    @PUT("https://api.service.example/v1/app/asset/actor/{actor_id}")
    suspend fun updateCharacter(@Path("actor_id") actor_id: String, @Body body: UpdateCharacterBody)

    companion object {
        fun create(): CharacterLibApi {
            return RetrofitClient.create(CharacterLibApi::class.java)
        }
    }
}
