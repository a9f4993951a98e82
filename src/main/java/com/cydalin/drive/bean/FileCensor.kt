package com.cydalin.drive.bean

import java.io.Serializable

/**
 * 查看或提交文件审核状态
 */
data class FileCensor(
    val type: String, val file_ids: List<String>
): Serializable
