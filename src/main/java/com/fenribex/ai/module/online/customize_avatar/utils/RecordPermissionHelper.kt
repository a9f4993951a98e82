/*
 * Gates a camera-and-microphone action behind runtime permission: if both are already granted the
 * caller's callback runs at once, otherwise a confirmation dialog comes first. A stored
 * MMKVManager flag chooses what the dialog's confirm button does: open the system permission
 * settings page, or request the permissions through XXPermissions. The cancel button only
 * dismisses. onGrant runs only on an immediate grant or when the request reports every permission
 * granted.
 */
package com.fenribex.ai.module.online.customize_avatar.utils

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.helper.permissions.checkPermissions
import com.fenribex.ai.module.common.widget.dialog.CommonDialog
import com.fenribex.ai.module.res.R

/**
 * 视频权限帮助类
 *
 */
object RecordPermissionHelper {
    /**
     * Checked and requested as one set, so onGrant needs both permissions, not just one.
     */
    private val PERMISSIONS_REQUIRED = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.RECORD_AUDIO,
    )

    /**
     * The context must be an AppCompatActivity, or the cast throws ClassCastException; the ints
     * are string resource ids resolved through getStr.
     */
    private fun showAllowPermissionDialog(
        context: Context,
        title: Int,
        desc: Int,
        disallow: Int,
        allow: Int,
        callback: (() -> Unit)? = null,
    ) {
        val dialog = CommonDialog.create(
            context as AppCompatActivity,
            title = getStr(title),
            yesText = getStr(allow),
            noText = getStr(disallow),
            topText = getStr(desc)
        )
        dialog.setOnYesClickListener {
            // The callback runs only on the yes button, before the dialog closes.
            callback?.invoke()
            dialog.dismiss()
        }
        dialog.setOnNoClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * 检查是否有录音权限
     *
     */
    @SuppressLint("NewApi")
    fun checkRecordPermission(context: Context,onGrant: () -> Unit, ) {
        // 如果已经获取权限了，开启录制
        if (checkPermissions(PERMISSIONS_REQUIRED).isAllGranted) {
            // Returning here keeps the dialog from showing when nothing is missing.
            onGrant.invoke()
            return
        }
        // 否则就开启弹窗申请
        if (MMKVManager.isDisallowRecordAudio()) {
            // 如果之前拒绝过权限，这次要全部送去设置页面修改
            showAllowPermissionDialog(
                context, R.string.photo_permission,
                R.string.describe_image, R.string.cancel,
                R.string.ps_go_setting
            ) {
                // This route never calls onGrant, so the user has to start the action again after
                // changing settings.
                XXPermissions.startPermissionActivity(
                    context,
                    PERMISSIONS_REQUIRED
                )
            }
        } else{
            // The flag is written before the dialog shows, so it is set even if the user cancels.
            MMKVManager.setAllowCameraPermission(true)
            showAllowPermissionDialog(
                context, R.string.photo_permission,
                R.string.describe_video, R.string.media_share_text,
                R.string.album_open_permission
            ) {
                XXPermissions.with(context).permission(PERMISSIONS_REQUIRED).request(object : OnPermissionCallback{
                    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                        // A partial grant, such as camera without microphone, leaves allGranted
                        // false and runs nothing.
                        if (allGranted){
                            onGrant.invoke()
                        }
                    }

                    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                        if (doNotAskAgain){
                            // Only a permanent denial opens settings, and only for the denied
                            // permissions; a plain denial ends silently.
                            XXPermissions.startPermissionActivity(context, permissions)
                        }
                    }
                } )
            }
        }
    }
}
