package com.cydalin.drive.bean

import java.io.Serializable

/**
 * @className: AssetListInfoVideoMedia
 * @packageName: com.cydalin.drive.bean
 * @describe:  视频长度 : 高 : 宽
 */

data class AssetListInfoVideoMedia(
    val duration:Float,val height:Int,val width:Int
):Serializable
