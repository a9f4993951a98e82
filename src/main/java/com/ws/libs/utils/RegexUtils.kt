/*
 * Detects and trims punctuation with two character classes: Java's \p{Punct}, which covers ASCII
 * punctuation, and the Unicode blocks U+3000–U+303F (CJK symbols and punctuation) and
 * U+FF00–U+FFEF (halfwidth and fullwidth forms).
 */
package com.ws.libs.utils

object RegexUtils {

    fun containsPunctuation(c: CharSequence): Boolean {
        val pattern = Regex("[\\p{Punct}]")
        // The fullwidth block also holds fullwidth letters and digits, so those match here too.
        val pattern2 = Regex("[\\u3000-\\u303F\\uFF00-\\uFFEF]")
        return pattern.containsMatchIn(c) || pattern2.containsMatchIn(c)
    }

    fun removePrefixAndSuffixPunctuation(str: String): String {
        var trimmedString = str
        try {
            val pattern = Regex("^[\\p{Punct}]+|[\\p{Punct}]+$")
            trimmedString = pattern.replace(trimmedString, "")
            // ASCII runs are removed before CJK runs, so "「!hi」" ends as "!hi": the "!" only
            // reaches the edge after the first pass.
            val pattern2 = Regex("^[\\u3000-\\u303F\\uFF00-\\uFFEF]+|[\\u3000-\\u303F\\uFF00-\\uFFEF]+$")
            trimmedString = pattern2.replace(trimmedString, "")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return trimmedString
    }

}
