package com.cydalin.drive.bean

import java.io.Serializable

/**
 * Holds an asset id, an Int status and a name, all Serializable.
 */
data class RecycledAsset(
    val asset_id: Long,
    val status: Int,
    val name: String
):Serializable
