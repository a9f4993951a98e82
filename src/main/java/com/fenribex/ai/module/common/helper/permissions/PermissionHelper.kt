/*
 * Reports whether every permission in the array is granted, or only some of them, by checking each
 * one against PERMISSION_GRANTED and returning the two flags as a PermissionResult.
 */
package com.fenribex.ai.module.common.helper.permissions

import DrawableLoader.ColorCompat
import android.content.pm.PackageManager
import com.hjq.permissions.XXPermissions
import com.fenribex.ai.module.common.extensions.getApp

fun checkPermissions(permissions: Array<String>): PermissionResult {
    var isAllGranted = true
    var isPartOfGranted = false
    XXPermissions.setCheckMode(false)
    permissions.forEach {
        if (ColorCompat.checkSelfPermission(getApp(), it) != PackageManager.PERMISSION_GRANTED) {
            isAllGranted = false
        } else {
            isPartOfGranted = true
        }
    }
    // Clearing the partial flag when all are granted keeps the flags exclusive; an empty array
    // also ends here, as all granted and not partial.
    if (isAllGranted) {
        isPartOfGranted = false
    }
    return PermissionResult(
        isAllGranted = isAllGranted,
        isPartOfGranted = isPartOfGranted,
    )
}
