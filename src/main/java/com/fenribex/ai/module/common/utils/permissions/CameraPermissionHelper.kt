/*
 * Gates camera access: if CAMERA is already held it runs onGrant and reports true. Otherwise it
 * shows an in-app explanation dialog and, on acceptance, the system permission request through
 * XXPermissions. A persisted MMKVManager flag makes the explanation dialog appear only on the
 * first call without the permission; later calls show a dialog that opens the app's settings page.
 * Each stage is reported to PermissionTrack as TAKE_PHOTO with START, SUCCEED or FAILED, tagged
 * SELF_DEVELOPED or SYSTEM.
 */
package com.fenribex.ai.module.common.utils.permissions

import android.Manifest
import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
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

object CameraPermissionHelper {

    /**
     * Returns true only when the permission is already held. Every other path returns false
     * immediately, and onGrant then runs later only if the system request reports all permissions
     * granted. A null context returns false and shows nothing.
     */
    fun checkTakePhotoPermission(context: Context?,
                                 onGrant: (() -> Unit)? = null): Boolean {
        if (context == null) return false
        if (checkPermissions(arrayOf(Manifest.permission.CAMERA)).isAllGranted) {
            // onGrant also runs synchronously here, so a caller that acts both on onGrant and on a
            // true return would act twice.
            onGrant?.invoke()
            return true
        } else {
            // Despite its name, this flag records that the explanation dialog was already shown
            // once, whatever the user answered, not that access was allowed.
            if (MMKVManager.isAllowCameraPermission()) {
                showForwardSettingDialog(
                    context, R.string.camera_permission_Title, R.string.camera_permission_New, R.string.cancel,
                    R.string.ps_go_setting,
                ) {
                    XXPermissions.startPermissionActivity(context, Manifest.permission.CAMERA)
                }
            } else {
                // The flag is set before the user answers, so cancelling the dialog or denying the
                // system prompt still moves the next call to the settings dialog.
                MMKVManager.setAllowCameraPermission(true)
                showAllowPermissionDialog(context, R.string.camera_permission_Title, R.string.camera_permission_New, R.string.deny_access, R.string.allow_access) {
                    PermissionTrack.track(
                        PermissionType.TAKE_PHOTO,
                        PermissionStatus.START,
                        PermissionShowType.SYSTEM
                    )
                    // This block runs only after the user taps the allow button of the in-app
                    // dialog.
                    XXPermissions.with(context)
                        .permission(Manifest.permission.CAMERA)
                        .request(object : OnPermissionCallback {
                            override fun onGranted(
                                permissions: MutableList<String>,
                                all: Boolean
                            ) {
                                if (all) {
                                    onGrant?.invoke()
                                }
                                PermissionTrack.track(
                                    PermissionType.TAKE_PHOTO,
                                    PermissionStatus.SUCCEED,
                                    PermissionShowType.SYSTEM
                                )
                            }

                            override fun onDenied(
                                permissions: MutableList<String>,
                                never: Boolean
                            ) {
                                // When never is true the system will not prompt again, so the
                                // settings page is opened for the denied permissions.
                                if (never) {
                                    XXPermissions.startPermissionActivity(context, permissions)
                                }
                                PermissionTrack.track(
                                    PermissionType.TAKE_PHOTO,
                                    PermissionStatus.FAILED,
                                    PermissionShowType.SYSTEM
                                )
                            }
                        })
                }
            }
            return false
        }
    }

    /**
     * Tracks the dialog's display as START and the user's choice as SUCCEED or FAILED. callback
     * runs only on yes, before dismissal. context must be an AppCompatActivity, or the cast throws
     * ClassCastException.
     */
    private fun showAllowPermissionDialog(
        context: Context,
        @StringRes title: Int,
        @StringRes desc: Int,
        @StringRes disallow: Int,
        @StringRes allow: Int,
        callback: (() -> Unit)? = null
    ) {
        PermissionTrack.track(
            PermissionType.TAKE_PHOTO,
            PermissionStatus.START,
            PermissionShowType.SELF_DEVELOPED
        )
        // CommonDialog.create takes title, allow, disallow, desc, so the parameters are reordered
        // here.
        val dialog =
            CommonDialog.create(context as AppCompatActivity, getStr(title), getStr(allow), getStr(disallow), getStr(desc)
            )
        dialog.setOnYesClickListener {
            PermissionTrack.track(
                PermissionType.TAKE_PHOTO,
                PermissionStatus.SUCCEED,
                PermissionShowType.SELF_DEVELOPED
            )
            callback?.invoke()
            dialog.dismiss()
        }
        dialog.setOnNoClickListener {
            PermissionTrack.track(
                PermissionType.TAKE_PHOTO,
                PermissionStatus.FAILED,
                PermissionShowType.SELF_DEVELOPED
            )
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Builds the same kind of dialog as showAllowPermissionDialog but sends no tracking events.
     * The yes button runs callback, which opens settings, and both buttons dismiss.
     */
    private fun showForwardSettingDialog(
        context: Context,
        @StringRes title: Int,
        @StringRes desc: Int,
        @StringRes disallow: Int,
        @StringRes allow: Int,
        callback: (() -> Unit)? = null
    ) {
        val dialog = CommonDialog.create(
            context as AppCompatActivity, getStr(
                title
            ), getStr(allow), getStr(disallow), getStr(desc)
        )
        dialog.setOnYesClickListener {
            callback?.invoke()
            dialog.dismiss()
        }
        dialog.setOnNoClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

}
