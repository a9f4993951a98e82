/*
 * Cuts a nullable string to at most maxLength characters and ends a cut string with suffix when
 * the suffix fits; null stays null and a maxLength of zero or less gives "".
 */
package com.ws.libs.utils

fun String?.truncate(maxLength: Int, suffix: String = ""): String? {
    if (this == null) {
        return null
    }

    if (maxLength <= 0) {
        return ""
    }

    return if (this.length <= maxLength) {
        this
    } else {
        // 后缀不短于最大长度时不追加后缀
        val realSuffix = if (suffix.length >= maxLength) "" else suffix
        // Example: "abcdefgh" with maxLength 5 and suffix "..." keeps 2 characters and gives
        // "ab..."; with maxLength 3 the suffix is dropped and the result is "abc".
        val truncatedStr = this.take(maxLength - realSuffix.length)
        "$truncatedStr$realSuffix"
    }
}
