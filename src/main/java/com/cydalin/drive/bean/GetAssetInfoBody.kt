package com.cydalin.drive.bean

import java.io.Serializable

/**
 * 获取资产信息请求body
 */
data class GetAssetInfoBody(
    val space_id: Long, val asset_id: Long? = null
): Serializable
