package com.cydalin.drive.bean

import com.cydalin.drive.defined.SpaceScopeMode

import java.io.Serializable

/**
 * 删除文件的参数
 *
 */
data class DeleteFileBody(
    val space_id:Long ,
    val file_id :String,
    val is_public:Int = SpaceScopeMode.PRIVATE
) : Serializable
