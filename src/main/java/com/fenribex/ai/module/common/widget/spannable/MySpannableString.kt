package com.fenribex.ai.module.common.widget.spannable

import android.graphics.Color
import android.text.Spanned
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import com.fenribex.ai.module.common.extensions.getColor

/**
 * SpannableString with a chain of span calls: first/range/ranges pick the parts, textColor and
 * onClick style the picked parts. A part that is not found makes the next span call throw.
 */
class MySpannableString(text: CharSequence) : SpannableString(text) {

    /** Picked parts as start (inclusive) and end (exclusive). */
    private val parts = mutableListOf<Pair<Int, Int>>()

    fun first(target: String, ignoreCase: Boolean = false): MySpannableString {
        val start = toString().indexOf(target, ignoreCase = ignoreCase)
        return ranges(listOf(start to start + target.length))
    }

    /** end is inclusive. */
    fun range(start: Int, end: Int): MySpannableString = ranges(listOf(start to end + 1))

    fun ranges(ranges: List<Pair<Int, Int>>): MySpannableString {
        parts.clear()
        parts.addAll(ranges)
        return this
    }

    fun textColor(@ColorRes colorRes: Int): MySpannableString = color(getColor(colorRes))

    fun textColor(color: String): MySpannableString = color(Color.parseColor(color))

    private fun color(color: Int): MySpannableString {
        parts.forEach { setSpan(ForegroundColorSpan(color), it.first, it.second, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        return this
    }

    fun onClick(view: TextView, clickableSpan: () -> Unit): MySpannableString {
        parts.forEach {
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = clickableSpan()

                // The colour comes from textColor, with no underline.
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            }, it.first, it.second, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        view.movementMethod = LinkMovementMethod.getInstance()
        view.highlightColor = Color.TRANSPARENT
        return this
    }
}
