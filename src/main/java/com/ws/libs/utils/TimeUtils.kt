package com.ws.libs.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeUtils {
    private const val DATE_PATTERN = "yyyy-MM-dd"

    /** Seconds to whole minutes, rounded up so a short wait still shows 1. */
    @JvmStatic
    fun toMinutes(seconds: Int): Int = (seconds + 59) / 60

    @JvmStatic
    fun formatDate(date: Date): String = SimpleDateFormat(DATE_PATTERN, Locale.US).format(date)

    /** [date] as written by [formatDate]. */
    @JvmStatic
    fun isToday(date: String): Boolean = date == formatDate(Date())
}
