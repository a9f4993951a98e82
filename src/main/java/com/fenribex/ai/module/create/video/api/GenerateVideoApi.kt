/*
 * Declares the Retrofit calls that start video generation on a remote service from image, video,
 * reference-video, reference-image or text input. Each call is a suspend function, so callers must
 * run it in a coroutine. Each sends its request body as a POST to an absolute URL and returns a
 * nullable response object.
 */
package com.fenribex.ai.module.create.video.api

import com.fenribex.ai.module.create.video.entity.ImageToVideoBody
import com.fenribex.ai.module.create.video.entity.ImageToVideoResponse
import com.fenribex.ai.module.create.video.entity.ReferVideoToVideoBody
import com.fenribex.ai.module.create.video.entity.ReferenceToVideoBody
import com.fenribex.ai.module.create.video.entity.TextToVideoBody
import com.fenribex.ai.module.create.video.entity.VideoToVideoBody
import com.fenribex.ai.module.create.video.entity.VideoToVideoResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Three methods also send an X-Model-Ver header. Its Kotlin default applies when a Kotlin caller
 * omits the argument, and passing null makes Retrofit leave the header out. videoToVideo and
 * referVideoToVideo send no such header and return different response types.
 */
interface  GenerateVideoApi {

    /**
     * @description 图生视频
     */
    @POST("https://api.vidgen.example/v1/vidgen/ai/image-to-video")
    suspend fun imageToVideo(
        @Body body: ImageToVideoBody,
        @Header("X-Model-Ver") modelVersion: String? = "tomoviee_2.0",
    ): ImageToVideoResponse?

    /**
     * @description 视频生视频
     */
    @POST("https://api.vidgen.example/v1/vidgen/ai/video-to-video")
    suspend fun videoToVideo(
        @Body body: VideoToVideoBody
    ): ImageToVideoResponse?

    /**
     * @description 参考视频生视频
     */
    @POST("https://api.vidgen.example/v1/vidgen/ai/refer-video-to-video")
    suspend fun referVideoToVideo(
        @Body body: ReferVideoToVideoBody
    ): VideoToVideoResponse?

    /**
     * @description 参考图生视频
     */
    @POST("https://api.vidgen.example/v1/vidgen/ai/refer-image-to-video")
    suspend fun referToVideo(
        @Body body: ReferenceToVideoBody,
        @Header("X-Model-Ver") modelVersion: String? = "tomoviee_2.0",
    ): ImageToVideoResponse?

    /**
     * @description 文生视频
     */
    @POST("https://api.vidgen.example/v1/vidgen/ai/text-to-video")
    suspend fun textToVideo(
        @Body body: TextToVideoBody,
        @Header("X-Model-Ver") modelVersion: String? = "tomoviee_2.0",
    ): ImageToVideoResponse?
}
