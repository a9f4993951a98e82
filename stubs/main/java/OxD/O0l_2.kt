// Stands in for the device-identifier helper of an OAID library (under the code's own obfuscated name
// OxD.O0l_2; Android_CN_OAID, not served): the Android id from the system settings, and no IMEI or OAID,
// which this machine does not have.
package OxD

import android.content.Context
import android.provider.Settings

object O0l_2 {
    /** The Android id. */
    @JvmStatic
    fun O0o(context: Context): String? =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /** The IMEI. */
    @JvmStatic
    fun O0O(context: Context): String? = ""

    /** The OAID. */
    @JvmStatic
    fun O0Q(context: Context): String? = ""
}
