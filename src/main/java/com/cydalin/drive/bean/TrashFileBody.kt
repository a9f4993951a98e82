package com.cydalin.drive.bean

import java.io.Serializable

/**
 * 回收站批量删除
 * space_id: 空间id
 * file_id:文件id
 */
data class TrashFileBody(val space_id: Long,val file_id: String) : Serializable
