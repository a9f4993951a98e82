/*
 * Controls a notification-permission prompt held in a view binding and opens the system
 * notification settings from it. isClosed starts from a flag stored through MMKVManager. onClose
 * hides the prompt and stores that flag, so later check() calls keep it hidden. Visibility and
 * click handlers are only set once check() is called.
 */
package com.fenribex.ai.module.home.widget

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.utils.permissions.NotificationPermissionHelper
import com.fenribex.ai.module.home.databinding.ViewNotificationTipBinding

class HomeNotifyGrantView(
    val context: Activity?,
    val binding: ViewNotificationTipBinding
) {

    /**
     * Read once at construction; later writes to the stored flag from elsewhere do not reach this
     * instance.
     */
    var isClosed = MMKVManager.hasShowNotifyGrant()

    fun check() {
        if (isClosed) {
            binding.root.visibility = View.GONE
            return
        }
        // The prompt shows only when it is not closed and the permission check reports no grant; a
        // closed prompt returns early and gets no click handlers.
        binding.root.visibility = if (NotificationPermissionHelper.checkNotificationPermissionGrant()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        binding.ivClose.onLightClickListener { onClose() }
        binding.tvOpen.onLightClickListener {
            openAppNotificationSettings()
            // Tapping open also closes the prompt for good, whether or not the permission is then
            // granted.
            onClose()
        }
    }

    fun onClose() {
        binding.root.visibility = View.GONE
        isClosed = true
        MMKVManager.setHasShowNotifyGrant(true)
    }

    fun openAppNotificationSettings() {
        // With a null activity this does nothing.
        context?.apply {
            val intent = Intent()
            // API 26 and later have a per-app notification settings screen; older versions fall
            // back to the app details page, addressed by a package URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Android 8.0（Oreo）及以上
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, this.packageName)
            } else {
                // Android 8.0 以下
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                intent.data = Uri.fromParts("package", this.packageName, null)
            }
            this.startActivity(intent)
        }
    }
}
