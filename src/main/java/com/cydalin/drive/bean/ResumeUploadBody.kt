/*
 * Serializable holder of a space id, custom uid and is_public value, which defaults to
 * SpaceScopeMode.PRIVATE.
 */
package com.cydalin.drive.bean

import com.cydalin.drive.defined.SpaceScopeMode
import java.io.Serializable

data class ResumeUploadBody(
    val space_id: Long,
    val custom_uid: String,
    val is_public: Int = SpaceScopeMode.PRIVATE,
) : Serializable
