package com.cydalin.drive.bean

import java.io.Serializable

/**
 * Same shape as RecycleAssetBody: one space_id and a LongArray of asset ids.
 */
data class RestoreAssetBody(
    val space_id: Long,
    val asset_ids: LongArray
) : Serializable
