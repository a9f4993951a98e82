package com.cydalin.drive.bean

import java.io.Serializable

/**
 * mode defaults to 2, and every other field, including permission, must be supplied.
 */
data class SetAssetShareBody(
    /**
     * Space ID
     */
    val space_id: Long,
    /**
     * File ID
     */
    val asset_id: Long,
    /**
     * Share code
     */
    val code: String,
    val mode: Int = 2,
    val expires_in: Long,
    /**
     * time stamp
     */
    val absolute_timestamp: Long,
    val permission: SharePermission,
) : Serializable
