package com.yalantis.ucrop

import java.io.Serializable

/**
 * 多比例裁剪数据
 */
data class MultiCropRatio(
    val width: Float,
    val height: Float
) : Serializable
