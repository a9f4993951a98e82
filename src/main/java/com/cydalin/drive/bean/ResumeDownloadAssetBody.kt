package com.cydalin.drive.bean

import java.io.Serializable

/**
 * Holds custom_uid then space_id; this order sets component1 and component2 for destructuring.
 */
data class ResumeDownloadAssetBody(
    val custom_uid: String,
    val space_id: Long
) : Serializable
