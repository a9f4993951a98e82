/*
 * Formats epoch timestamps and numbers using the language setting held by LanguageInstance. The
 * date helpers build a SimpleDateFormat pattern whose field order and separator depend on that
 * language, and datetimeStringYMD reuses the full formatter with an empty time suffix. The
 * dotFormat overloads count the fractional digits in the input's text form, or take an explicit
 * count, and format with the configured locale's decimal symbols.
 */
package com.fenribex.ai.module.common.extensions

import com.fenribex.ai.module.common.lang.LanguageInstance

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object FormatEx {

    /**
     * @param split 日期切分符 默认 "/"
     */
    fun datetimeStringYMD(epoch: Long, split: String = "/"): String {
        return datetimeStringYMDHMS(epoch, split, "")
    }


    fun datetimeStringYMDHMS(
        epoch: Long,
        split: String = "/",
        formatSuffix: String = " HH:mm:ss"
    ): String {
        val locale = LanguageInstance.local
        var dateFormatPattern: String

        // 不同国家日期格式不一样
        val split = if (LanguageInstance.isGerman() || LanguageInstance.isJapan()) "." else split
        // Branch order matters: US, Portuguese and German get day-month-year; any other English
        // locale gets month-day-year; everything else gets year-month-day. For example, with a US
        // locale and the defaults, the pattern is "dd/MM/yyyy HH:mm:ss".
        dateFormatPattern = when {
            locale == Locale.US || LanguageInstance.isPortuguese() || LanguageInstance.isGerman() -> {
                "dd" + split + "MM" + split + "yyyy" + formatSuffix // 美国和葡萄牙的日期格式是中国格式反过来
            }

            locale.language == Locale.ENGLISH.language -> {
                "MM" + split + "dd" + split + "yyyy" + formatSuffix // 系统语言是英语的日期格式是美国格式反过来,
            }
            else -> {
                "yyyy" + split + "MM" + split + "dd" + formatSuffix // 中国格式
            }
        }

        val dateFormat = SimpleDateFormat(dateFormatPattern, locale)
        return dateFormat.format(Date(epoch))
    }


    /**
     * 保留原有的小数位数
     */
    fun dotFormat(num: String): String {
        val locale = LanguageInstance.getLanguageConfig().locale
        // A dot at index 0 or no dot at all gives zero fraction digits. For example, "3.140" has
        // the dot at 1 and a length of 5, so 3 digits are kept and the result is "3.140", or
        // "3,140" in a comma-decimal locale.
        val position = num.indexOf(".").takeIf { (it) > 0 }
        val dotLength =
            position?.let { num.length - position - 1 }?.coerceAtLeast(0) ?: 0
        // Text that does not parse as a number is returned unchanged.
        val float = num.toFloatOrNull() ?: return num
        return String.format(locale, "%.${dotLength}f", float)
    }

    fun dotFormat(num: Float): String {
        val locale = LanguageInstance.getLanguageConfig().locale
        // Digits are counted from Float.toString, so 1.0f keeps one decimal place and gives "1.0".
        val numString = num.toString()
        val position = numString.indexOf(".").takeIf { (it) > 0 }
        val dotLength =
            position?.let { numString.length - position - 1 }?.coerceAtLeast(0) ?: 0
        return String.format(locale, "%.${dotLength}f", num)
    }

    /**
     * The caller chooses the number of decimal places; the value is rounded to that count.
     */
    fun dotFormat(num: Float, dotLength: Int): String {
        val locale = LanguageInstance.getLanguageConfig().locale
        return String.format(locale, "%.${dotLength}f", num)
    }

    fun dotFormat(num: Double): String {
        val locale = LanguageInstance.getLanguageConfig().locale
        val numString = num.toString()
        val position = numString.indexOf(".").takeIf { (it) > 0 }
        val dotLength =
            position?.let { numString.length - position - 1 }?.coerceAtLeast(0) ?: 0
        return String.format(locale, "%.${dotLength}f", num)
    }

}
