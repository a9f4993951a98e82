/*
 * Declares Retrofit suspend endpoints that submit AI image jobs: text-to-image,
 * reference-image-to-image, redraw and image recognition. Each returns a nullable
 * PhotoTaskRespData. The three generation calls take an optional X-Model-Ver header. When that
 * value is left null, Retrofit omits the header from the request. Get an instance from create(),
 * which delegates to RetrofitClient.
 */
package com.fenribex.ai.module.photo.api

import com.fenribex.ai.module.common.helper.http.RetrofitClient
import com.fenribex.ai.module.photo.entity.ImageRecognitionBody
import com.fenribex.ai.module.photo.entity.PhotoTaskRespData
import com.fenribex.ai.module.photo.entity.RedrawToImageBody
import com.fenribex.ai.module.photo.entity.ReferImageToImageBody
import com.fenribex.ai.module.photo.entity.TextToImageBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * 图片相关接口
 */
interface PhotoApi {

    /**
     * Passing a model value selects the model through the header; imageRecognition below has no
     * such parameter.
     */
    @POST("https://api.service.example/v1/app/ai/text-to-image")
    suspend fun textToImage(
        @Body body: TextToImageBody,
        @Header("X-Model-Ver") model: String? = null
    ): PhotoTaskRespData?

    @POST("https://api.service.example/v1/app/ai/refer-image-to-image")
    suspend fun referImageToImage(
        @Body body: ReferImageToImageBody,
        @Header("X-Model-Ver") model: String? = null
    ): PhotoTaskRespData?

    @POST("https://api.service.example/v1/app/ai/redraw-to-image")
    suspend fun redrawToImage(
        @Body body: RedrawToImageBody,
        @Header("X-Model-Ver") model: String? = null
    ): PhotoTaskRespData?

    @POST("https://api.service.example/v1/app/ai/image-recognition")
    suspend fun imageRecognition(@Body body: ImageRecognitionBody): PhotoTaskRespData?

    companion object {
        fun create(): PhotoApi {
            return RetrofitClient.create(PhotoApi::class.java)
        }
    }
}
