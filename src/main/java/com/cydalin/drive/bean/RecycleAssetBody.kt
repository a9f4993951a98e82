/*
 * Pairs one space_id with any number of asset ids in a LongArray.
 */
package com.cydalin.drive.bean

import java.io.Serializable

data class RecycleAssetBody(
    val space_id: Long,
    val asset_ids: LongArray
) : Serializable
