package com.cydalin.drive.bean

import java.io.Serializable

/**
 * @className: AssetShareInfo
 * @packageName: com.cydalin.drive.bean
 * @describe:  创建成功后的分享结果
 */

data class AssetShareInfo (
    val asset_id:Long,val code:String,// 分享码
    val mode:Int=2,                   // 分享模式，默认为 2
    val expires_in:Long,// 多少秒之后过期
    val absolute_timestamp:Long,// 分享创建时的绝对时间戳
    val permission: SharePermission// 权限定义
):Serializable
