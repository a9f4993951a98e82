/*
 * Declares the Retrofit service for the audio features: soundtrack, sound-effect, music and speech
 * generation, voice lists and previews, text language checks, voice cloning and config lookup.
 * Every endpoint is an absolute URL, so the client's base URL does not change where these requests
 * go. Generation and clone requests return a task or created-audio entity for the caller to follow
 * up. The clone list and clone delete responses come wrapped in BaseResponse, while the other
 * calls return the bare entity.
 */
package com.fenribex.ai.module.audio.api

import com.fenribex.ai.module.audio.entity.CheckTextLanguageBody
import com.fenribex.ai.module.audio.entity.CheckTextLanguageEntity
import com.fenribex.ai.module.audio.entity.CloneVoiceBody
import com.fenribex.ai.module.audio.entity.CloneVoiceDetailsEntity
import com.fenribex.ai.module.audio.entity.CreateAudioEntity
import com.fenribex.ai.module.audio.entity.TaskEntity
import com.fenribex.ai.module.audio.entity.TextToMusicBody
import com.fenribex.ai.module.audio.entity.TextToVoiceBody
import com.fenribex.ai.module.audio.entity.VideoSoundTrackBody
import com.fenribex.ai.module.audio.entity.VoiceListEntity
import com.fenribex.ai.module.audio.entity.VoiceListenEntity
import com.fenribex.ai.module.common.entity.ConfigData
import com.fenribex.ai.module.common.helper.http.BaseResponse

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit builds the implementation. Each suspend method sends its request when called and
 * converts the body to the declared type, throwing if the request fails. In getVoiceListenUrl, the
 * speech rate, pitch rate and voice style are sent as plain string query values.
 */
interface CreateMusicAudioApi {

    /**
     * 视频配乐创建
     */
    @POST("https://api.service.example/v1/app/ai/video-soundtrack")
    suspend fun createVideoSoundTrack(@Body videoSoundTrackBody: VideoSoundTrackBody): TaskEntity

    /**
     * 文本转音效
     */
    @POST("https://api.service.example/v1/app/ai/text-to-sfx")
    suspend fun createTextToAudio(@Body textTo: TextToMusicBody): CreateAudioEntity

    /**
     * 根据描述创建音乐
     */
    @POST("https://api.service.example/v1/app/ai/text-to-music")
    suspend fun createTextToMusic(@Body textTo: TextToMusicBody): CreateAudioEntity

    /**
     * 根据文本创建音频
     */
    @POST("https://api.service.example/v1/app/ai/text-to-speech")
    suspend fun createTextToVoice(@Body textToVoice: TextToVoiceBody): TaskEntity

    /**
     * 语音列表
     */
    @GET("https://api.service.example/v1/app/ai/text-to-speech/voice/list")
    suspend fun getVoiceList(
        @Query("pid") pid: String,
        @Query("platform_id") platformId: String = "11")
    : VoiceListEntity

    /**
     * 根据模板id获取试听地址
     */
    @GET("https://api.service.example/v1/app/ai/text-to-speech/voice")
    suspend fun getVoiceListenUrl(
        @Query("tpl_id") tplId: String,
        @Query("speech_rate") speechRate: String,
        @Query("pitch_rate") pitchRate: String,
        @Query("voice_style") voiceStyle: String,
    ): VoiceListenEntity

    /**
     * 检查文本是否是正确的语言
     */
    @POST("https://api.service.example/v1/app/check-language")
    suspend fun checkLanguageByText(
        @Body checkTextLanguageBody: CheckTextLanguageBody
    ): List<CheckTextLanguageEntity>

    /**
     * 创建训练的语音音频
     */
    @POST("https://api.service.example/v1/app/ai/voice-clone")
    suspend fun cloneVoice(@Body cloneVoice: CloneVoiceBody): TaskEntity

    /**
     * 获取克隆音频列表
     */
    @GET("https://api.service.example/v1/app/ai/voice-clone-list")
    suspend fun getCloneToneList(): BaseResponse<List<CloneVoiceDetailsEntity>>

    /**
     * 获取克隆音频详情
     */
    @GET("https://api.service.example/v1/app/voice-clone/{task_id}")
    suspend fun getCloneVoiceDetails(@Path("task_id") taskId: String): CloneVoiceDetailsEntity

    /**
     * 删除克隆
     */
    @DELETE("https://api.service.example/v1/app/ai/voice-clone/{task_id}")
    suspend fun deleteCloneVoice(@Path("task_id") taskId: String): BaseResponse<TaskEntity>


    /**
     * Reads one config entry by key. module_name defaults to sys, but lang has no default and
     * comes after a defaulted parameter, so callers must pass it by name or supply all three
     * arguments.
     */
    @GET("https://api.service.example/v1/app/config")
    suspend fun getConfigData(
        @Query("key") key: String,
        @Query("module_name") moduleName: String = "sys",
        @Query("lang") lang: String
    ): ConfigData
}
