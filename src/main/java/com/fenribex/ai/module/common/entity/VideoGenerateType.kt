package com.fenribex.ai.module.common.entity

/**
 * Desc: videop视频生成 类型
 *
 */
enum class VideoGenerateType {
    //图生视频
    IMAGE_TO_VIDEO,
    //文字生成视频
    TEXT_TO_VIDEO,
    //视频续写
    VIDEO_CONTINUATION
}
