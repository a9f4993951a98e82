/*
 * Turns a Unix timestamp in seconds into a localized relative label, or into a month/day date for
 * older times.
 */
package com.fenribex.ai.module.msgbox.util

import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.res.R
import java.util.Calendar

object TimeFormatUtil{

    /**
     * Reused across calls; formatTime sets its time before reading fields from it.
     */
    private val calendar: Calendar = Calendar.getInstance()
    /**
     * Read fresh each time so the comparison year is always the current one.
     */
    private val currentYear: Int get() = Calendar.getInstance().get(Calendar.YEAR)
    fun formatTime(milliseconds: Int?):String{
        milliseconds?.let {
            // Elapsed seconds: now 1000 and input 940 give 60, which skips "just now" and shows 1
            // minute ago.
            val diff =(System.currentTimeMillis() / 1000 - milliseconds)
            return when {
                diff < 60 -> getStr(R.string.just_now)
                diff < 3600 -> getStr(R.string.x_min_ago, diff / 60)
                diff < 86400 -> getStr(R.string.x_hours_ago, diff / 3600)
                else -> {
                    // The Long factor keeps the seconds-to-milliseconds product from overflowing
                    // Int.
                    calendar.timeInMillis = it*1000L
                    val year = calendar.get(Calendar.YEAR)
                    val month = String.format("%02d", calendar.get(Calendar.MONTH) + 1)
                    val day = String.format("%02d", calendar.get(Calendar.DAY_OF_MONTH))
                    // Same-year dates drop the year, giving MM/dd instead of yyyy/MM/dd.
                    if (year == currentYear) {
                        "$month/$day"
                    } else {
                        "${year}/$month/$day"
                    }
                }
            }
        }
        // Reached only for null input.
        return ""
    }
}
