/*
 * Serializable download request naming a space, an optional asset and a save directory.
 */
package com.cydalin.drive.bean

import com.cydalin.drive.defined.CheckNameMode
import java.io.Serializable

/**
 * Unless given, asset_id is null and check_name_mode is CheckNameMode.REJECT.
 */
data class DownloadAssetBody(
    val custom_uid: String,
    val space_id: Long,
    val asset_id: Long? = null,
    val check_name_mode: Int = CheckNameMode.REJECT,
    val save_dir: String,
    ) : Serializable
