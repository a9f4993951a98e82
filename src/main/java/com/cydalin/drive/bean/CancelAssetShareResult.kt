package com.cydalin.drive.bean

import java.io.Serializable

/**
 * @className: CancelAssetShareResult
 * @packageName: com.cydalin.drive.bean
 * @describe: 取消分享的结果
 */

data class CancelAssetShareResult(
    val is_share:Int, // 是否分享
    val asset_id:Long// 文件 id
):Serializable
