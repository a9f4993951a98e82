package com.cydalin.drive.bean

import com.cydalin.drive.defined.SpaceScopeMode
import java.io.Serializable

/**
 * Holds space_id and custom_uid, plus is_public, which defaults to SpaceScopeMode.PRIVATE when
 * omitted.
 */
data class ResumeDownloadBody(
    val space_id: Long,
    val custom_uid: String,
    val is_public: Int = SpaceScopeMode.PRIVATE
) : Serializable
