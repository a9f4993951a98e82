package com.cydalin.drive.bean

import com.cydalin.drive.defined.CheckNameMode
import java.io.Serializable

/**
 * @Description:    上传请求
 */
data class UploadAssetInfo(
    val custom_uid: String,
    val parent_file_id: String,
    val name: String,
    val type: Int = 1,
    val isFile: Boolean,
    val check_name_mode: Int = CheckNameMode.FORCE_RENAME_WITH_TIME,
    val path: String
) : Serializable
