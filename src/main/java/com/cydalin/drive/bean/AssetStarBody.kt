package com.cydalin.drive.bean

import java.io.Serializable

/**
 * @className: AssetStarBody
 * @packageName: com.cydalin.drive.bean
 * @describe: 收藏操作的请求参数
 */

data class AssetStarBody(
    val space_id:Long,val operate:Int,// 操作类型
    val asset_ids:LongArray
):Serializable
