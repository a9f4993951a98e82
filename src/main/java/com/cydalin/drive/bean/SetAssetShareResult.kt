/*
 * Serializable pair of an asset id and its Int is_share value.
 */
package com.cydalin.drive.bean

import java.io.Serializable

data class SetAssetShareResult(
    val is_share: Int,
    val asset_id: Long
) : Serializable
