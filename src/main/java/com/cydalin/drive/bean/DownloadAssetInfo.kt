/*
 * Holds the same download fields as DownloadAssetBody except space_id, with the same defaults.
 */
package com.cydalin.drive.bean

import com.cydalin.drive.defined.CheckNameMode
import java.io.Serializable

data class DownloadAssetInfo(
    val custom_uid: String,
    val asset_id: Long? = null,
    val check_name_mode: Int = CheckNameMode.REJECT,
    val save_dir: String,
): Serializable
