/*
 * Limits how many plain characters a text field can hold to maxLen, where characters covered by
 * spans of tagSpanClass do not count. filter works out how many plain characters the destination
 * keeps once dstart..dend is replaced, then picks one of three results. It accepts the source
 * unchanged, keeps only its tag spans, or keeps whole tag spans while cutting plain characters to
 * fit. pureCharCount does the counting on both the destination and the source.
 */
package com.fenribex.ai.module.common.widget.taginput

import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ReplacementSpan

/**
 * InputFilter，限制纯文本长度上限：标签 span 不计入长度；
 * 剩余长度不足时只保留来源中的标签 span。
 */
class TagTextLengthFilter<T : ReplacementSpan>(
    private val maxLen: Int,
    private val tagSpanClass: Class<T>
) : InputFilter {

    /**
     * Returning null accepts the source as it is. Any other result replaces source[start, end).
     * Example: maxLen 10 and dest has 8 plain characters plus a tag. Replacing 2 of them gives
     * nextRealLen 6 and room for 4, so pasting "abcdef" becomes "abcd".
     */
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        source ?: return null
        dest ?: return null
        val insertLen = end - start
        // An empty insertion is a deletion, and a deletion is always accepted.
        if (insertLen == 0) return null

        val currentPureCount = pureCharCount(dest, 0, dest.length)
        val replacedPureCount = pureCharCount(dest, dstart, dend)
        val nextRealLen = currentPureCount - replacedPureCount
        val remainingForAllowedContent = maxLen - nextRealLen

        // With no plain room left, the insertion is reduced to its tag spans, so tags can still be
        // added at the limit.
        if (remainingForAllowedContent <= 0) {
            return allowOnlyTagSpansFromSource(source, start, end, tagSpanClass)
        }
        if (pureCharCount(source, start, end) <= remainingForAllowedContent) {
            return null
        }
        return buildAllowedSequence(
            source = source,
            start = start,
            end = end,
            remainingForAllowedContent = remainingForAllowedContent,
            tagSpanCls = tagSpanClass
        )
    }

    private fun allowOnlyTagSpansFromSource(
        source: CharSequence,
        start: Int,
        end: Int,
        tagSpanCls: Class<T>
    ): CharSequence {
        // A source that is not Spanned cannot hold tags, so the whole insertion is rejected.
        if (source !is Spanned) return ""
        val out = SpannableStringBuilder()
        var i = start
        while (i < end) {
            // When a character is covered by a tag span, the span's whole range, clipped to
            // start..end, is copied with the same span object attached. The cursor then jumps past
            // that range.
            val spans = source.getSpans(i, i + 1, tagSpanCls)
            if (spans.isNotEmpty()) {
                val span = spans.first()
                val spanStart = source.getSpanStart(span).coerceAtLeast(start)
                val spanEnd = source.getSpanEnd(span).coerceAtMost(end)
                val slice = source.subSequence(spanStart, spanEnd)
                val ssb = SpannableStringBuilder(slice)
                // Exclusive flags keep text typed at either edge of the copied tag from joining
                // the span.
                ssb.setSpan(span, 0, slice.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                out.append(ssb)
                i = spanEnd
            } else {
                i++
            }
        }
        return out
    }

    private fun buildAllowedSequence(
        source: CharSequence,
        start: Int,
        end: Int,
        remainingForAllowedContent: Int,
        tagSpanCls: Class<T>
    ): CharSequence {
        if (source !is Spanned) {
            // A source that is not Spanned has no tags, so only its first remaining characters are
            // kept.
            return source.subSequence(start, (start + remainingForAllowedContent).coerceAtMost(end))
        }
        var remaining = remainingForAllowedContent
        val out = SpannableStringBuilder()
        var i = start
        while (i < end) {
            val spans = source.getSpans(i, i + 1, tagSpanCls)
            if (spans.isNotEmpty()) {
                val span = spans.first()
                val spanStart = source.getSpanStart(span).coerceAtLeast(start)
                val spanEnd = source.getSpanEnd(span).coerceAtMost(end)
                val slice = source.subSequence(spanStart, spanEnd)
                val ssb = SpannableStringBuilder(slice)
                ssb.setSpan(span, 0, slice.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                out.append(ssb)
                i = spanEnd
            } else {
                // Once the plain budget is used up the loop stops, so tag spans after that point
                // are dropped as well.
                if (remaining <= 0) break
                out.append(source[i])
                remaining -= 1
                i++
            }
        }
        return out
    }

    /**
     * Sorts tag spans by their clipped start and moves a cursor along, adding the gaps between
     * spans. maxOf lets overlapping spans count once. Example: range 0..10 with tags at 2..5 and
     * 4..7 gives 2 + 3 = 5.
     */
    private fun pureCharCount(seq: CharSequence, start: Int, end: Int): Int {
        if (start >= end) return 0
        if (seq !is Spanned) return end - start
        var count = 0
        var cursor = start
        val tagSpans = seq.getSpans(start, end, tagSpanClass).sortedBy { seq.getSpanStart(it).coerceAtLeast(start) }
        for (span in tagSpans) {
            val sStart = seq.getSpanStart(span).coerceAtLeast(start)
            val sEnd = seq.getSpanEnd(span).coerceAtMost(end)
            if (sStart > cursor) count += sStart - cursor
            cursor = maxOf(cursor, sEnd)
        }
        if (cursor < end) count += end - cursor
        return count
    }
}
