/*
 * Sends one "permission" tracking event made from the three enums' string values, under the keys
 * permission_type, permission_status and show_type.
 */
package com.fenribex.ai.module.common.utils.permissions.track

import com.fenribex.ai.module.common.track.TrackQTManager

object PermissionTrack {
    fun track(
        type: PermissionType,
        status: PermissionStatus,
        showType: PermissionShowType,
    ) {
        TrackQTManager.track("permission", mapOf(
            "permission_type" to type.type,
            "permission_status" to status.type,
            "show_type" to showType.type
        ))
    }
}
