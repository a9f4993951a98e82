/*
 * Converts between prompt placeholders and display text. Tagged segments become a video
 * placeholder or a numbered image placeholder, and tagByText turns a placeholder-like string back
 * into a localized label.
 */
package com.fenribex.ai.module.common.widget.taginput

import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.res.R

fun List<Pair<String, Boolean>>.getInputPrompt(): String {
    return this.map {
        if (it.second) {
            if (it.first.contains(getStr(R.string.video)))
                "[[@video1]]"
            else
                "[[@img${Regex("\\d+").find(it.first)?.value}]]"
        }
        else it.first
    }.joinToString("")
}

fun String.tagByText(): String {
    // Without any digit the result is an empty string; the "video" check ignores case.
    val number = Regex("\\d+").find(this)?.value
    if (number != null) {
            val info = this.lowercase()
            if (info.contains("video"))
                return getStr(R.string.video)
            else
                return getStr(R.string.refer_video_image_number, number)
    }
    return ""
}
