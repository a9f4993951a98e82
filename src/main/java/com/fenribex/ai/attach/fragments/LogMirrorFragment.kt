/*
 * Mirrors the log lines of the latest RedundantUiState into a text view, with a button that hides
 * every line containing a noise keyword taken from string resources. onUiStateChanged caches the
 * list in lastLogs and sets the header count. Both that hook and the button click then call
 * renderLogs, so filtering always runs on the most recently received logs. The header counts all
 * logs, never just the filtered ones.
 */
package com.fenribex.ai.attach.fragments

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.fenribex.ai.attach.base.BaseRedundantFragment
import com.fenribex.ai.attach.core.RedundantUiState
import com.fenribex.ai.module.attach.R
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.onLightClickListener

class LogMirrorFragment : BaseRedundantFragment(R.layout.fragment_log_mirror) {

    private lateinit var headerView: TextView
    private lateinit var logView: TextView
    private lateinit var filterView: TextView

    /**
     * Starts false, so logs show unfiltered until the first click.
     */
    private var filterNoise = false
    /**
     * Cached so the toggle can re-render without a new state; before any state arrives a click
     * renders the empty message.
     */
    private var lastLogs: List<String> = emptyList()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        headerView = view.findViewById(R.id.logMirrorHeader)
        logView = view.findViewById(R.id.logMirrorContent)
        filterView = view.findViewById(R.id.logMirrorFilter)
        filterView.onLightClickListener {
            filterNoise = !filterNoise
            // The label names what the next click will do: while filtering it offers to cancel,
            // otherwise to apply.
            filterView.text = if (filterNoise) {
                getStr(R.string.redundant_log_filter_cancel)
            } else {
                getStr(R.string.redundant_log_filter_apply)
            }
            renderLogs()
        }
    }

    override fun onUiStateChanged(state: RedundantUiState) {
        lastLogs = state.logs
        headerView.text = getStr(R.string.redundant_log_header_format, state.logs.size)
        renderLogs()
    }

    private fun renderLogs() {
        val noise = getStr(R.string.redundant_noise_keyword)
        val filtered = if (filterNoise) {
            // The match is a case-insensitive substring test, so with filtering on, a line
            // containing the keyword in any letter case is dropped.
            lastLogs.filter { !it.contains(noise, ignoreCase = true) }
        } else {
            lastLogs
        }
        logView.text = filtered.joinToString("\n")
        // Covers both no logs at all and a filter that removed every line; either way the joined
        // text is replaced by the empty message.
        if (filtered.isEmpty()) {
            logView.text = getStr(R.string.redundant_log_empty)
        }
    }
}
