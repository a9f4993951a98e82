/*
 * Groups a list of DownloadInfo entries under one space_id and custom_uid.
 */
package com.cydalin.drive.bean

import java.io.Serializable

data class DownloadInfos(
    val space_id: Long,
    val custom_uid: String,
    val download: List<DownloadInfo>

): Serializable
