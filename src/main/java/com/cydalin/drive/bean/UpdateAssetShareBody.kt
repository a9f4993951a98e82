package com.cydalin.drive.bean

import java.io.Serializable

/**
 * @Description:    更新资产分享请求体
 */
data class UpdateAssetShareBody(
    val space_id: Long,
    val asset_id: Long,  // 资产id
    val share_id: String, // 资产共享id
    val pid: Int	  //	分享生效的权限id
) : Serializable
