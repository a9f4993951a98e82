/*
 * Helpers on String: shortening to a prefix cut at the last separator, a null-or-empty fallback,
 * and turning `[[@img N]]`/`[[@video N]]` placeholders into localized text.
 * replaceReferencePlaceholders copies the text and its replacements into a StringBuilder in match
 * order. While doing so it records the builder offsets of every changed piece. It wraps the result
 * in MySpannableString with R.color.textWhitePrimary only when at least one range was recorded.
 */
package com.fenribex.ai.module.common.extensions

import android.content.Context

import com.fenribex.ai.module.common.widget.spannable.MySpannableString
import com.fenribex.ai.module.res.R

/**
 * Example: "a,b,c" with digitNumber 3 gives prefix "a,b" and last "," at 1, so the result is "a".
 * A separator at index 0 gives "". A negative digitNumber makes take throw
 * IllegalArgumentException.
 */
fun String.extractNumbersUp(digitNumber: Int = 50, char: String = ","): String {
    // 如果字符串长度在限定范围内，则直接返回原字符串
    if (digitNumber >= length) return this

    // 1. 取字符串的前 digitNumber 个字符
    val prefix = take(digitNumber)

    // 2. 在前缀中找到最后一个分隔符 char 的位置
    val lastColonIndex = prefix.lastIndexOf(char)

    // 3. 根据分隔符的位置进行后续操作
    return if (lastColonIndex == -1) {
        // 如果在前缀中找不到分隔符，则返回这个前缀子字符串
        prefix
    } else {
        // 如果找到分隔符，则返回到该分隔符之前的所有内容
        prefix.substring(startIndex = 0, endIndex = lastColonIndex)
    }
}

/**
 * 如果字符串为空或为 null，则执行默认值的回调并返回其结果。
 */
inline fun String?.ifNullOrEmpty(defaultValue: () -> String?): String? =
    if (this.isNullOrEmpty())
        /**
         * The lambda runs only on this branch, so a non-empty string never evaluates the default.
         * Its result may itself be null.
         */
        defaultValue()
    else
        this

/**
 * 替换字符串中所有符合 `[[@img数字]]` 或 `[[@video数字]]` 格式的占位符为特定文本，
 * 并为每个被替换部分设置文字颜色。
 *
 * @param context 用于访问字符串资源和颜色。
 * @return 转换后的 [CharSequence]。如果原字符串是 null，则返回空字符串。
 */
@Deprecated("Use replaceReferencePlaceholders for unified media placeholder handling")
fun String?.replaceReferenceImagePlaceholders(context: Context): CharSequence =
    this.replaceReferencePlaceholders(context)

/**
 * Returns "" for null and the same String when nothing matches. Otherwise it returns a new String,
 * or a MySpannableString when ranges were recorded.
 */
fun String?.replaceReferencePlaceholders(context: Context): CharSequence {
    if (this == null) return ""

    // 只匹配 img 与 video 两类占位符，其他占位符保持不变
    val matches =
        Regex(pattern = """\[\[@(img|video)(\d+)]]""").findAll(this).toList()
    if (matches.isEmpty()) return this

    val builder = StringBuilder()
    // lastIndex is the first original index not yet copied into builder.
    var lastIndex = 0

    // Each pair spans the inserted text, including added spaces, from the builder length before
    // the append to the length after, in final-string offsets.
    val colorRanges = mutableListOf<Pair<Int, Int>>() // 颜色范围

    matches.forEach { match ->
        // 1. 追加占位符前的文本
        val textBeforeBlock = substring(lastIndex, match.range.first)
        builder.append(textBeforeBlock)

        val blockType = match.groupValues[1] // "img" 或 "video"
        // The digits group may be arbitrarily long. A value beyond Int range makes toInt() below
        // throw NumberFormatException.
        val indexStr = match.groupValues[2]

        // 检查替换后的文本是否需要左右间距
        // 间距条件：
        // 1. 它的左侧紧挨着非空白字符。
        val needsLeadingSpace =
            builder.lastOrNull()?.let { !it.isWhitespace() } ?: false
        // 2. 它的右侧不是字符串的结尾，且紧挨着一个非空白字符。
        val needsTrailingSpace =
            getOrNull(match.range.last + 1)?.let { !it.isWhitespace() } ?: false

        // 2. 根据类型生成替换文本
        val replacementText = when (blockType) {
            "img" -> getStr(R.string.refer_video_image_number, indexStr.toInt())
            "video" -> getStr(R.string.videos) + indexStr
            else -> match.value // 理论上不会发生
        }

        // 3. 构造最终要插入的文本 (包含前后可能添加的空格)
        val textToInsert = buildString {
            // The leading check reads the builder, which may end with a previous replacement. The
            // trailing check reads the original string. For "a[[@img1]][[@video2]]b" the first
            // replacement gets spaces on both sides, and the second sees that space, so adjacent
            // placeholders end up separated by one space.
            if (needsLeadingSpace) append(' ')
            append(replacementText)
            if (needsTrailingSpace) append(' ')
        }

        // 4. 记录开始位置和追加替换文本
        val start = builder.length
        builder.append(textToInsert)
        val end = builder.length

        // 5. 记录需要上色的区域 (仅当实际文本被插入/改变时)
        if (textToInsert != match.value) {
            // A range is recorded only when the inserted text differs from the placeholder it
            // replaces.
            colorRanges.add(start to end)
        }


        // range.last is inclusive, so copying resumes one past it.
        lastIndex = match.range.last + 1
    }

    // 6. 追加剩余部分
    if (lastIndex < length) {
        builder.append(substring(lastIndex))
    }
    val finalString = builder.toString()
    // Without recorded ranges a plain String is returned and no span object is built.
    if (colorRanges.isEmpty()) {
        return finalString
    }
    // 7. 创建 Spannable 文本并应用颜色
    val spannable = MySpannableString(finalString)
    spannable.ranges(colorRanges).textColor(R.color.textWhitePrimary)
    return spannable
}
