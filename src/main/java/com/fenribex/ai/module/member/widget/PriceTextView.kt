/*
 * Declares an AppCompatTextView subclass that passes context, attributes and style through, and
 * adds a setText overload taking an animation flag.
 */
package com.fenribex.ai.module.member.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 动画价格组件
 */
class PriceTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun setText(text: CharSequence, isAnim: Boolean) {

    }
}
