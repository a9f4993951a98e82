package com.cydalin.drive.bean

import com.cydalin.drive.defined.HiddenMode

import java.io.Serializable

/**
 * 创建文件夹的请求参数
 *
 */
data class CreateDirBody(
    val space_id : Long,
    val parent_file_id:String,
    val name :String ,
    val hidden:Int = HiddenMode.VISIBLE,
    val tags :String? = null,
) : Serializable
