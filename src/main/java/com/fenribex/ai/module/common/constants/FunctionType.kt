package com.fenribex.ai.module.common.constants

/**
 * AI 功能类型枚举
 * 用于标识不同的 AI 主功能模块类型
 */
enum class FunctionType(
    val type: Int,
    val functionName: String
) {
    /**
     * 未知类型
     */
    UNKNOWN(0, "未知"),

    /**
     * 视频生成 AI 工具
     * type = 1
     */
    VIDEO_GENERATION(1, "视频生成"),

    /**
     * 图片生成 AI 工具
     * type = 2
     */
    PHOTO_GENERATION(2, "图片生成"),

    /**
     * 视频续写 AI 工具
     * type = 3
     */
    VIDEO_CONTINUATION(3, "视频续写"),

    /**
     * 局部重绘 AI 工具
     * type = 4
     */
    PARTIAL_REDRAW(4, "局部重绘"),

    /**
     * 音乐生成 AI 工具
     * type = 5
     */
    AUDIO_GENERATION(5, "音乐生成"),


    /**
     * 文生语音 AI 工具
     * type = 6
     */
     TEXT_TO_VOICE(6, "文生语音");
}
