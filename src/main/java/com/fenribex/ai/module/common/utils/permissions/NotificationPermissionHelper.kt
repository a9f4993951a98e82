/*
 * Handles the POST_NOTIFICATIONS runtime permission, which only exists from Android 13 (TIRAMISU).
 * One method asks for the permission and then continues; the other only reads the current state.
 */
package com.fenribex.ai.module.common.utils.permissions

import DrawableLoader.ColorCompat
import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.fenribex.ai.module.common.extensions.getApp

object NotificationPermissionHelper {
    /**
     * onAgree runs on every path: notifications already on, the request granted or denied, or a
     * device below Android 13. Callers therefore get a continuation, not a grant signal.
     */
    fun checkNotificationPermission(activity: Activity, onAgree: () -> Unit) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val notificationFlag = (activity
                .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).areNotificationsEnabled()
            if (notificationFlag) {
                onAgree.invoke()
            } else {
                XXPermissions.with(activity)
                    .permission(Manifest.permission.POST_NOTIFICATIONS)
                    .request(object : OnPermissionCallback {
                        override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                            onAgree.invoke()
                        }
                        override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                            onAgree.invoke()
                        }
                    })
            }
        } else {
            onAgree.invoke()
        }
    }

    fun checkNotificationPermissionGrant(): Boolean {
        val app = getApp()
        // On Android 13 and later the runtime permission is read; from 8.0 to 12 the notification
        // settings switch is read; older versions report true.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ColorCompat.checkSelfPermission(app, Manifest.permission.POST_NOTIFICATIONS) ==
                    PackageManager.PERMISSION_GRANTED
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            (app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).areNotificationsEnabled()
        } else {
            true
        }
    }
}
