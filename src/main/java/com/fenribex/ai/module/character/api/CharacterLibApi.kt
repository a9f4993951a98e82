/*
 * Declares the Retrofit endpoints for listing, adding, updating and deleting characters and for
 * image recognition. Callers get an instance from create() and call the suspend functions from a
 * coroutine, each sending its body object as the request body.
 */
package com.fenribex.ai.module.character.api

import com.fenribex.ai.module.character.entity.AddCharacterBody
import com.fenribex.ai.module.character.entity.CharacterList
import com.fenribex.ai.module.character.entity.CharacterListBody
import com.fenribex.ai.module.character.entity.DeleteCharacterBody
import com.fenribex.ai.module.character.entity.ImageRecognitionBody
import com.fenribex.ai.module.character.entity.PhotoTaskRespData
import com.fenribex.ai.module.character.entity.UpdateCharacterBody
import com.fenribex.ai.module.common.helper.http.RetrofitClient
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface CharacterLibApi {
    /**
     * Each path is an absolute URL, so Retrofit uses it as given instead of resolving it against a
     * base URL.
     */
    @POST("https://api.service.example/v1/app/asset/actor")
    suspend fun addCharacter(@Body body: AddCharacterBody): Any?

    @POST("https://api.service.example/v1/app/asset/actor/list")
    suspend fun getCharacters(@Body body: CharacterListBody): CharacterList?

    @PUT("https://api.service.example/v1/app/asset/actor/{actor_id}")
    suspend fun updateCharacter(
        @Path("actor_id") actor_id: String,
        @Body body: UpdateCharacterBody,
    )

    /**
     * Declared non-null, unlike the add and list calls, so a response without a body fails instead
     * of returning null.
     */
    @POST("https://api.service.example/v1/app/ai/image-recognition")
    suspend fun imageRecognition(@Body body: ImageRecognitionBody): PhotoTaskRespData

    /**
     * Returns Unit, so the caller learns only whether the call completed or threw.
     */
    @POST("https://api.service.example/v1/app/asset/actor/delete")
    suspend fun deleteCharacters(@Body body: DeleteCharacterBody)

    companion object {
        // Delegates to RetrofitClient.create to build the implementation.
        fun create(): CharacterLibApi {
            return RetrofitClient.create(CharacterLibApi::class.java)
        }
    }
}
