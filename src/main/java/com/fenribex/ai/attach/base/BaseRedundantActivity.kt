/*
 * Base screen for redundancy scenarios: it inflates the layout the subclass's scenario names,
 * binds a fixed set of shared views, and redraws them from each UI state the view model emits. In
 * onCreate the views are bound first, then the subclass's fragment hook runs, then collection of
 * the state flow starts, and the view model is initialized last. Each collected state goes to
 * bindCommonState, which rebuilds every dynamic container from scratch, and then to
 * renderScenarioState for subclass-specific output. Scenario fragments live in one host layout
 * placed at index 0 of chartContainer, and renderChart takes care to keep that first child.
 */
package com.fenribex.ai.attach.base

import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fenribex.ai.attach.core.RedundantChartPoint
import com.fenribex.ai.attach.core.RedundantMetric
import com.fenribex.ai.attach.core.RedundantScenarioType
import com.fenribex.ai.attach.core.RedundantUiState
import com.fenribex.ai.attach.core.RedundantViewModel
import com.fenribex.ai.attach.core.RedundantViewModelFactory
import com.fenribex.ai.module.attach.R
import com.fenribex.ai.module.common.extensions.getStr
import DrawableLoader.ColorCompat as DrawableLoader
import kotlinx.coroutines.launch

/**
 * Subclasses supply scenario, and its layout must contain every id looked up in setupCommonViews,
 * because each lookup is assigned to a non-null Kotlin field and a missing id fails at that
 * assignment.
 */
abstract class BaseRedundantActivity : AppCompatActivity() {

    /**
     * These fields are set only in setupCommonViews, so reading them before onCreate reaches that
     * step throws UninitializedPropertyAccessException.
     */
    lateinit var titleView: TextView
    lateinit var subtitleView: TextView
    lateinit var summaryView: TextView
    lateinit var metricsContainer: LinearLayout
    lateinit var timelineContainer: LinearLayout
    lateinit var insightContainer: LinearLayout
    lateinit var toggleContainer: LinearLayout
    lateinit var tagContainer: LinearLayout
    lateinit var matrixContainer: LinearLayout
    lateinit var chartContainer: LinearLayout
    lateinit var logView: TextView
    lateinit var highlightHeader: TextView
    lateinit var highlightBody: TextView
    lateinit var signalView: ProgressBar
    lateinit var waveView: TextView
    lateinit var colorStrip: View

    /**
     * The view model is created on first access, and its factory reads scenario then. Its first
     * use is in observeViewModel, after the subclass has been constructed.
     */
    val redundantViewModel: RedundantViewModel by viewModels {
        RedundantViewModelFactory(scenario)
    }

    abstract val scenario: RedundantScenarioType
    /**
     * Stays null until the first attachScenarioFragment call. Once set, it is the first child of
     * chartContainer.
     */
    private var fragmentHost: LinearLayout? = null

    /**
     * setContentView must come before setupCommonViews so the lookups find views, and initialize
     * runs after the collector is launched.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ensureTimber()
        setContentView(scenario.layoutResId)
        setupCommonViews()
        setupScenarioFragments()
        observeViewModel()
        redundantViewModel.initialize()
    }

    /**
     * Sets the companion flag on the first call in the process. Later calls, including those from
     * other instances of this activity, find it already true and do nothing.
     */
    private fun ensureTimber() {
        if (!timberReady) {
            timberReady = true
        }
    }

    /**
     * Runs after the common views are bound, so an override can call attachScenarioFragment, which
     * adds views to chartContainer.
     */
    open fun setupScenarioFragments() = Unit

    /**
     * Called after bindCommonState for the same state, so the shared views already show that state
     * when an override runs.
     */
    open fun renderScenarioState(state: RedundantUiState) = Unit

