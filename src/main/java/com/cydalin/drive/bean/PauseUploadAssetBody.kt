/*
 * Names an upload to pause by space id and custom uid.
 */
package com.cydalin.drive.bean

import java.io.Serializable

data class PauseUploadAssetBody(
        val space_id:Long,
        val custom_uid: String
):Serializable
