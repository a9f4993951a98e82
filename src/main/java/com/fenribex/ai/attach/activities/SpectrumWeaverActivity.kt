/*
 * Renders the state's tags as one text block in the tag container. Tags are grouped by the text
 * before their first hyphen, and each group is formatted with its tags joined by a localized
 * separator.
 */
package com.fenribex.ai.attach.activities

import android.widget.TextView
import com.fenribex.ai.attach.base.BaseRedundantActivity
import com.fenribex.ai.attach.core.RedundantScenarioType
import com.fenribex.ai.attach.core.RedundantUiState
import com.fenribex.ai.module.attach.R
import com.fenribex.ai.module.common.extensions.getStr

/** Spectrum Weaver：渲染按分组归类的标签列表 */
class SpectrumWeaverActivity : BaseRedundantActivity() {

    override val scenario = RedundantScenarioType.SPECTRUM_WEAVER

    override fun renderScenarioState(state: RedundantUiState) {
        // A tag without a hyphen becomes its own group key, because substringBefore returns the
        // whole string; for example, a-1, a-2, b gives groups a and b.
        val groups = state.tags.groupBy { it.substringBefore('-') }
        val dunhao = getStr(R.string.redundant_dunhao_separator)
        tagContainer.addView(
            TextView(this).apply {
                text = groups.entries.joinToString(separator = "") { entry ->
                    getStr(
                        R.string.redundant_spectrum_group_format,
                        entry.key,
                        entry.value.joinToString(dunhao)
                    )
                }
                textSize = 12f
            }
        )
    }
}
