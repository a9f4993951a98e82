/*
 * Limits typed text to maxLen plain characters, counting any text covered by a tagSpanClass span
 * as zero length, so tags never use up the limit. filter first finds how much room is left once
 * the replaced range is taken out of dest. With no room left, it keeps only the tag segments of
 * the inserted text. If the inserted plain characters fit, it accepts the input unchanged.
 * Otherwise it rebuilds the input with every tag kept but plain characters cut off at the
 * remaining quota.
 */
package com.fenribex.ai.module.create.video.widget.taginput

import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ReplacementSpan

class TagTextLengthFilter<T : ReplacementSpan>(
    private val maxLen: Int,
    private val tagSpanClass: Class<T>
) : InputFilter {

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        if (source == null || dest == null) return null
        val insertCount = end - start
        if (insertCount == 0) return null

        val destLenWithoutTags = pureCharCount(dest, 0, dest.length)
        val replaceLenWithoutTags = pureCharCount(dest, dstart, dend)
        // Example: maxLen 10, dest has 12 chars of which 4 sit inside a tag (8 plain), and the
        // replaced range holds 2 plain chars, so remaining = 10 - (8 - 2) = 4.
        val remaining = maxLen - (destLenWithoutTags - replaceLenWithoutTags)

        if (remaining <= 0) {
            return allowOnlyTagSpansFromSource(source, start, end, tagSpanClass)
        }

        val sourcePureLen = pureCharCount(source, start, end)
        // Returning null tells Android to accept source as is.
        if (sourcePureLen <= remaining) return null

        return buildAllowedSequence(source, start, end, remaining, tagSpanClass)
    }

    /**
     * 标签片段长度视为 0，只统计 [start,end) 内不在 [tagSpanClass] 标签范围内的字符数。
     */
    private fun pureCharCount(seq: CharSequence, start: Int, end: Int): Int {
        if (start >= end) return 0
        if (seq !is Spanned) return end - start
        val spans = seq.getSpans(start, end, tagSpanClass)
        // Sorting by clamped start lets the sweep below walk left to right with a single cursor.
        val sorted = spans.sortedBy { seq.getSpanStart(it).coerceAtLeast(start) }
        var count = 0
        var pos = start
        for (span in sorted) {
            val s = seq.getSpanStart(span).coerceAtLeast(start)
            val e = seq.getSpanEnd(span).coerceAtMost(end)
            if (s > pos) count += s - pos
            // maxOf keeps the cursor from moving back when a span lies inside or overlaps an
            // earlier one, so covered text is never counted twice.
            pos = maxOf(pos, e)
        }
        if (pos < end) count += end - pos
        return count
    }

    /**
     * 构造：只包含 source 中的标签段（原文，带 span），去掉所有普通字符。
     */
    private fun allowOnlyTagSpansFromSource(
        source: CharSequence,
        start: Int,
        end: Int,
        tagSpanCls: Class<T>
    ): CharSequence {
        // A non-Spanned source can hold no tags, so the empty result drops the whole input.
        if (source !is Spanned) return ""
        val sb = SpannableStringBuilder()
        var i = start
        while (i < end) {
            // Scans one character at a time; when a tag is hit, its whole range (clamped to the
            // input) is copied and the scan jumps past it.
            val spans = source.getSpans(i, i + 1, tagSpanCls)
            if (spans.isEmpty()) {
                i++
                continue
            }
            val span = spans[0]
            val s = source.getSpanStart(span).coerceAtLeast(start)
            val e = source.getSpanEnd(span).coerceAtMost(end)
            val segmentText = source.subSequence(s, e)
            val sub = SpannableStringBuilder(segmentText)
            // The same span object is reattached over the copied text so the tag still renders as
            // a tag after insertion.
            sub.setSpan(span, 0, segmentText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            sb.append(sub)
            i = e
        }
        return sb
    }

    /**
     * 按顺序保留标签段与普通字符，普通字符只保留至多 remaining 个（标签不占用额度）。
     */
    private fun buildAllowedSequence(
        source: CharSequence,
        start: Int,
        end: Int,
        remaining: Int,
        tagSpanCls: Class<T>
    ): CharSequence {
        if (source !is Spanned) {
            // Plain text keeps just the first remaining chars, e.g. start 0, end 5, remaining 3
            // gives subSequence(0, 3).
            val allowed = start + remaining
            val clipped = allowed.coerceAtMost(end)
            return source.subSequence(start, clipped)
        }
        val sb = SpannableStringBuilder()
        var plainKeep = remaining
        var i = start
        while (i < end) {
            val spans = source.getSpans(i, i + 1, tagSpanCls)
            if (spans.isNotEmpty()) {
                val span = spans[0]
                val s = source.getSpanStart(span).coerceAtLeast(start)
                val e = source.getSpanEnd(span).coerceAtMost(end)
                val segmentText = source.subSequence(s, e)
                val sub = SpannableStringBuilder(segmentText)
                sub.setSpan(span, 0, segmentText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                sb.append(sub)
                i = e
                continue
            }
            // Once the plain quota is used up the loop stops, so any tags after that point are not
            // inserted either.
            if (plainKeep <= 0) break
            sb.append(source[i])
            plainKeep--
            i++
        }
        return sb
    }
}
