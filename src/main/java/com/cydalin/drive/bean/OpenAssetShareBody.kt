/*
 * Request pairing a space id with an asset id, both required Long values.
 */
package com.cydalin.drive.bean

import java.io.Serializable

data class OpenAssetShareBody(val space_id: Long,val  asset_id: Long) : Serializable
