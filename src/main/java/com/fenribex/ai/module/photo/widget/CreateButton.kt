/*
 * A horizontal, centred button that inflates its own layout and observes ConsumePointsResult
 * values. It shows the cost as the credit count, or disables itself when the cost is zero.
 * Disabled, it fades to 30% opacity.
 */
package com.fenribex.ai.module.photo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import com.fenribex.ai.module.common.entity.ConsumePointsResult
import com.fenribex.ai.module.photo.R
import com.fenribex.ai.module.photo.databinding.LayoutCreateButtonBinding

class CreateButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), Observer<ConsumePointsResult> {
    private val binding: LayoutCreateButtonBinding

    init {
        View.inflate( context, R.layout.layout_create_button, this)
        // The layout was inflated with this view as its root, so the binding binds to this view
        // itself.
        binding = LayoutCreateButtonBinding.bind(this)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        setBackgroundResource(com.fenribex.ai.module.res.R.drawable.rm_selector_common_button_bg)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        alpha = if (enabled) 1f else 0.3f
    }

    override fun onChanged(value: ConsumePointsResult) {
        if (value.cost == 0) {
            // A zero cost only disables the button; the credit text keeps its last value, and a
            // later nonzero cost updates the text without re-enabling it.
            isEnabled = false
        } else {
            binding.tvConsumeCredits.text = value.cost.toString()
        }
    }
}
