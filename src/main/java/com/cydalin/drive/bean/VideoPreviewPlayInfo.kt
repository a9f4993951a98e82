package com.cydalin.drive.bean

import java.io.Serializable

/**
 * 文件预览-视频预览信息
 */
data class VideoPreviewPlayInfo(
    val category: String,
    val live_transcoding_task_list: MutableList<LiveTranscodingTask>,
    val meta: VideoPreviewMeta
):Serializable {
}
