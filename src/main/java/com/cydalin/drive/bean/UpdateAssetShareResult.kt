package com.cydalin.drive.bean

import java.io.Serializable

/**
 * @Description:    更新资产分享结果
 */
data class UpdateAssetShareResult(
    val is_share: Int,
    val asset_id: Long, // 资产id
) : Serializable
