/*
 * Shows a tip asking for notification permission until the user closes it. check hides the tip if
 * it was already closed. Otherwise it shows the tip only while NotificationPermissionHelper
 * reports the permission missing, and it wires the close and open buttons. Both buttons end in
 * onClose, which hides the view and stores the closed flag through MMKVManager, so a later
 * instance starts closed.
 */
package com.fenribex.ai.module.msgbox.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.utils.permissions.NotificationPermissionHelper
import com.fenribex.ai.module.msgbox.databinding.ViewNotificationTipBinding

class NotifyGrantView(val context: Activity, val binding: ViewNotificationTipBinding) {

    /**
     * Read once from the stored flag when the view is constructed.
     */
    var isClosed = MMKVManager.hasShowNotifyGrantBox()

    fun check() {
        if (isClosed) {
            binding.root.visibility = View.GONE
            return
        }

        binding.root.visibility =
            if (NotificationPermissionHelper.checkNotificationPermissionGrant()) View.GONE else View.VISIBLE

        binding.ivClose.onLightClickListener { onClose() }

        binding.tvOpen.onLightClickListener {
            openAppNotificationSettings()
            onClose()
        }
    }

    fun onClose() {
        binding.root.visibility = View.GONE
        isClosed = true
        // Persisting the flag here is what keeps the tip hidden on later checks.
        MMKVManager.setHasShowNotifyGrantBox(true)
    }

    fun openAppNotificationSettings() {
        val activity = context ?: return
        val intent = Intent()
        // From API 26 the app's own notification settings page is opened by package extra. Older
        // versions open the app details page through a package URI instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // API 26
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
        } else {
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            val uri = Uri.fromParts("package", activity.packageName, null)
            intent.data = uri
        }
        activity.startActivity(intent)
    }
}
