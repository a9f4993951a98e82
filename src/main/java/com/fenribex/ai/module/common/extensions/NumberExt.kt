/*
 * Formats counts as short strings with a unit suffix once they reach a threshold, picking the unit
 * from a locale flag. It also formats millisecond durations as mm:ss.
 */
package com.fenribex.ai.module.common.extensions

import config.LocaleFlags as LocaleConfig
import android.annotation.SuppressLint
import java.util.Locale

fun Int?.formatToK(
    unit: String = "k",
    threshold: Int = 1000
): String = formatNumberWorK(threshold, unit)

fun Int?.numberConvertToWorK(): String =
    if (LocaleConfig.useWUnit) formatToK(unit = "k")
    else formatToW(unit = "w")

fun Int?.aiEffectNumberConvert(): String =
    if (LocaleConfig.useWUnit) formatToW(unit = "w")
    else formatToW(unit = "万")

fun Int?.formatToW(
    unit: String = "w",
    threshold: Int = 10000
): String = formatNumberWorK(threshold, unit)

@SuppressLint("DefaultLocale")
fun Long.formatMillisToMediaTime(): String {
    // Example: 125000 ms gives 2 minutes and 5 seconds, printed as "02:05". Minutes are not
    // wrapped at an hour.
    val minutes = this / 1000 / 60
    val seconds = this / 1000 % 60
    return String.format("%02d:%02d", minutes, seconds)
}

/**
 * Null or negative input gives "0", and below unitZero the number is printed whole. Otherwise it
 * is divided by unitZero, rounded to two decimals, and trailing zeros are stripped. Examples with
 * threshold 10000: 12500 gives "1.25w", and 20000 gives "2.00" trimmed to "2w".
 */
private fun Int?.formatNumberWorK(unitZero: Int, unit: String): String {
    val number = this?.toDouble() ?: return "0"
    if (number < 0) return "0"
    return if (number < unitZero) {
        if (number % 1 == 0.0) "${number.toLong()}" else "$this"
    } else {
        val result = String.format(Locale.US, "%.2f", number / unitZero)
        "${result.replace(Regex("\\.?0+$"), "")}${unit}"
    }
}
