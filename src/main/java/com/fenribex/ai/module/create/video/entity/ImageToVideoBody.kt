/*
 * Describes the JSON request that turns one or two images into a video, built as an immutable
 * value and serialized by Gson. Fields with an annotation use snake_case keys such as
 * first_image_uri. Every other field is written under its Kotlin name, so renaming one changes the
 * key sent.
 */
package com.fenribex.ai.module.create.video.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only prompt must be given. The defaults ask for a 5-second 720p clip at the original ratio, one
 * result, with tag itv. The class is Java-serializable, so the nested MirrorControl must stay
 * Serializable too.
 */
data class ImageToVideoBody(
    val width: Int? = null,// 宽度
    val height: Int? = null,// 高度
    val refreshId: Int = 0,
    @SerializedName("first_image_uri")
    val firstImageUri: String? = null,//图片url
    @SerializedName("tail_image_uri")
    val tailImageUri: String? = null,//尾帧URL
    val prompt: String,//提示词
    @SerializedName("mirror_control")
    val mirrorControl: MirrorControl = MirrorControl(),
    val resolution: String? = "720p",//分辨率
    val duration: Int? = 5,//时长（秒）
    val ratio: String? = "original",//比例
    val currentTag: String = "itv",
    @SerializedName("user_data")
    val userData: String? = null,
    @SerializedName("track_data")
    val trackData: String? = null,
    @SerializedName("parent_task_id")
    val parentTaskId: String? = null,
    @SerializedName("tracing_res_id")
    val tracingResId: String? = null,
    @SerializedName("tracing_origin_id")
    val tracingOriginId: String? = null,
    @SerializedName("model_ver")
    val modelVer: String? = null,
    @SerializedName("ai_model_mark")
    val aiModelMark: String? = null,//生成模型标识
    @SerializedName("share_file_ids")
    val shareFileIds: List<String>? = null,
    @SerializedName("share_id")
    val shareId: String? = null,
    @SerializedName("add_bgm")
    val addBgm: Boolean? = null,//是否添加背景音乐
    @SerializedName("mouth_drive")
    val mouthDrive: Boolean? = null,
    val qty: Int = 1,
    val idle: Int = 1
) : Serializable
