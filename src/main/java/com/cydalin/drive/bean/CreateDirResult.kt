package com.cydalin.drive.bean

import java.io.Serializable

/**
 * 创建目录完成的返回数据
 *
 */
data class CreateDirResult (
    val file_id:String,
    val parent_file_id:String,
) : Serializable
