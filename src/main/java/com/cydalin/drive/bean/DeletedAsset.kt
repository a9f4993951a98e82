/*
 * Serializable value holding an asset's id, integer status and name.
 */
package com.cydalin.drive.bean

import java.io.Serializable

data class DeletedAsset(
    val asset_id: Long,
    val status: Int,
    val name: String
) : Serializable
