/*
 * Immutable, serializable record of one live transcoding task; all four fields are required.
 */
package com.cydalin.drive.bean

import java.io.Serializable

data class LiveTranscodingTask(
    val template_id: String,
    val status: String,
    val url: String,
    val keep_original_resolution: Int,
) : Serializable
