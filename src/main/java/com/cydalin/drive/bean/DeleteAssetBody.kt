package com.cydalin.drive.bean

import java.io.Serializable

/**
 * 删除文件的参数
 *
 */
data class DeleteAssetBody(val space_id:Long,val asset_ids :LongArray) : Serializable
