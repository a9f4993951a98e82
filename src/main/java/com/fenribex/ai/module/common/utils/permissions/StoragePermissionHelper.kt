/*
 * Lets the caller open the album, asking for the storage permissions first on Android versions
 * before 10 (Q). checkAlbumPermission reads the status of the read and write storage permissions
 * and picks one path: run the callback now, make a system request, show the app's own explanation
 * dialog first, or show a dialog that leads to the settings page. When nothing is granted, a flag
 * read from MMKVManager decides which of the two dialogs is shown. The dialogs and the system
 * request each report their steps to PermissionTrack under the album type, tagged as either the
 * app's own dialog or the system prompt.
 */
package com.fenribex.ai.module.common.utils.permissions

import android.content.Context
import android.os.Build

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.helper.permissions.checkPermissions
import com.fenribex.ai.module.common.utils.permissions.track.PermissionShowType
import com.fenribex.ai.module.common.utils.permissions.track.PermissionStatus
import com.fenribex.ai.module.common.utils.permissions.track.PermissionTrack
import com.fenribex.ai.module.common.utils.permissions.track.PermissionType
import com.fenribex.ai.module.common.widget.dialog.CommonDialog
import com.fenribex.ai.module.res.R

object StoragePermissionHelper {
    /**
     * onGranted runs at once on Q and above or when everything is granted. Otherwise it runs only
     * after a system request grants everything, and the path through the settings page never calls
     * it.
     */
    fun checkAlbumPermission(
        context: Context,
        onGranted: () -> Unit
    ) {
        // On API 29 and above this returns at once without checking or requesting anything, so the
        // storage logic below only runs on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            onGranted()
            return
        }
        val permissions = arrayOf(
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
        )

        // The result's two flags choose the branch below. When every permission is granted the
        // callback runs, when some are granted the system request is made again, and when none are
        // granted a dialog is shown.
        val result = checkPermissions(
            permissions
        )
        val isAllGranted = result.isAllGranted
        val isPartOfGranted = result.isPartOfGranted
        when {
            isAllGranted -> {
                onGranted()
            }

            // A partial grant skips the explanation dialog and goes straight to the system prompt.
            isPartOfGranted -> {
                requestPermission(context, permissions, onGranted)
            }

            else -> {
                // When this stored flag is true, only the settings dialog is offered, and
                // onGranted is not passed along, so it never runs on this path.
                if (MMKVManager.isAllowVisitAlbum()) {
                    showAlbumPermission(context, null, {
                        XXPermissions.startPermissionActivity(context, permissions)
                    })
                } else {
                    // The flag is written before the explanation dialog opens, so it is stored
                    // even if the user then disagrees.
                    MMKVManager.setAllowAskAlbum(true)
                    showAllowVisitAlbum(context, null, {
                        requestPermission(context, permissions, onGranted)
                    })
                }
            }
        }
    }

    /**
     * 引导去设置页开启相册权限的弹框
     *
     * @param activity 上下文
     * @param callback 申请权限回调
     */
    fun showAlbumPermission(
        activity: Context,
        onNotAllowCallback: (() -> Unit)? = null,
        callback: (() -> Unit)? = null
    ) {
        // Yes dismisses the dialog before running callback. No runs onNotAllowCallback first and
        // then dismisses the dialog.
        val mDialog = CommonDialog.create(
            activity,
            getStr(R.string.album_open_permission),
            getStr(R.string.ps_go_setting),
            getStr(R.string.cancel),
            getStr(R.string.storage_permission_desc)
        )
        mDialog.setOnYesClickListener {
            mDialog.dismiss()
            callback?.invoke()
        }
        mDialog.setOnNoClickListener {
            onNotAllowCallback?.invoke()
            mDialog.dismiss()
        }
        mDialog.show()
    }

    /**
     * 自研弹框权限提示：申请系统权限前的弹框提示
     *
     * @param activity 上下文
     * @param callback 申请权限回调
     */
    fun showAllowVisitAlbum(
        activity: Context,
        onNotAllowCallback: (() -> Unit)? = null,
        callback: () -> Unit
    ) {
        // START is logged when the dialog opens. SUCCEED or FAILED follows from the button
        // pressed, so each answered dialog produces two events.
        PermissionTrack.track(PermissionType.ALBUM, PermissionStatus.START, PermissionShowType.SELF_DEVELOPED)
        val mDialog = CommonDialog.create(
            activity,
            getStr(R.string.storage_permission_Title),
            getStr(R.string.agree),
            getStr(R.string.disagree),
            getStr(R.string.storage_permission_desc)
        )
        // Unlike showAlbumPermission, this runs callback before dismissing the dialog.
        mDialog.setOnYesClickListener {
            PermissionTrack.track(PermissionType.ALBUM, PermissionStatus.SUCCEED, PermissionShowType.SELF_DEVELOPED)
            callback.invoke()
            mDialog.dismiss()
        }
        mDialog.setOnNoClickListener {
            PermissionTrack.track(PermissionType.ALBUM, PermissionStatus.FAILED, PermissionShowType.SELF_DEVELOPED)
            onNotAllowCallback?.invoke()
            mDialog.dismiss()
        }
        mDialog.show()
    }

    private fun requestPermission(
        context: Context,
        permissions: Array<out String>,
        onGranted: () -> Unit
    ) {
        PermissionTrack.track(PermissionType.ALBUM, PermissionStatus.START, PermissionShowType.SYSTEM)
        XXPermissions.with(context)
            .permission(*permissions)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    // onGranted needs every requested permission. A partial grant still logs
                    // SUCCEED but does not run the callback.
                    if (all) {
                        onGranted.invoke()
                    }
                    PermissionTrack.track(
                        PermissionType.ALBUM,
                        PermissionStatus.SUCCEED,
                        PermissionShowType.SYSTEM
                    )
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    // never means the system will not prompt again, so the app details settings
                    // page is opened with the denied permissions.
                    if (never) {
                        // 点击了不再提示时，跳转到app详情设置页
                        XXPermissions.startPermissionActivity(context, permissions)
                    }
                    // FAILED is logged on every denial, whether or not the settings page was
                    // opened.
                    PermissionTrack.track(PermissionType.ALBUM, PermissionStatus.FAILED, PermissionShowType.SYSTEM)
                }
            })
    }


}
