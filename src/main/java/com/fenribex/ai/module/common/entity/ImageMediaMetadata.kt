package com.fenribex.ai.module.common.entity

import java.io.Serializable

/**
 * 图片尺寸元数据
 */
data class ImageMediaMetadata(
    val height: Int,
    val width: Int
) : Serializable
