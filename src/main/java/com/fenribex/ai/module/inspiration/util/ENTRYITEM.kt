/*
 * Pairs each entry source with its string value, e.g. PULLUP gives preview_pullup.
 */
package com.fenribex.ai.module.inspiration.util

enum class ENTRYITEM(val value: String) {
    LINK("link"),
    PUSH("push"),
    DETAIL("templates_res_click"),
    PULLUP("preview_pullup"),
    PULLDOWN("preview_dropdown"),
    INSPIRATION("inspiration_click")
}
