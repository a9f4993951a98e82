package com.ws.libs.utils

import java.security.MessageDigest

object Md5Utils {

    /** Lower-case hex MD5 of the UTF-8 bytes of [text]. */
    @JvmStatic
    fun md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
