/*
 * Names an upload to pause by space id and custom uid, with is_public defaulting to
 * SpaceScopeMode.PRIVATE.
 */
package com.cydalin.drive.bean

import com.cydalin.drive.defined.SpaceScopeMode
import java.io.Serializable

data class PauseUploadBody(
        val space_id:Long,
        val custom_uid: String,
        val is_public:Int = SpaceScopeMode.PRIVATE
):Serializable
