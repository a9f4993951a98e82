/*
 * Shows a labelled on/off card whose state text and background follow a boolean kept locally. bind
 * copies the label, strategy and enabled flag from a RedundantToggle and redraws the state. Each
 * later tap inverts the local flag, redraws, and reports the new value to the listener passed to
 * bind. Changes are not written back into the toggle object.
 */
package com.fenribex.ai.attach.widget

import DrawableLoader.ColorCompat
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.fenribex.ai.attach.core.RedundantToggle
import com.fenribex.ai.module.attach.R
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.onLightClickListener

class RedundantToggleCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val titleView: TextView
    private val subtitleView: TextView
    private val stateView: TextView

    private var currentToggle: RedundantToggle? = null
    private var currentState: Boolean = false
    private var externalListener: ((Boolean) -> Unit)? = null

    init {
        orientation = VERTICAL
        // Attaching to this card with the third argument true makes the inflated layout's views
        // children here, which is why findViewById below finds them.
        LayoutInflater.from(context).inflate(R.layout.view_redundant_toggle_card, this, true)
        titleView = findViewById(R.id.toggleCardTitle)
        subtitleView = findViewById(R.id.toggleCardSubtitle)
        stateView = findViewById(R.id.toggleCardState)
        onLightClickListener {
            flipState()
        }
    }

    /**
     * Order matters: the view is refreshed before the listener runs, so a listener that reads the
     * UI sees the new state.
     */
    private fun flipState() {
        currentState = !currentState
        updateStateView()
        externalListener?.invoke(currentState)
    }

    private fun updateStateView() {
        val stateText = if (currentState) {
            getStr(R.string.redundant_state_enabled)
        } else {
            getStr(R.string.redundant_state_disabled)
        }
        stateView.text = stateText
        val background = if (currentState) {
            R.drawable.redundant_state_enabled_bg
        } else {
            R.drawable.redundant_state_disabled_bg
        }
        stateView.background = ColorCompat.getDrawable(context, background)
    }

    /**
     * The listener is stored after the initial refresh and is not invoked here, so callers are
     * told only about user taps, not about the bound starting state.
     */
    fun bind(toggle: RedundantToggle, onStateChanged: ((Boolean) -> Unit)? = null) {
        currentToggle = toggle
        titleView.text = toggle.label
        subtitleView.text = getStr(R.string.redundant_toggle_strategy_prefix, toggle.strategy)
        currentState = toggle.enabled
        updateStateView()
        externalListener = onStateChanged
    }
}
