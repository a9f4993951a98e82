package com.fenribex.ai.module.common.widget

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.BackgroundColorSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view that folds its text to a number of lines and unfolds it; the caller decides the
 * state (setText with expanded) and hears it back. A long press highlights the whole text until
 * clearHighlight.
 */
class ExpandableTextView2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var maxExpandLine = 2
    private var canExpand = true
    private var expanded = false
    private var source: CharSequence = ""

    fun setText(text: CharSequence, expanded: Boolean, onExpandChange: (Boolean) -> Unit) {
        source = text
        this.expanded = expanded
        applyState()
        onExpandChange(expanded)
    }

    fun setMaxExpandLine(line: Int) {
        maxExpandLine = line
        applyState()
    }

    fun setCanExpand(canExpand: Boolean) {
        this.canExpand = canExpand
        applyState()
    }

    fun clearHighlight() {
        val current = text
        if (current is Spanned && current.getSpans(0, current.length, HighlightSpan::class.java).isNotEmpty()) {
            val copy = SpannableString(current)
            copy.getSpans(0, copy.length, HighlightSpan::class.java).forEach { copy.removeSpan(it) }
            text = copy
        }
    }

    override fun performLongClick(): Boolean {
        val copy = SpannableString(text)
        copy.setSpan(HighlightSpan(), 0, copy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text = copy
        return super.performLongClick()
    }

    private fun applyState() {
        // Folded text ends with an ellipsis; unfolded (or when folding is off and expanded) shows all.
        if (expanded && canExpand) {
            maxLines = Int.MAX_VALUE
            ellipsize = null
        } else {
            maxLines = maxExpandLine
            ellipsize = TextUtils.TruncateAt.END
        }
        text = source
    }

    private class HighlightSpan : BackgroundColorSpan(Color.parseColor("#33FFFFFF"))
}
