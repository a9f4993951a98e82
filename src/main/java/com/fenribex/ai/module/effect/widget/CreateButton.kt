/*
 * Horizontal, centered button that inflates its own layout, dims to 30% opacity when disabled, and
 * still reports taps made while disabled. It observes ConsumePointsResult values: a zero cost
 * hides the credit label and disables the button, and any other cost shows the number.
 */
package com.fenribex.ai.module.effect.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.widget.LinearLayout

import androidx.lifecycle.Observer

import com.fenribex.ai.module.common.entity.ConsumePointsResult
import com.fenribex.ai.module.effect.R
import com.fenribex.ai.module.effect.databinding.LayoutCreateButtonBinding

class CreateButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle), Observer<ConsumePointsResult> {

    var onDisabledClickListener: OnClickListener? = null
        set(value) {
            field = value
        }

    init {
        inflate(context, R.layout.layout_create_button, this)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        setBackgroundResource(com.fenribex.ai.module.res.R.drawable.rm_selector_common_button_bg)
    }

    /**
     * Declared after the init block so that bind runs only once the layout has been inflated into
     * this view.
     */
    private val binding = LayoutCreateButtonBinding.bind(this)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // View.onTouchEvent still delivers events to a disabled view, so lifting a finger here
        // reaches onDisabledClickListener even though no normal click fires.
        if (!isEnabled && event?.action == MotionEvent.ACTION_UP) {
            onDisabledClickListener?.onClick(this)
        }
        return super.onTouchEvent(event)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        setAlpha(if (enabled) 1.0f else 0.3f)
    }

    override fun onChanged(value: ConsumePointsResult) {
        if (value.cost == 0) {
            binding.tvConsumeCredits.visibility = GONE
            isEnabled = false
        } else {
            binding.tvConsumeCredits.visibility = VISIBLE
            binding.tvConsumeCredits.text = value.cost.toString()
        }
    }
}
