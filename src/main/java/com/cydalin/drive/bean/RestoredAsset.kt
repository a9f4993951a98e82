package com.cydalin.drive.bean

import java.io.Serializable

/**
 * Same fields as RecycledAsset: asset id, Int status and name, and Serializable.
 */
data class RestoredAsset(
    val asset_id: Long,
    val status: Int,
    val name: String
):Serializable
