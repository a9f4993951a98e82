/*
 * Outcome values sent as result in download result events.
 */
package com.fenribex.ai.module.inspiration.util

enum class RESULT(val value: String) {
    SUCCESS("success"),
    FAIL("fail"),
    CANCEL("cancel")
}
