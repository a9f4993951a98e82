package com.cydalin.drive.bean

import com.cydalin.drive.defined.CheckNameMode
import java.io.Serializable

/**
 * 下载参数
 */
data class SimpleDownloadBody(
    val space_id: Long,//空间id
    val file_id: String? = null,//文件id，不传下载整个空间的文件
    val check_name_mode: Int = CheckNameMode.REJECT,
    val save_dir: String//文件保存路径
) : Serializable