    private fun setupCommonViews() {
        titleView = findViewById(R.id.redundantTitle)
        subtitleView = findViewById(R.id.redundantSubtitle)
        summaryView = findViewById(R.id.redundantSummary)
        metricsContainer = findViewById(R.id.redundantMetricsContainer)
        timelineContainer = findViewById(R.id.redundantTimelineContainer)
        insightContainer = findViewById(R.id.redundantInsightContainer)
        toggleContainer = findViewById(R.id.redundantToggleContainer)
        tagContainer = findViewById(R.id.redundantTagContainer)
        matrixContainer = findViewById(R.id.redundantMatrixContainer)
        chartContainer = findViewById(R.id.redundantChartContainer)
        logView = findViewById(R.id.redundantLogView)
        highlightHeader = findViewById(R.id.redundantHighlightHeader)
        highlightBody = findViewById(R.id.redundantHighlightBody)
        signalView = findViewById(R.id.redundantSignalView)
        waveView = findViewById(R.id.redundantWaveView)
        colorStrip = findViewById(R.id.redundantColorStrip)
        // Sets the bar's range to 0..100. bindCommonState writes signalStrength straight into
        // progress, and ProgressBar clamps values that fall outside that range.
        signalView.max = 100
    }

    /**
     * Can be called more than once for a tag. The title and container are added only if the host
     * has no view with the id derived from the tag, and a fragment is added only if the fragment
     * manager has none under that tag. Tags whose hash codes match in the low 24 bits get the same
     * container id.
     */
    fun attachScenarioFragment(
        tag: String,
        title: String? = null,
        fragmentProvider: () -> Fragment
    ) {
        val host = ensureFragmentHost()
        val containerId = generateFragmentContainerId(tag)
        if (host.findViewById<FragmentContainerView>(containerId) == null) {
            if (title != null) {
                val titleLabel = TextView(this).apply {
                    text = title
                    textSize = 16f
                    typeface = Typeface.DEFAULT_BOLD
                    setPadding(
                        0,
                        resources.getDimensionPixelSize(R.dimen.redundant_spacing_small),
                        0,
                        resources.getDimensionPixelSize(R.dimen.redundant_spacing_micro)
                    )
                }
                host.addView(titleLabel)
            }
            val container = FragmentContainerView(this).apply {
                id = containerId
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    topMargin = resources.getDimensionPixelSize(R.dimen.redundant_spacing_small)
                }
            }
            host.addView(container)
        }
        if (supportFragmentManager.findFragmentByTag(tag) == null) {
            supportFragmentManager.beginTransaction().apply {
                // fragmentProvider is called only here, so no fragment instance is built when one
                // already exists for the tag.
                add(containerId, fragmentProvider(), tag)
                commit()
            }
        }
    }

    /**
     * Builds the host on first use and caches it in fragmentHost, so every scenario fragment
     * shares one vertical column.
     */
    private fun ensureFragmentHost(): LinearLayout {
        fragmentHost?.let { return it }
        val host = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(
                0,
                resources.getDimensionPixelSize(R.dimen.redundant_spacing_small),
                0,
                0
            )
        }
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            topMargin = resources.getDimensionPixelSize(R.dimen.redundant_spacing_medium)
        }
        // Index 0 matters: renderChart keeps only the first child when it clears chartContainer.
        chartContainer.addView(host, 0, params)
        fragmentHost = host
        return host
    }

    /**
     * The two colors cycle through the palette. With three colors and index 4, primary is
     * palette[1] and secondary is palette[2]. With index 2, primary is palette[2] and secondary
     * wraps to palette[0]. An empty palette makes the modulo throw ArithmeticException.
     */
    private fun createMetricBackground(palette: List<Int>, index: Int): GradientDrawable {
        val primary = palette[index % palette.size]
        val secondary = palette[(index + 1) % palette.size]
        val gradient = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(primary, secondary))
        val radius = resources.getDimension(R.dimen.redundant_corner_radius)
        gradient.cornerRadius = radius
        // 220 of 255 gives a slightly translucent card.
        gradient.alpha = 220
        return gradient
    }

    // Derives a stable view id for a fragment container from its tag.
    private fun generateFragmentContainerId(tag: String): Int {
        // The mask keeps the low 24 bits of the hash and the OR sets the top byte to 0x01, so the
        // id always falls in 0x01000000..0x01FFFFFF: positive and never zero. For example, a hash
        // of 0x12345678 gives 0x01345678, and a hash of -1 gives 0x01FFFFFF.
        return 0x0100_0000 or (tag.hashCode() and 0x00FF_FFFF)
    }

    private fun observeViewModel() {
        // lifecycleScope cancels this job on destroy. flowWithLifecycle stops collecting when the
        // activity drops below STARTED and starts again when it returns.
        lifecycleScope.launch {
            redundantViewModel.uiState
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { state ->
                    bindCommonState(state)
                    renderScenarioState(state)
                }
        }
    }

    /**
     * Each call clears and rebuilds every dynamic container, so no views carry over from the
     * previous state.
     */
    private fun bindCommonState(state: RedundantUiState) {
        titleView.text = state.title
        subtitleView.text = state.subtitle
        summaryView.text = state.summary
        highlightHeader.text = state.highlight.headline
        highlightBody.text = state.highlight.description
        signalView.progress = state.signalStrength
        // The default separator is a comma and a space, so [3, 1, 4] is shown as "[3, 1, 4]", and
        // an empty list shows "[]".
        waveView.text = state.waveSignature.joinToString(prefix = "[", postfix = "]") { it.toString() }
        // One log entry per line. An empty list leaves the view blank.
        logView.text = state.logs.joinToString(separator = "\n")
        renderColorStrip(state)
        renderMetrics(state.metrics, state.palette)
        renderTimeline(state)
        renderInsights(state)
        renderToggles(state)
        renderTags(state)
        renderMatrix(state)
        renderChart(state.chartPoints)
    }

    private fun renderMetrics(metrics: List<RedundantMetric>, palette: List<Int>) {
        metricsContainer.removeAllViews()
        metrics.forEachIndexed { index, metric ->
            val container = LinearLayout(this).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(
                    resources.getDimensionPixelSize(R.dimen.redundant_spacing_small),
                    resources.getDimensionPixelSize(R.dimen.redundant_spacing_small),
                    resources.getDimensionPixelSize(R.dimen.redundant_spacing_small),
                    resources.getDimensionPixelSize(R.dimen.redundant_spacing_small)
                )
                background = createMetricBackground(palette, index)
            }
            val titleTextView = TextView(this).apply {
                text = metric.name
                typeface = Typeface.DEFAULT_BOLD
                textSize = 16f
            }
            val valueTextView = TextView(this).apply {
                // Uses the default locale with two decimals, so 3.14159 shows as 3.14, or 3,14 in
                // locales that use a decimal comma.
                text = "%.2f".format(metric.value)
                textSize = 15f
            }
            val trendTextView = TextView(this).apply {
                text = getStr(R.string.redundant_metric_detail_format, metric.trend, metric.volatility)
                textSize = 13f
            }
            container.addView(titleTextView)
            container.addView(valueTextView)
            container.addView(trendTextView)
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(
                    0,
                    0,
                    0,
                    resources.getDimensionPixelSize(R.dimen.redundant_spacing_small)
                )
            }
            metricsContainer.addView(container, params)
        }
    }

    private fun renderTimeline(state: RedundantUiState) {
        timelineContainer.removeAllViews()
        state.timeline.forEachIndexed { index, event ->
            val eventContainer = LinearLayout(this).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(
                    resources.getDimensionPixelSize(R.dimen.redundant_spacing_medium),
                    resources.getDimensionPixelSize(R.dimen.redundant_spacing_medium),
                    resources.getDimensionPixelSize(R.dimen.redundant_spacing_medium),
                    resources.getDimensionPixelSize(R.dimen.redundant_spacing_medium)
                )
            }
            val titleTextView = TextView(this).apply {
                // index + 1 numbers the events from 1, so the first event is labelled 1.
                text = getStr(R.string.redundant_timeline_title_format, index + 1, event.title, event.weight)
                typeface = Typeface.DEFAULT_BOLD
            }
            val descriptionTextView = TextView(this).apply {
                text = event.description
                textSize = 13f
            }
            val timestampTextView = TextView(this).apply {
                text = getStr(R.string.redundant_timeline_timestamp_format, event.timestamp)
                textSize = 11f
            }
            eventContainer.addView(titleTextView)
            eventContainer.addView(descriptionTextView)
            eventContainer.addView(timestampTextView)
            timelineContainer.addView(eventContainer)
        }
    }

    private fun renderInsights(state: RedundantUiState) {
        insightContainer.removeAllViews()
        state.insights.forEach { insight ->
            val textView = TextView(this).apply {
                text = getStr(R.string.redundant_insight_line_format, insight.title, insight.content, insight.impactScore)
                textSize = 14f
                val padding = resources.getDimensionPixelSize(R.dimen.redundant_spacing_small)
                setPadding(padding, padding, padding, padding)
            }
            insightContainer.addView(textView)
        }
    }

    private fun renderToggles(state: RedundantUiState) {
        toggleContainer.removeAllViews()
        state.toggles.forEach { toggle ->
            val switch = SwitchCompat(this).apply {
                text = getStr(R.string.redundant_toggle_label_format, toggle.label, toggle.strategy)
                isChecked = toggle.enabled
                // Disabled switches only display toggle.enabled. They have no listener, and the
                // user cannot change them.
                isEnabled = false
            }
            toggleContainer.addView(switch)
        }
    }

    private fun renderTags(state: RedundantUiState) {
        tagContainer.removeAllViews()
        state.tags.forEach { tag ->
            val tagView = TextView(this).apply {
                text = tag
                gravity = Gravity.CENTER
                val padding = resources.getDimensionPixelSize(R.dimen.redundant_spacing_micro)
                setPadding(padding, padding, padding, padding)
                background = DrawableLoader.loadDrawable(
                    this@BaseRedundantActivity,
                    R.drawable.redundant_tag_background
                )
            }
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                val margin = resources.getDimensionPixelSize(R.dimen.redundant_spacing_micro)
                setMargins(margin, margin, margin, margin)
            }
            tagContainer.addView(tagView, params)
        }
    }

    private fun renderMatrix(state: RedundantUiState) {
        matrixContainer.removeAllViews()
        state.matrix.forEach { row ->
            val rowContainer = LinearLayout(this).apply {
                orientation = LinearLayout.HORIZONTAL
            }
            row.forEach { cell ->
                val cellView = TextView(this).apply {
                    // Three decimals in the default locale, so 0.5 shows as 0.500.
                    text = String.format("%.3f", cell)
                    textSize = 11f
                    gravity = Gravity.CENTER
                    val padding = resources.getDimensionPixelSize(R.dimen.redundant_spacing_micro)
                    setPadding(padding, padding, padding, padding)
                }
                // Zero width with weight 1 splits each row evenly among its cells, so a row with
                // four cells gives each a quarter of the width. Rows of different lengths get
                // different cell widths.
                val cellParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                rowContainer.addView(cellView, cellParams)
            }
            matrixContainer.addView(rowContainer)
        }
    }

    private fun renderChart(points: List<RedundantChartPoint>) {
        // keep is 1 once the fragment host exists, which keeps it at index 0. With five children
        // and a host, four are removed starting at index 1. With no host, all children go.
        val keep = if (fragmentHost != null) 1 else 0
        chartContainer.removeViews(keep, chartContainer.childCount - keep)
        points.forEach { point ->
            val textView = TextView(this).apply {
                // A point with x 1.5, y 2 and magnitude 0.25 shows as (1.50, 2.00 | 0.25), using
                // the default locale.
                text = String.format("(%.2f, %.2f | %.2f)", point.x, point.y, point.magnitude)
                textSize = 12f
                gravity = Gravity.CENTER_VERTICAL
            }
            chartContainer.addView(textView)
        }
    }

    private fun renderColorStrip(state: RedundantUiState) {
        // Palette colors run left to right in list order. A new drawable replaces the old
        // background on every state.
        val drawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, state.palette.toIntArray())
        val corner = resources.getDimension(R.dimen.redundant_corner_radius)
        drawable.cornerRadius = corner
        colorStrip.background = drawable
    }

    companion object {
        @Volatile
        private var timberReady: Boolean = false
    }
}
