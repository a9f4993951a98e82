package com.cydalin.drive.bean

import java.io.Serializable

/**
 * @Description:    上传请求体
 */
data class UploadAssetBody(
    val custom_uid: String,
    val space_id: Long,
    val parent_file_id: String,
    val name: String,
    val type: Int,
    val file_type: Int, // 上传文件类型
    val check_name_mode: Int, // 重名处理方式
    val path: String
) : Serializable
