/*
 * Lists the timeline events whose weight reaches a threshold set by the user, ordered by timestamp
 * or by descending weight, followed by a row count. State updates, the seek bar, the shuffle
 * button and the switch each update shared fields and then call renderTimeline, which rebuilds the
 * container from scratch. Before onViewCreated binds the views, renderTimeline returns without
 * drawing, so an early state update only stores the timeline.
 */
package com.fenribex.ai.attach.fragments

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import com.fenribex.ai.attach.base.BaseRedundantFragment
import com.fenribex.ai.attach.core.RedundantTimelineEvent
import com.fenribex.ai.attach.core.RedundantUiState
import com.fenribex.ai.module.attach.R
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.onLightClickListener

class TimelineDialFragment : BaseRedundantFragment(R.layout.fragment_timeline_dial) {

    private lateinit var seekBar: SeekBar
    private lateinit var thresholdView: TextView
    private lateinit var reorderView: TextView
    private lateinit var switchCompat: SwitchCompat
    private lateinit var container: LinearLayout

    private var rawTimeline: List<RedundantTimelineEvent> = emptyList()
    /**
     * Starting threshold; onViewCreated copies it into the seek bar and the label.
     */
    private var threshold: Int = 40

    private fun renderTimeline() {
        if (!::switchCompat.isInitialized || !::container.isInitialized || !::thresholdView.isInitialized) return
        // Clearing first keeps repeated renders from stacking rows.
        container.removeAllViews()
        if (rawTimeline.isEmpty()) {
            // On an empty timeline the threshold label is overwritten with the empty message.
            thresholdView.text = getStr(R.string.redundant_timeline_empty)
            return
        }
        // The comparison is inclusive, so a weight of 40 passes a threshold of 40.
        val filtered = rawTimeline.filter { it.weight >= threshold }
        // Both sorts are stable, so events with equal keys keep their order from rawTimeline; this
        // is the only place a shuffle can change what is shown.
        val ordered = if (switchCompat.isChecked) {
            filtered.sortedBy { it.timestamp }
        } else {
            filtered.sortedByDescending { it.weight }
        }
        ordered.forEachIndexed { index, event ->
            val row = TextView(requireContext())
            // Rows are numbered from 1.
            row.text = getStr(R.string.redundant_timeline_row_format, index + 1, event.title, event.weight)
            row.textSize = 13f
            container.addView(row)
        }
        val indicator = TextView(requireContext())
        // Counts only the rows that passed the filter, not all of rawTimeline.
        indicator.text = getStr(R.string.redundant_timeline_indicator_format, ordered.size)
        indicator.textSize = 12f
        container.addView(indicator)
    }

    override fun onUiStateChanged(state: RedundantUiState) {
        rawTimeline = state.timeline
        renderTimeline()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        seekBar = view.findViewById(R.id.timelineDialSeekBar)
        thresholdView = view.findViewById(R.id.timelineDialThreshold)
        reorderView = view.findViewById(R.id.timelineDialShuffle)
        switchCompat = view.findViewById(R.id.timelineDialSwitch)
        container = view.findViewById(R.id.timelineDialContainer)
        // The listener is attached after this, so setting the initial progress does not trigger a
        // render.
        seekBar.progress = threshold
        thresholdView.text = getStr(R.string.redundant_timeline_threshold_format, threshold)

        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                // fromUser is ignored, so programmatic progress changes also refilter the list.
                threshold = progress
                thresholdView.text = getStr(R.string.redundant_timeline_threshold_format, threshold)
                renderTimeline()
            }

            override fun onStartTrackingTouch(bar: SeekBar) = Unit
            override fun onStopTrackingTouch(bar: SeekBar) = Unit
        })

        reorderView.onLightClickListener {
            // The next state update replaces the shuffled list.
            rawTimeline = rawTimeline.shuffled()
            renderTimeline()
        }

        switchCompat.setOnCheckedChangeListener { _, isChecked ->
            switchCompat.text = if (isChecked) {
                getStr(R.string.redundant_timeline_sort_by_time)
            } else {
                getStr(R.string.redundant_timeline_sort_by_weight)
            }
            renderTimeline()
        }
    }
}
