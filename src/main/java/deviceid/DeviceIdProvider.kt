package deviceid

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import java.util.UUID

/**
 * A device id built from the hardware's build properties, for when the Android ID is not to be had.
 * The same device gives the same id each time; "" when none can be made.
 */
object DeviceIdProvider {

    /** Before Android 10 the hardware serial is still readable and goes into the id. */
    @SuppressLint("HardwareIds")
    @Suppress("DEPRECATION")
    fun getIdBeforeQ(context: Context): String = idOf(Build.SERIAL.orEmpty())

    /** From Android 10 on, the serial is hidden: the id rests on the build properties alone. */
    fun getIdSinceQ(context: Context): String = idOf("")

    private fun idOf(serial: String): String {
        val source = listOf(Build.BOARD, Build.BRAND, Build.DEVICE, Build.HARDWARE, Build.MANUFACTURER, Build.MODEL, Build.PRODUCT, serial)
            .joinToString("|") { it.orEmpty() }
        return if (source.replace("|", "").isEmpty()) "" else UUID.nameUUIDFromBytes(source.toByteArray()).toString()
    }
}
