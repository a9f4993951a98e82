/*
 * Gates microphone access: if RECORD_AUDIO is already held it reports true, otherwise it shows an
 * in-app explanation dialog and, on acceptance, the system permission request through
 * XXPermissions. A persisted MMKVManager flag decides which dialog appears. The first call without
 * the permission gets the explanation dialog, and every later one gets a dialog pointing to the
 * app's settings page. Each stage reports START, SUCCEED or FAILED to PermissionTrack, tagged
 * SELF_DEVELOPED for the in-app dialog and SYSTEM for the system prompt.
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

object AudioPermissionHelper {

    /**
     * Returns true only when the permission is already held, and in that case onGrant is not
     * called. Every other path returns false at once and delivers the result later through
     * onGrant, which runs only if the system request reports all permissions granted. A null
     * context returns false and shows nothing.
     */
    fun checkRecordAudioPermission(
        context: Context?,
        onGrant: (() -> Unit)? = null
    ): Boolean {
        if (context == null) return false
        if (checkPermissions(arrayOf(Manifest.permission.RECORD_AUDIO)).isAllGranted) {
            return true
        } else {
            // The flag is true once an earlier call has reached the explanation dialog, whatever
            // the user chose there, so every later call goes straight to the settings dialog.
            if (MMKVManager.isDisallowRecordAudio()) {
                showForwardSettingDialog(context, R.string.mic_permission, R.string.microphone_permission_desc, R.string.cancel, R.string.go_to_settings) {
                    XXPermissions.startPermissionActivity(context, Manifest.permission.RECORD_AUDIO)
                }
            } else {
                // The flag is set before the dialog is shown, so dismissing the dialog or denying
                // the request still uses up the one explanation prompt.
                MMKVManager.setDisallowRecordAudio(true)
                showAllowPermissionDialog(context, R.string.mic_permission, R.string.microphone_permission_desc, R.string.deny_access, R.string.allow_access) {
                    PermissionTrack.track(
                        PermissionType.RECORD_AUDIO,
                        PermissionStatus.START,
                        PermissionShowType.SYSTEM
                    )
                    // This block runs only after the user taps the allow button of the in-app
                    // dialog.
                    XXPermissions.with(context)
                        .permission(Manifest.permission.RECORD_AUDIO)
                        .request(object : OnPermissionCallback {
                            override fun onGranted(
                                permissions: MutableList<String>,
                                all: Boolean
                            ) {
                                if (all) {
                                    onGrant?.invoke()
                                }
                                PermissionTrack.track(
                                    PermissionType.RECORD_AUDIO,
                                    PermissionStatus.SUCCEED,
                                    PermissionShowType.SYSTEM
                                )
                            }

                            override fun onDenied(
                                permissions: MutableList<String>,
                                never: Boolean
                            ) {
                                // never means the system will no longer show its prompt, so the
                                // settings page is opened to leave the user a way to grant it.
                                if (never) {
                                    XXPermissions.startPermissionActivity(context, permissions)
                                }
                                PermissionTrack.track(
                                    PermissionType.RECORD_AUDIO,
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
     * runs only on the yes button, before dismissal. context must be an AppCompatActivity, or the
     * cast throws ClassCastException.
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
            PermissionType.RECORD_AUDIO,
            PermissionStatus.START,
            PermissionShowType.SELF_DEVELOPED
        )
        // CommonDialog.create takes the texts in the order title, allow, disallow, desc, which
        // differs from this method's parameter order.
        val dialog =
            CommonDialog.create(
                context as AppCompatActivity, getStr(title), getStr(allow), getStr(disallow), getStr(desc)
            )
        dialog.setOnYesClickListener {
            PermissionTrack.track(
                PermissionType.RECORD_AUDIO,
                PermissionStatus.SUCCEED,
                PermissionShowType.SELF_DEVELOPED
            )
            callback?.invoke()
            dialog.dismiss()
        }
        dialog.setOnNoClickListener {
            PermissionTrack.track(
                PermissionType.RECORD_AUDIO,
                PermissionStatus.FAILED,
                PermissionShowType.SELF_DEVELOPED
            )
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Builds the same kind of dialog as showAllowPermissionDialog but sends no tracking events. It
     * is used once the flag shows the user has already been asked.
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
