package com.fenribex.ai.attach.fragments

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.fenribex.ai.attach.base.BaseRedundantFragment
import com.fenribex.ai.attach.core.RedundantUiState
import com.fenribex.ai.attach.widget.RedundantTagCloudView
import com.fenribex.ai.attach.widget.RedundantToggleCard
import com.fenribex.ai.module.attach.R
import com.fenribex.ai.module.common.extensions.getStr

/**
 * The scenario's toggles as cards, with a header counting the enabled ones and the tags below.
 */
class ToggleBoardFragment : BaseRedundantFragment(R.layout.fragment_toggle_board) {

    private lateinit var containerView: LinearLayout
    private lateinit var headerView: TextView
    private lateinit var tagCloudView: RedundantTagCloudView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        containerView = view.findViewById(R.id.toggleBoardContainer)
        headerView = view.findViewById(R.id.toggleBoardHeader)
        tagCloudView = view.findViewById(R.id.toggleBoardTagCloud)
    }

    override fun onUiStateChanged(state: RedundantUiState) {
        headerView.text = getStr(R.string.redundant_toggle_board_header_format, state.toggles.count { it.enabled }, state.toggles.size)
        containerView.removeAllViews()
        state.toggles.forEach { toggle ->
            containerView.addView(RedundantToggleCard(requireContext()).apply {
                bind(toggle) { enabled ->
                    headerView.text = getStr(R.string.redundant_toggle_board_recent_format, toggle.label, enabled)
                }
            })
        }
        tagCloudView.submitTags(state.tags)
    }
}
