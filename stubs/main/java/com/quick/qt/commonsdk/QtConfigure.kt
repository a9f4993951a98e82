// Stands in for the QuickTracking SDK's QtConfigure (com.lydaas.qtsdk:qt-px-common, not served): a plain
// stand-in that takes the set-up calls; the device's tracking id is a random id kept in the app's preferences.
package com.quick.qt.commonsdk

import android.content.Context
import java.util.UUID

object QtConfigure {
    @JvmStatic
    fun setLogEnabled(enabled: Boolean) {}

    @JvmStatic
    fun setCustomDomain(primaryDomain: String, standbyDomain: String?) {}

    @JvmStatic
    fun preInit(context: Context, appKey: String, channel: String) {}

    @JvmStatic
    fun init(context: Context, appKey: String, channel: String, deviceType: Int, pushSecret: String) {}

    @JvmStatic
    fun getUMIDString(context: Context): String? {
        val prefs = context.getSharedPreferences("qt_configure", Context.MODE_PRIVATE)
        return prefs.getString("umid", null) ?: UUID.randomUUID().toString().replace("-", "").also {
            prefs.edit().putString("umid", it).apply()
        }
    }
}
