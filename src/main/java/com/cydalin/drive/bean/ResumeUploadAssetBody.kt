package com.cydalin.drive.bean

import java.io.Serializable

/**
 * Holds space_id then custom_uid, the reverse order of ResumeDownloadAssetBody's fields.
 */
data class ResumeUploadAssetBody(
    val space_id: Long,
    val custom_uid: String
) : Serializable
