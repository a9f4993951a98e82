/*
 * Converts between tagged text segments and prompt strings. getInputPrompt joins the segments and
 * replaces each flagged one with an [[@imgN]] marker built from its first run of digits. tagByText
 * turns that digit run into a localized label, or returns empty when there are no digits.
 */
package com.fenribex.ai.module.create.video.util

import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.res.R

fun List<Pair<String, Boolean>>.getInputPrompt(): String {
    val text = mapIndexed { _, item ->
        if (item.second) {

            val text = item.first
            val index = Regex("\\d+").find(text)?.value
            "[[@img${index}]]"
        } else item.first
    }
    return text.joinToString("")
}

fun String.tagByText(): String {
    val text = this

    val index = Regex("\\d+").find(text)?.value
    return if (index != null) {
        getStr(R.string.refer_video_image_number, index)
    } else ""
}
