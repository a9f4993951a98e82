/*
 * Turns photo tag labels into prompt text. It reads the first run of digits in a label, formats
 * that number as a localized reference string, and joins (text, isTag) segments into one prompt in
 * which each numbered tag becomes an [[@imgN]] marker.
 */
package com.fenribex.ai.module.photo.util

import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.res.R

fun String.extractPhotoTagNumber(): Int? {
    // Only the first digit run counts, so "a12b3" gives 12; a run too long for Int yields null,
    // the same as no digits.
    return Regex("\\d+").find(this)?.value?.toIntOrNull()
}

fun String.photoTagByText(): String {
    val tagNumber = extractPhotoTagNumber()
    return if (tagNumber != null) {
        getStr(R.string.refer_video_image_number, tagNumber)
    } else {
        ""
    }
}

fun List<Pair<String, Boolean>>.toPhotoInputPrompt(): String {
    return buildString {
        this@toPhotoInputPrompt.forEach { (value, isTag) ->
            if(isTag) {
                val tagNumber = value.extractPhotoTagNumber()
                if (tagNumber != null) {
                    append("[[@img${tagNumber}]]")
                } else {
                    // A tag without any digits falls back to its raw text.
                    append(value)
                }
            } else {
                append(value)
            }
        }
    }
}
