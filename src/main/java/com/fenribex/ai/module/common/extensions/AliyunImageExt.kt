/*
 * Appends OSS image-processing parameters to an image URL so resizing, cropping, format and
 * quality changes happen on the server; each public function returns blank input unchanged and
 * passes one process chain to the private builder.
 */
package com.fenribex.ai.module.common.extensions

private fun String.build(process: String): String {
    // Picks the separator from whether a query already exists: "a.jpg" becomes
    // "a.jpg?x-oss-process=...", while "a.jpg?t=1" becomes "a.jpg?t=1&x-oss-process=...".
    return if (contains("?")) "$this&x-oss-process=$process"
    else "$this?x-oss-process=$process"
}

fun String.quality(quality: Int): String {
    if (isBlank()) return this
    // Quality is clamped to 1..100, so 0 becomes q_1 and 150 becomes q_100.
    val q = quality.coerceIn(1, 100)
    return build("image/quality,q_$q")
}

fun String.toWebp(quality: Int = 80): String {
    if (isBlank()) return this
    val q = quality.coerceIn(1, 100)
    return build("image/format,webp/quality,q_$q")
}

fun String.webpByWidth(width: Int, quality: Int = 80): String {
    if (isBlank()) return this
    val q = quality.coerceIn(1, 100)
    return build("image/resize,w_$width/format,webp/quality,q_$q")
}

fun String.thumb(width: Int, height: Int): String {
    if (isBlank()) return this
    return build("image/resize,m_fixed,w_$width,h_$height")
}

fun String.thumbWidth(width: Int): String {
    if (isBlank()) return this
    return build("image/resize,w_$width")
}

fun String.thumbHeight(height: Int): String {
    if (isBlank()) return this
    return build("image/resize,h_$height")
}

fun String.cropCenter(width: Int, height: Int): String {
    if (isBlank()) return this
    return build("image/crop,center,w_$width,h_$height")
}

fun String.thumbWebp(width: Int, height: Int, q: Int = 80): String {
    if (isBlank()) return this
    val quality = q.coerceIn(1, 100)
    return build(
        "image/resize,m_fixed,w_$width,h_$height" +
                "/format,webp/quality,q_$quality"
    )
}
