// Stands in for XXPermissions (com.github.getActivity:XXPermissions, not served): checks with
// Context.checkSelfPermission, asks through Activity.requestPermissions from a headless fragment that receives
// the answer, and opens the app's system settings page.
package com.hjq.permissions

import android.app.Activity
import android.app.Fragment
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings

class XXPermissions private constructor(private val context: Context) {

    private val permissions = mutableListOf<String>()

    fun permission(vararg permissions: String) = apply { this.permissions += permissions }

    @JvmName("permissionArray")
    fun permission(permissions: Array<out String>) = apply { this.permissions += permissions }

    fun request(callback: OnPermissionCallback) {
        val denied = permissions.filterNot { isGranted(context, it) }
        if (denied.isEmpty()) {
            callback.onGranted(permissions.toMutableList(), true)
            return
        }
        val activity = findActivity(context)
        if (activity == null || activity.isFinishing) {
            callback.onDenied(denied.toMutableList(), false)
            return
        }
        @Suppress("DEPRECATION")
        activity.fragmentManager.beginTransaction()
            .add(RequestFragment(permissions.toList(), callback), RequestFragment.TAG)
            .commitAllowingStateLoss()
    }

    /** Asks once when added and hands the answer to the callback, then removes itself. */
    @Suppress("DEPRECATION")
    class RequestFragment() : Fragment() {
        private var asked: List<String> = emptyList()
        private var callback: OnPermissionCallback? = null

        constructor(asked: List<String>, callback: OnPermissionCallback) : this() {
            this.asked = asked
            this.callback = callback
        }

        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            super.onCreate(savedInstanceState)
            if (callback == null) fragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            else requestPermissions(asked.toTypedArray(), REQUEST_CODE)
        }

        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            val callback = callback ?: return
            this.callback = null
            val granted = permissions.filterIndexed { i, _ -> grantResults.getOrNull(i) == PackageManager.PERMISSION_GRANTED }
            val denied = permissions.filterNot { it in granted }
            if (granted.isNotEmpty()) callback.onGranted(granted.toMutableList(), denied.isEmpty())
            if (denied.isNotEmpty()) {
                callback.onDenied(denied.toMutableList(), denied.none { shouldShowRequestPermissionRationale(it) })
            }
            fragmentManager?.beginTransaction()?.remove(this)?.commitAllowingStateLoss()
        }

        companion object {
            const val TAG = "XXPermissionsRequest"
            const val REQUEST_CODE = 1024
        }
    }

    companion object {

        /**
         * This does nothing here, whereas in XXPermissions the check mode makes a request check
         * its arguments, such as the manifest entries, and throw on a mistake.
         */
        @JvmStatic
        fun setCheckMode(checkMode: Boolean) {
        }

        @JvmStatic
        fun with(context: Context) = XXPermissions(context)

        @JvmStatic
        fun isGranted(context: Context, vararg permissions: String) = permissions.all {
            context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED
        }

        /** Opens the app's details page in the system settings, where the user grants what was denied. */
        @JvmStatic
        fun startPermissionActivity(context: Context, vararg permissions: String) {
            // The permissions are ignored and the app details page always opens, whereas
            // XXPermissions picks the settings page by the permissions given, such as the
            // all-files access page for MANAGE_EXTERNAL_STORAGE.
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.packageName))
            if (findActivity(context) == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        @JvmStatic
        @JvmName("startPermissionActivityArray")
        fun startPermissionActivity(context: Context, permissions: Array<out String>) =
            startPermissionActivity(context, *permissions)

        @JvmStatic
        fun startPermissionActivity(context: Context, permissions: List<String>) =
            startPermissionActivity(context, *permissions.toTypedArray())

        @JvmStatic
        fun startPermissionActivity(fragment: androidx.fragment.app.Fragment, permissions: Array<out String>) =
            startPermissionActivity(fragment.requireContext(), *permissions)

        private fun findActivity(context: Context): Activity? = when (context) {
            is Activity -> context
            is ContextWrapper -> findActivity(context.baseContext)
            else -> null
        }
    }
}
