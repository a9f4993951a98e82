package com.fenribex.ai.module.common.entity

import android.util.Size

/**
 * 横竖屏尺寸数据类
 */
data class RatioSizeData (
    /**
     * 关于宽高比的描述, 比如 4 和 3,1 和 1,等,可忽略
     */
    val wRatio: Int,
    val hRatio: Int,
    /**
     * 关于图片尺寸的描述
     */
    val format: String,
    val size: Size,
    /**
     * 最高分辨率（像素）
     */
    val quality: Int,
)
