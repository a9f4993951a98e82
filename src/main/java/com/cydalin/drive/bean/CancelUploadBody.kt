package com.cydalin.drive.bean

import com.cydalin.drive.defined.SpaceScopeMode

import java.io.Serializable

/**
 * 取消上传的body
 *
 */
data class CancelUploadBody(
    val space_id : Long,
    val custom_uid: String,
    val is_public:Int = SpaceScopeMode.PRIVATE,
    val delete_uploaded: Int = 1,  //默认删除已上传的分片文件
): java.io.Serializable
