package com.cydalin.drive.bean

import java.io.Serializable

/**
 * @className: CancelUploadAssetBody
 * @packageName: com.cydalin.drive.bean
 * @describe:取消上传文件  的请求参数
 */

data class CancelUploadAssetBody(
    val space_id:Long,// 空间 id
    val custom_uid:String,// 上传的文件唯一标识
    val delete_uploaded:Int = 1 // 是否删除已上传的部分数据
):Serializable
