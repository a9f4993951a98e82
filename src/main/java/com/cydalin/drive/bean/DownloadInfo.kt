/*
 * One download target with a required save directory and an optional file id, share id and share
 * code.
 */
package com.cydalin.drive.bean

import com.cydalin.drive.defined.CheckNameMode
import com.cydalin.drive.defined.SpaceScopeMode
import java.io.Serializable

/**
 * Unless given, is_public is SpaceScopeMode.PRIVATE and check_name_mode is CheckNameMode.REJECT.
 */
data class DownloadInfo(
    val is_public: Int = SpaceScopeMode.PRIVATE,
    val save_dir: String,
    val file_id: String? = null,
    val check_name_mode: Int = CheckNameMode.REJECT,
    val share_id: String? = null,
    val share_code: String? = null,
): Serializable
