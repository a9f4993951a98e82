/*
 * Pairs a custom uid with a space id to name a download to pause.
 */
package com.cydalin.drive.bean

import java.io.Serializable

data class PauseDownloadAssetBody(
        val custom_uid:String,
        val space_id:Long,
): Serializable
