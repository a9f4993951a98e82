/*
 * Formats epoch-millisecond Longs as text in the device's default time zone. It uses java.time on
 * API 26 and above and SimpleDateFormat below. Any failure, such as an invalid pattern, produces
 * an empty string.
 */
package com.fenribex.ai.module.common.extensions

import android.os.Build
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

const val yyyy_MM_dd = "yyyy-MM-dd"
const val yyyy_MM_dd_hh_mm_ss = "yyyy-MM-dd HH:mm:ss"

fun Long.formatTimestampWithPattern(pattern: String = "yyyy-MM-dd"): String {
    return kotlin.runCatching {
        return@runCatching if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val instant = Instant.ofEpochMilli(this)
            // For example, 0L with "yyyy-MM-dd" on a UTC device gives "1970-01-01".
            val localDateTime = LocalDateTime.ofInstant(instant, ZoneId.systemDefault())
            val formatter = DateTimeFormatter.ofPattern(pattern)
            localDateTime.format(formatter)
        } else {
            val sdf = SimpleDateFormat(pattern, Locale.getDefault())
            sdf.format(Date(this))
        }
    }.getOrDefault("")
}
