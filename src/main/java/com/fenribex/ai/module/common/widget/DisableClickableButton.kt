/*
 * A text view that can report taps made while it is disabled, through a listener kept apart from
 * the normal click listener. Touch events still go to the base class afterwards, so ordinary
 * handling and the return value stay the same.
 */
package com.fenribex.ai.module.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView
import kotlin.jvm.JvmOverloads

/**
 * 允许处理 disabled 事件的 button 控件
 *
 */
class DisableClickableButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    private var onDisabledClickListener: OnClickListener? = null

    /**
     * While disabled, the disabled listener is called on every ACTION_UP, wherever the finger
     * lifts. Down and move events never call it, and while enabled it is never called.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (!isEnabled) {
            if (event != null && event.action == MotionEvent.ACTION_UP) {
                onDisabledClickListener?.onClick(this)
            }
        }
        return super.onTouchEvent(event)
    }

    fun getOnDisabledClickListener(): OnClickListener? {
        return onDisabledClickListener
    }

    fun setOnDisabledClickListener(onDisabledClickListener: OnClickListener?) {
        this.onDisabledClickListener = onDisabledClickListener
    }
}
