/*
 * Shows the state's highlight description in highlightBody, together with its palette written as
 * hex color codes.
 */
package com.fenribex.ai.attach.activities

import com.fenribex.ai.attach.base.BaseRedundantActivity
import com.fenribex.ai.attach.core.RedundantScenarioType
import com.fenribex.ai.attach.core.RedundantUiState
import com.fenribex.ai.module.attach.R
import com.fenribex.ai.module.common.extensions.getStr

class IridescentCoreActivity : BaseRedundantActivity() {

    override val scenario: RedundantScenarioType = RedundantScenarioType.IRIDESCENT_CORE

    override fun renderScenarioState(state: RedundantUiState) {
        // Masking with 0xFFFFFF drops the alpha byte and %06X zero-pads to six digits, so
        // 0xFF0000FF becomes "#0000FF". The codes are joined with a full-width comma.
        val palette = state.palette.joinToString(separator = "，") { color ->
            val rgb = color and 0xFFFFFF
            "#" + String.format("%06X", rgb)
        }
        highlightBody.text = getStr(
            R.string.redundant_iridescent_palette_format,
            state.highlight.description,
            palette
        )
    }
}
