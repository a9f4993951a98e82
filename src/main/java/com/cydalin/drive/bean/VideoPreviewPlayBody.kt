package com.cydalin.drive.bean

import com.cydalin.drive.defined.SpaceScopeMode
import java.io.Serializable

/**
 * 文件预览-视频预览
 */
data class VideoPreviewPlayBody(
    val space_id: Long,
    val file_id: String,
    val is_public: Int = SpaceScopeMode.PRIVATE
): Serializable {
}
