package com.cydalin.drive.bean

import java.io.Serializable

/**
 * 视频预览类型-视频元信息
 */
data class VideoPreviewMeta(
    val duration: Double,
    val width: Int,
    val height: Int
):Serializable {
}
