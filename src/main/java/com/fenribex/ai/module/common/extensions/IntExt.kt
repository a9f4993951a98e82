/*
 * Maps integer flags to Booleans, where only 1 is true and null is false, and maps Booleans back
 * to "1" or "0".
 */
package com.fenribex.ai.module.common.extensions

fun Int?.toBoolean(): Boolean {
    if (this == null) return false
    return this == 1
}

fun Int.toBoolean(): Boolean {
    return this == 1
}

fun Boolean.toIntString(): String {
    return if (this) "1" else "0"
}
