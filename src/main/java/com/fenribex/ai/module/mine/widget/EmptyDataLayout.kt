/*
 * Builds a centered vertical placeholder from code alone: a 96dp square image above a 14sp
 * translucent text line. Callers fill it through setImageRes and setText.
 */
package com.fenribex.ai.module.mine.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.ws.libs.utils.getDp

class EmptyDataLayout(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    /**
     * The lazy views are first touched by addView in init, so both exist as soon as construction
     * ends.
     */
    private val imageView by lazy {
        ImageView(context)
    }

    private val textView by lazy {
        TextView(context).apply {
            textSize = 14f
            setTextColor(Color.parseColor("#66F6F8FF"))
        }
    }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        // These MATCH_PARENT params apply when a parent adds this view without giving its own
        // params.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(imageView, LayoutParams(96.getDp(), 96.getDp()))
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setImageRes(resId: Int) {
        imageView.setImageResource(resId)
    }

    fun setText(text: CharSequence) {
        textView.text = text
    }
}
