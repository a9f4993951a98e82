package com.cydalin.drive.bean

import java.io.Serializable

/**
 * @className: AssetListInfoImageMedia
 * @packageName: com.cydalin.drive.bean
 * @describe:  宽 : 高
 */

data class AssetListInfoImageMedia(
    val width:Int,val height:Int // 宽 高
):Serializable
