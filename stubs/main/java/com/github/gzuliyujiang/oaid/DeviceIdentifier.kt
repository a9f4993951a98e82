// Stands in for the device-identifier helper of an OAID library (Android_CN_OAID's
// com.github.gzuliyujiang.oaid.DeviceIdentifier, not served): the Android id from the system settings, and no
// IMEI or OAID, which this machine does not have.
package com.github.gzuliyujiang.oaid

import android.content.Context
import android.provider.Settings

object DeviceIdentifier {
    /** The Android id. */
    @JvmStatic
    fun getAndroidID(context: Context): String? =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /** The IMEI. */
    @JvmStatic
    fun getIMEI(context: Context): String? = ""

    /** The OAID. */
    @JvmStatic
    fun getOAID(context: Context): String? = ""
}
