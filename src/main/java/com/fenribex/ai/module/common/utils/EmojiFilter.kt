package com.fenribex.ai.module.common.utils

import android.text.InputFilter
import android.text.Spanned

/**
 * InputFilter for names: drops emoji (Unicode symbols, their joiners, variation selectors and
 * skin-tone modifiers) from typed or pasted text, then keeps the text within maxLength chars.
 */
class EmojiFilter(maxLength: Int) : InputFilter.LengthFilter(maxLength) {

    private val emoji = Regex("[\\p{So}\\p{Cs}\\x{1F3FB}-\\x{1F3FF}\\x{200D}\\x{FE0F}\\x{20E3}]")

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val text = source.subSequence(start, end)
        val kept = emoji.replace(text, "")
        // Null from the length filter keeps what it was given, which is the source only when no
        // emoji was dropped.
        return super.filter(kept, 0, kept.length, dest, dstart, dend)
            ?: if (kept.length == text.length) null else kept
    }
}
