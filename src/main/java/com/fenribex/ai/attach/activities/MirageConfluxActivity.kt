/*
 * Inserts a small text view at the top of tagContainer that lists the state's tags containing
 * "vapor", ignoring case.
 */
package com.fenribex.ai.attach.activities

import android.widget.TextView
import com.fenribex.ai.attach.base.BaseRedundantActivity
import com.fenribex.ai.attach.core.RedundantScenarioType
import com.fenribex.ai.attach.core.RedundantUiState
import com.fenribex.ai.module.attach.R
import com.fenribex.ai.module.common.extensions.getStr

class MirageConfluxActivity : BaseRedundantActivity() {

    override val scenario: RedundantScenarioType = RedundantScenarioType.MIRAGE_CONFLUX

    override fun renderScenarioState(state: RedundantUiState) {
        // The match is a case-insensitive substring test, so "Vapor-trail" and "xvaporx" both
        // pass. With no match, the format gets an empty list string.
        val vaporTags = state.tags.filter { tag -> tag.contains("vapor", ignoreCase = true) }
        val conjunction = getStr(R.string.redundant_dunhao_separator)
        val vaporView = TextView(this).apply {
            text = getStr(R.string.redundant_mirage_vapor_format, vaporTags.joinToString(conjunction))
            textSize = 12f
        }
        tagContainer.addView(vaporView, 0)
    }
}
