package com.cydalin.drive.bean

import java.io.Serializable

/**
 * @className: CancelDownloadAssetBody
 * @packageName: com.cydalin.drive.bean
 * @describe:取消下载文件  的请求参数
 */

data class CancelDownloadAssetBody(
    val space_id:Long,// 空间 id
    val custom_uid:String,// 下载的文件唯一标识
    val delete_downloaded:Int = 1// 是否删除已下载的部分数据
):Serializable
