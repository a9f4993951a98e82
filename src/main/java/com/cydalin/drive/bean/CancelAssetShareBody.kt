package com.cydalin.drive.bean

import java.io.Serializable

/**
 * @className: CancelAssetShareBody
 * @packageName: com.cydalin.drive.bean
 * @describe:取消分享的 请求参数
 */

data class CancelAssetShareBody (
    val space_id:Long,// 空间 id
    val asset_id:Long// 数据 id
):Serializable
