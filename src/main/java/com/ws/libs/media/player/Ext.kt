/*
 * Helpers that turn times and positions into display strings and percentages.
 */
package com.ws.libs.media.player

import android.annotation.SuppressLint

import java.text.DecimalFormat

/**
 * 格式化媒体时间
 */
fun Long.formatMediaTime(secPattern: String = "00", minutePattern: String = "00"): String {
    // Input is in milliseconds and minutes are not wrapped, so 3725000 gives 62:05.
    val decimalFormat = DecimalFormat(secPattern)
    val second = decimalFormat.format(this / 1000 % 60)
    val decimalFormat1 = DecimalFormat(minutePattern)
    val min = decimalFormat1.format(this / 1000 / 60)
    return "$min:$second"
}
@SuppressLint("DefaultLocale")
fun Long.formatSecondsToMmSs(): String {
    // Input is in seconds and negatives show as 00:00; 75 gives 01:15.
    val totalSeconds = if (this < 0) 0L else this
    val min = totalSeconds / 60
    val sec = totalSeconds % 60
    return String.format("%02d:%02d", min, sec)
}

fun formatProgress(current: Long, duration: Long): Int {
    // Percent is truncated: 30000 of 120000 gives 25.
    return ((current * 1.0 / duration) * 100).toInt()
}
