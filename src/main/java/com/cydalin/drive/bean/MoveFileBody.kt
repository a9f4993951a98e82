/*
 * Move request within one space; both file ids default to null, and check_name_mode defaults to
 * CheckNameMode.REJECT.
 */
package com.cydalin.drive.bean

import com.cydalin.drive.defined.CheckNameMode
import java.io.Serializable

data class MoveFileBody(
    val space_id: Long,
    val file_id: String? = null,
    val to_parent_file_id: String? = null,
    val check_name_mode: Int = CheckNameMode.REJECT,
) : Serializable
