/*
 * Serializable request body that identifies a file by space and id; is_public defaults to PRIVATE.
 */
package com.cydalin.drive.bean

import com.cydalin.drive.defined.SpaceScopeMode
import java.io.Serializable

data class GetFileInfoBody(
    val space_id: Long,
    val file_id: String,
    val is_public: Int = SpaceScopeMode.PRIVATE
) : Serializable
