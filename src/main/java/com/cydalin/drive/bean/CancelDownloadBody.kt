package com.cydalin.drive.bean

import com.cydalin.drive.defined.SpaceScopeMode

import java.io.Serializable

/**
 * @className: CancelDownloadBody
 * @packageName: com.cydalin.drive.bean
 * @describe:取消下载 的请求参数
 */

data class CancelDownloadBody(
    val space_id: Long,             // 空间 id
    val custom_uid: String,         // 下载时传递的  custom_uid
    val is_public: Int = SpaceScopeMode.PRIVATE,// 是否是公共空间
    val delete_downloaded:Int = 1   //是否删除已下载的部分数据
):Serializable
