package com.fenribex.ai.module.common.entity

import java.io.Serializable

/**
 * Only taskType and prompt have no default, so every caller must supply them; all other fields may
 * be left out. Every field is a String, Boolean or number type, so the object can be
 * Java-serialized as a whole.
 */
data class AudioGenerateConfigEntity(
    val isFromTaskDetail: Boolean = false,
    val taskType: String,           //任务类型
    val taskId: String? = null,             //任务 id
    val prompt: String,             //任务内容
    val count: Int = 1,             //生成数量
    val duration: Float? = null,       //时长
    val cover: String? = null,         //封面
    val firstImageFileId: String? = null,            //首帧图
    val tailImageFileId: String? = null,             //尾帧图
    val voiceId: String? = null,                     //音色 id
    val videoFileId: String? = null,                 //视频 id
    val tracingResId: String? = null,                //跟录音频 id
    val tracingOriginId: String? = null,                //跟录原声 id
    val emotionChoice: String? = null,         //调整 emotion_choice
    val loudnessAdjustment: Int? = null,          //音量调整
    val speedAdjustment: Float? = null,            //速度调整
    val keyAdjustment: Int? = null,               //音调调整
    val shareId: String? = null                   //分享的 id
) : Serializable
