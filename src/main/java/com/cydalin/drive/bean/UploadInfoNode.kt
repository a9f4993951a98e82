package com.cydalin.drive.bean

import com.cydalin.drive.defined.CheckNameMode
import com.cydalin.drive.defined.HiddenMode
import java.io.Serializable

/**
 * Init
 */
data class UploadInfoNode(
    val is_public: Int = 0,
    val parent_file_id: String,
    val file_id: String? = null,
    val path: String,
    val tags: List<Map<String,String>>,
    val check_name_mode: Int = CheckNameMode.FORCE_RENAME_WITH_TIME,
    val dir_check_name_mode: Int = CheckNameMode.REJECT,
    val hidden: Int = HiddenMode.VISIBLE,
    val custom_name: String? = null
):Serializable
