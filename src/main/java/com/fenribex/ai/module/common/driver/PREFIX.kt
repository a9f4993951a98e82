/*
 * Defines the name prefixes that CloudNameHelper adds to and strips from file names.
 */
package com.fenribex.ai.module.common.driver

/**
 * Entry order is the order in which getOriginName tries each pre value.
 */
enum class PREFIX(val pre: String) {
    // 背景图片
    BG_IMAGE("Upload_BgImage_"),

    // 背景视频
    BG_VIDEO("Upload_BgVideo_"),

    // 上传视频
    UPLOAD_VIDEO("Upload_Video_"),

    // 上传图片
    UPLOAD_IMAGE("Upload_Image_"),

    // 上传BGM
    UPLOAD_BGM("Upload_BGM_"),

    // AI对口型上传
    AUDIO_UPLOAD("Audio_Driver_Upload_"),

    // AI对口型提取
    AUDIO_EXTRACT("Audio_Driver_Extract_"),

    // AI对口型录音
    AUDIO_RECORD("Audio_Driver_Record_")
}
