package com.cydalin.drive.bean

import java.io.Serializable

/**
 * 获取文件列表入参
 * @see space_id 空间id
 * @see parent_file_id 父文件夹id
 * @see order_by 排序字段
 * @see order_direction 排序方式
 * @see marker 翻页标记
 * @see page_size 单页数量
 */
data class GetFileListBody(
    val space_id: Long,
    val parent_file_id: String,
    val order_by: String? = null,
    val order_direction: String? = null,
    val marker: String? = null,
    val page_size: Int? = null
) : Serializable
