/*
 * Closes a Closeable quietly: null is ignored, and an IOException is printed rather than thrown.
 */
package com.ws.libs.utils

import java.io.Closeable
import java.io.IOException
import kotlin.jvm.JvmStatic

object CloseableUtils {
    @JvmStatic
    fun close(c: Closeable?) {
        if (c == null) {
            return
        }

        try {
            c.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
