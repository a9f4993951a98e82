package com.cydalin.drive.bean

import com.cydalin.drive.defined.HiddenMode
import java.io.Serializable

/**
 * 隐藏或显示文件参数
 */
data class HideFileBody(
    /**
     * 团队空间的ID
     */
    val space_id: Long,
    /**
     * 文件ID
     */
    val file_id: String? = null,
    /**
     * 隐藏或者显示文件的状态
     */
    val hidden: Int = HiddenMode.VISIBLE
) : Serializable
