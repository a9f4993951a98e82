package com.cydalin.drive.bean

import java.io.Serializable

/**
 * Holds a space_id, a String file_id rather than a Long, and the new file name.
 */
data class RenameFileBody(
    val space_id: Long,
    val file_id: String,
    val new_file_name: String
) : Serializable
