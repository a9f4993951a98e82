/*
 * Builds a randomized demo UI state from a scenario descriptor. composeState resolves the
 * descriptor's string and array resources through the app context, then passes one Random through
 * a fixed series of generators: metrics, timeline, insights, toggles, tags, chart points, matrix,
 * highlight, logs, palette and wave signature. Metrics are made first, and the subtitle, chart
 * length, matrix cells, highlight, signal strength and wave length all reuse them. Every generator
 * that takes the Random draws from it in call order, so reordering calls shifts all later values
 * for a seeded Random. Timeline timestamps also depend on the wall clock.
 */
package com.fenribex.ai.attach.core

import android.graphics.Color
import androidx.annotation.ArrayRes
import androidx.annotation.StringRes
import com.fenribex.ai.module.attach.R
import com.fenribex.ai.module.common.extensions.getApp
import com.fenribex.ai.module.common.extensions.getStr
import java.util.Locale
import kotlin.math.absoluteValue
import kotlin.math.cos
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.round
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.random.Random
import kotlin.ranges.IntRange

/**
 * 冗余数据工厂，负责根据场景描述生成拟真的演示数据。
 */

object RedundantDataFactory {

    /**
     * Assembles the state in a fixed order. The summary comes last because it reads the finished
     * insights, metrics and tags. Missing resource ids make the resource lookups throw, and a hex
     * string that Color.parseColor cannot read throws IllegalArgumentException.
     */
    fun composeState(
        descriptor: ScenarioDescriptor,
        random: Random
    ): RedundantUiState {
        val displayName = getStr(descriptor.displayNameRes)

        val timelineSteps = getStringArray(descriptor.timelineStepsRes)
        val insightTopics = getStringArray(descriptor.insightTopicsRes)
        val toggleLabels = getStringArray(descriptor.toggleLabelsRes)
        val summaryLead = getStr(descriptor.summaryLeadRes)
        val subtitleLead = getStr(descriptor.subtitleLeadRes)
        val emphasis = getStr(descriptor.emphasisRes)

        // With the default range 5..9, seven metrics give a chart of 10 to 13 points and a wave of
        // 10 to 15 samples. The metric list also feeds the subtitle, matrix, highlight and signal
        // strength.
        val metrics = randomMetrics(random, descriptor.metricCountRange, descriptor.metricPrefix, descriptor.metricCategories)
        val subtitle = subtitle(subtitleLead, metrics, random)
        val timeline = timeline(random, timelineSteps)
        val insights = insights(random, insightTopics)
        val toggles = toggles(random, toggleLabels)
        val tags = tags(random, descriptor.tagPrefixes)
        val chart = chart(random, descriptor.chartMode, metrics.size)
        // The matrix indexes metrics modulo their count, so a non-empty matrix needs at least one
        // metric.
        val matrix = matrix(random, descriptor.matrixSizeRange, descriptor.matrixStrategy, metrics)
        val highlight = highlight(random, emphasis, metrics, parseColor(descriptor.primaryColorHex), parseColor(descriptor.accentColorHex))
        val logs = logs(random, descriptor.logTopics, descriptor.metricPrefix)
        val palette = palette(random, descriptor.primaryColorHex, descriptor.accentColorHex)
        val signalStrength = signalStrength(metrics, descriptor.signalBias)
        val waveform = waveSignature(random, descriptor.waveFrequency, descriptor.waveAmplitude, metrics.size)
        val summary = summary(summaryLead, insights, metrics, tags)

        return RedundantUiState(
            title = displayName,
            subtitle = subtitle,
            summary = summary,
            metrics = metrics,
            timeline = timeline,
            insights = insights,
            toggles = toggles,
            tags = tags,
            chartPoints = chart,
            matrix = matrix,
            highlight = highlight,
            logs = logs,
            palette = palette,
            signalStrength = signalStrength,
            waveSignature = waveform
        )
    }

    /**
     * The count comes from countRange, so an empty range throws. Categories cycle by index and
     * must be non-empty when the count is above zero. Codes fall in 100..998 and trends in -7..7.
     * The value grows with position: base 2.0 at index 2 with volatility 0.5 gives 2.0 * 3 * 0.5 =
     * 3.0. Later metrics therefore tend to be larger, which biases the highlight's strongest pick.
     * Prefix "NET", category "latency" and code 523 make the name "NET-LATE-523".
     */
    private fun randomMetrics(
        random: Random,
        countRange: IntRange,
        prefix: String,
        categories: List<String>
    ): List<RedundantMetric> {
        return List(countRange.random(random)) { index ->
            val category = categories[index % categories.size]
            val code = random.nextInt(100, 999)
            val volatility = random.nextDouble(0.25, 1.25)
            val base = random.nextDouble(0.5, 9.5)
            RedundantMetric(
                name = "$prefix-${category.take(4).uppercase()}-$code",
                value = (base * (index + 1) * volatility),
                trend = random.nextInt(-7, 8),
                category = category,
                volatility = volatility
            )
        }
    }

    /**
     * Resolves the array through the application context's resources, so an invalid id throws
     * Resources.NotFoundException.
     */
    private fun getStringArray(resId: Int): List<String> {
        return getApp().resources.getStringArray(resId).toList()
    }

    /**
     * For an empty list, returns before drawing from the Random, which changes every later draw.
     * Otherwise the subtitle shows one randomly chosen metric value at two decimals and the first
     * three categories joined by " / ".
     */
    private fun subtitle(lead: String, metrics: List<RedundantMetric>, random: Random): String {
        if (metrics.isEmpty()) return lead
        val metric = metrics[random.nextInt(metrics.size)]
        val categories = metrics.take(3).joinToString(" / ") { it.category }
        return getStr(R.string.redundant_subtitle_format, lead, metric.value.formatToString(2), categories)
    }

    private fun summary(
        lead: String,
        insights: List<RedundantInsight>,
        metrics: List<RedundantMetric>,
        tags: List<String>
    ): String {
        val insightTitles = insights.joinToString { it.title }
        // The "0.00" fallback avoids formatting NaN, which average() returns for an empty list.
        val volatility = if (metrics.isEmpty()) "0.00" else metrics.map { it.volatility }.average().formatToString(2)
        // Joins at most four tags with a full-width comma. Insight titles above use the default ",
        // " separator.
        val tagSummary = tags.take(4).joinToString("，")
        return getStr(
            R.string.redundant_summary_format,
            lead,
            insightTitles,
            volatility,
            tagSummary
        )
    }

    /**
     * Anchors the timeline 10 to 100 hours before now (36,000,000 to 360,000,000 ms). Each step is
     * offset by index times its own fresh 30 s to 3 min draw. Timestamps can therefore go
     * backwards: index 1 with 170,000 ms gives +170,000, but index 2 with 40,000 ms gives only
     * +80,000.
     */
    private fun timeline(random: Random, steps: List<String>): List<RedundantTimelineEvent> {
        val now = System.currentTimeMillis()
        val base = now - random.nextLong(36_000_000, 360_000_000)
        return steps.mapIndexed { index, step ->
            RedundantTimelineEvent(
                title = step,
                timestamp = base + index * random.nextLong(30_000, 180_000),
                weight = random.nextInt(10, 98),
                description = getStr(
                    R.string.redundant_timeline_phase_format,
                    step,
                    random.nextDouble(0.3, 1.8).formatToString(2)
                )
            )
        }
    }

    /**
     * Makes one insight per topic. The impact score is 0.6 to 1.8, and the content embeds a value
     * of 0.1 to 9.9 and an integer of 40 to 91.
     */
    private fun insights(random: Random, topics: List<String>): List<RedundantInsight> {
        return topics.map { topic ->
            RedundantInsight(
                impactScore = random.nextDouble(0.6, 1.8),
                title = getStr(R.string.redundant_insight_title_format, topic),
                content = getStr(
                    R.string.redundant_insight_content_format,
                    topic,
                    random.nextDouble(0.1, 9.9).formatToString(2),
                    random.nextInt(40, 92)
                )
            )
        }
    }

    /**
     * Enabled and strategy come from two separate boolean draws, so they are uncorrelated.
     */
    private fun toggles(random: Random, labels: List<String>): List<RedundantToggle> {
        return labels.map {
            RedundantToggle(
                label = it,
                enabled = random.nextBoolean(),
                strategy = when (random.nextBoolean()) {
                    true -> getStr(R.string.redundant_toggle_strategy_boost)
                    false -> getStr(R.string.redundant_toggle_strategy_suppress)
                }
            )
        }
    }

    /**
     * Gives each prefix one or two tags with suffixes 10..98, so duplicates can occur. The shuffle
     * uses the same Random, so a seeded Random reproduces the order.
     */
    private fun tags(random: Random, prefixes: List<String>): List<String> {
        return prefixes.flatMap { prefix ->
            List(random.nextInt(1, 3)) { "$prefix-${random.nextInt(10, 99)}" }
        }.shuffled(random)
    }

    /**
     * The point count is the metric count plus 3 to 6. Each mode picks one generator, and every
     * generator returns exactly that many points.
     */
    private fun chart(
        random: Random,
        mode: ChartMode,
        metricCount: Int
    ): List<RedundantChartPoint> {
        val steps = metricCount + random.nextInt(3, 7)
        return when (mode) {
            ChartMode.SINUSOIDAL -> sinusoidalChart(random, steps)
            ChartMode.PARABOLIC -> parabolicChart(random, steps)
            ChartMode.LOGISTIC -> logisticChart(random, steps)
            ChartMode.SPIRAL -> spiralChart(random, steps)
            ChartMode.HARMONIC -> harmonicChart(random, steps)
            ChartMode.TURBULENT -> turbulentChart(random, steps)
            ChartMode.SPECTRAL -> spectralChart(random, steps)
            ChartMode.FRACTAL -> fractalChart(random, steps)
            ChartMode.BEZIER -> bezierChart(random, steps)
            ChartMode.CHAOTIC -> chaoticChart(random, steps)
        }
    }

    /**
     * Amplitude is redrawn for each point in 1.5 to 2.5, so the curve is a jittered sine. x
     * advances 0.4 rad per index.
     */
    private fun sinusoidalChart(random: Random, length: Int): List<RedundantChartPoint> {
        return (0 until length).map { index ->
            val amplitude = random.nextFloat() + 1.5f
            val x = index / 2.5
            val y = sin(x) * amplitude
            RedundantChartPoint(index.toFloat(), y.toFloat(), magnitude = y.absoluteValue.toFloat())
        }
    }

    /**
     * An inverted parabola peaks near zero at the midpoint, plus noise of ±1. With length 10 and
     * center 5, index 0 gives -25/5 = -5 before noise.
     */
    private fun parabolicChart(random: Random, length: Int): List<RedundantChartPoint> {
        val center = length / 2f
        return (0 until length).map { index ->
            val x = index.toFloat()
            val y = -((x - center) * (x - center)) / center + random.nextDouble(-1.0, 1.0)
            RedundantChartPoint(x, y.toFloat(), magnitude = y.absoluteValue.toFloat())
        }
    }

    /**
     * x runs over 0 to just under 1, so the exponent sees only t - 0.5 in [-0.5, 0.5) and the full
     * S-shape never shows. With carrying 2 and growth 1, t = 0 gives 2/(1 + e^0.5) ≈ 0.755.
     * Magnitude is y scaled by 1.2.
     */
    private fun logisticChart(random: Random, length: Int): List<RedundantChartPoint> {
        val carrying = 1.0 + random.nextDouble(0.5, 2.0)
        val growth = 0.6 + random.nextDouble(0.1, 0.8)
        return (0 until length).map { index ->
            val t = index.toFloat() / length
            val y = carrying / (1.0 + exp(-growth * (t - 0.5)))
            RedundantChartPoint(t, y.toFloat(), magnitude = (y * 1.2).toFloat())
        }
    }

    /**
     * Each point turns about 0.5 rad and moves about 0.15 further out, tracing an outward spiral.
     * Magnitude is the point's distance from the origin.
     */
    private fun spiralChart(random: Random, length: Int): List<RedundantChartPoint> {
        return (0 until length).map { index ->
            val angle = index * 0.5 + random.nextDouble(-0.1, 0.1)
            val radius = index * 0.15 + random.nextDouble(0.05, 0.15)
            val x = (radius * cos(angle)).toFloat()
            val y = (radius * sin(angle)).toFloat()
            RedundantChartPoint(x, y, magnitude = sqrt((x * x + y * y).toDouble()).toFloat())
        }
    }

    private fun harmonicChart(random: Random, length: Int): List<RedundantChartPoint> {
        return (0 until length).map { index ->
            val wave = sin(index * 0.8) + 0.5 * sin(index * 1.7) + random.nextDouble(-0.25, 0.25)
            RedundantChartPoint(index.toFloat(), wave.toFloat(), magnitude = wave.absoluteValue.toFloat())
        }
    }

    /**
     * A random walk clamped to [-3, 3]. Even the first point has one step applied.
     */
    private fun turbulentChart(random: Random, length: Int): List<RedundantChartPoint> {
        var current = random.nextDouble(-1.0, 1.0)
        return (0 until length).map { index ->
            current = (current + random.nextDouble(-0.8, 0.8)).coerceIn(-3.0, 3.0)
            RedundantChartPoint(index.toFloat(), current.toFloat(), magnitude = current.absoluteValue.toFloat())
        }
    }

    /**
     * The scale on index is redrawn per point, so the sampled positions are irregular. The stored
     * magnitude is |y| plus 0.1 to 0.6, so it always exceeds |y|.
     */
    private fun spectralChart(random: Random, length: Int): List<RedundantChartPoint> {
        return (0 until length).map { index ->
            val focus = index * (0.5 + random.nextDouble(0.1, 0.9))
            val magnitude = sin(focus) + cos(focus / 2)
            val phase = magnitude.absoluteValue + random.nextDouble(0.1, 0.6)
            RedundantChartPoint(index.toFloat(), magnitude.toFloat(), magnitude = phase.toFloat())
        }
    }

    /**
     * Iterates the logistic map with factor 3.7. A start in (0.1, 0.9) stays in (0, 1), because
     * 3.7 * s * (1 - s) peaks at 0.925. State 0.5 gives 0.925, then noise = 3.9 * 0.925 * 0.075 ≈
     * 0.271. The x values are unordered map states, not positions.
     */
    private fun fractalChart(random: Random, length: Int): List<RedundantChartPoint> {
        var state = random.nextDouble(0.1, 0.9)
        return (0 until length).map {
            state = 3.7 * state * (1 - state)
            val noise = 3.9 * state * (1 - state)
            RedundantChartPoint(state.toFloat(), noise.toFloat(), magnitude = (noise + state).toFloat())
        }
    }

    /**
     * A cubic Bézier with both end points at 0. One control point lies in [0, 3) and the other in
     * (-3, 0]. t spans 0..1 inclusive, and the coerceAtLeast guards a length of 1 against division
     * by zero. At t = 0.5 the curve equals 0.375 * (p1 + p2).
     */
    private fun bezierChart(random: Random, length: Int): List<RedundantChartPoint> {
        val p1 = random.nextFloat() * 3f
        val p2 = random.nextFloat() * -3f
        return (0 until length).map { index ->
            val t = index.toFloat() / (length - 1).coerceAtLeast(1)
            val y = (1 - t).pow(3) * 0f +
                3 * (1 - t).pow(2) * t * p1 +
                3 * (1 - t) * t.pow(2) * p2 +
                t.pow(3) * 0f
            RedundantChartPoint(index.toFloat(), y.toFloat(), magnitude = y.absoluteValue.toFloat())
        }
    }

    /**
     * A coupled sine map: each new x comes from the previous y and each new y from the previous x.
     * Noise of ±0.2 keeps both within about ±1.2.
     */
    private fun chaoticChart(random: Random, length: Int): List<RedundantChartPoint> {
        var x = random.nextDouble(-1.0, 1.0)
        var y = random.nextDouble(-1.0, 1.0)
        return (0 until length).map {
            val nextX = sin(y * 3.1415) + random.nextDouble(-0.2, 0.2)
            val nextY = sin(x * 3.1415) + random.nextDouble(-0.2, 0.2)
            x = nextX
            y = nextY
            RedundantChartPoint(nextX.toFloat(), nextY.toFloat(), magnitude = (nextX.absoluteValue + nextY.absoluteValue).toFloat())
        }
    }

    /**
     * Builds a square matrix whose side comes from sizeRange. Every cell on the same anti-diagonal
     * shares a metric: with five metrics, row 3 and column 4 use metrics[2]. Each formula result
     * is scaled by 0.7 to 1.3 and rounded to three decimals.
     */
    private fun matrix(
        random: Random,
        sizeRange: IntRange,
        strategy: MatrixStrategy,
        metrics: List<RedundantMetric>
    ): List<List<Double>> {
        val size = sizeRange.random(random)
        return List(size) { row ->
            List(size) { column ->
                val metric = metrics[(row + column) % metrics.size]
                val value = when (strategy) {
                    MatrixStrategy.CORRELATION -> correlationValue(metric, row, column)
                    MatrixStrategy.TRANSITION -> transitionValue(metric, row, column)
                    MatrixStrategy.INTENSITY -> intensityValue(metric, row, column)
                    MatrixStrategy.DIFFUSION -> diffusionValue(metric, row, column)
                    MatrixStrategy.ENTROPY -> entropyValue(metric, row, column)
                    MatrixStrategy.VORTEX -> vortexValue(metric, row, column)
                    MatrixStrategy.RESONANCE -> resonanceValue(metric, row, column)
                    MatrixStrategy.CASCADE -> cascadeValue(metric, row, column)
                    MatrixStrategy.LATTICE -> latticeValue(metric, row, column)
                    MatrixStrategy.EIGEN -> eigenValue(metric, row, column)
                }
                (value * random.nextDouble(0.7, 1.3)).format(3)
            }
        }
    }

    /**
     * Decays with distance from the diagonal. A gap of 2 gives value / 3 * (1 + volatility).
     */
    private fun correlationValue(metric: RedundantMetric, row: Int, column: Int): Double {
        return metric.value / (1 + (row - column).absoluteValue) * (1 + metric.volatility)
    }

    /**
     * Grows with position. Row 1, column 2, volatility 0.5 and trend -3 give 6 * 0.5 - 3 = 0.
     */
    private fun transitionValue(metric: RedundantMetric, row: Int, column: Int): Double {
        return (row + 1) * (column + 1) * metric.volatility + metric.trend
    }

    /**
     * The sign follows sin(row + column + 1), so it flips across anti-diagonals.
     */
    private fun intensityValue(metric: RedundantMetric, row: Int, column: Int): Double {
        return metric.value * sin((row + column + 1).toDouble()) / (metric.volatility + 0.5)
    }

    /**
     * The volatility term has opposite signs on the two sides of the diagonal.
     */
    private fun diffusionValue(metric: RedundantMetric, row: Int, column: Int): Double {
        return metric.value / (row + column + 2) + metric.volatility * (row - column)
    }

    /**
     * Never negative, because the log argument is at least 2 and volatility is positive.
     */
    private fun entropyValue(metric: RedundantMetric, row: Int, column: Int): Double {
        return metric.trend.absoluteValue + metric.volatility * ln((row + column + 2).toDouble())
    }

    private fun vortexValue(metric: RedundantMetric, row: Int, column: Int): Double {
        return metric.value * sin(sqrt((row + 1).toDouble().pow(2) + (column + 1).toDouble().pow(2)) + metric.volatility)
    }

    private fun resonanceValue(metric: RedundantMetric, row: Int, column: Int): Double {
        // The integer product is divided by a Double, so no integer truncation happens.
        return metric.value * cos((row + 1) * (column + 1) / (metric.volatility + 0.8))
    }

    private fun cascadeValue(metric: RedundantMetric, row: Int, column: Int): Double {
        return (metric.value + row * column) / (metric.volatility + 1.2)
    }

    private fun latticeValue(metric: RedundantMetric, row: Int, column: Int): Double {
        // Checkerboard sign by parity of row + column, then shifted by the trend.
        return metric.value * (if ((row + column) % 2 == 0) 1 else -1) + metric.trend
    }

    private fun eigenValue(metric: RedundantMetric, row: Int, column: Int): Double {
        return (row + column + 1) * metric.volatility + metric.value / (column + 1)
    }

    /**
     * The strongest is the largest value, the weakest the smallest. For an empty list both are
     * null, and placeholder strings and 0.00 are used. The title shows the strongest category, and
     * the detail pairs the strongest value with the weakest volatility.
     */
    private fun highlight(
        random: Random,
        emphasis: String,
        metrics: List<RedundantMetric>,
        primary: Int,
        accent: Int
    ): RedundantHighlight {
        val strongest = metrics.maxByOrNull { it.value } ?: metrics.firstOrNull()
        val weakest = metrics.minByOrNull { it.value } ?: strongest
        val title = getStr(R.string.redundant_highlight_headline_format, emphasis, strongest?.category ?: getStr(R.string.redundant_unknown_value))
        val detail = getStr(
            R.string.redundant_highlight_detail_format,
            strongest?.name ?: getStr(R.string.redundant_none_value),
            (strongest?.value ?: 0.0).formatToString(2),
            weakest?.name ?: getStr(R.string.redundant_none_value),
            (weakest?.volatility ?: 0.0).formatToString(2)
        )
        val startColor = blendColor(primary, accent, 0.65f)
        val endColor = blendColor(accent, primary, 0.35f)
        return RedundantHighlight(title, detail, startColor, endColor)
    }

    /**
     * Linear interpolation per channel, with the ratio clamped to 0..1 and alpha forced to 255.
     * toInt truncates the result. Red 200 to 100 at ratio 0.65 gives 200 * 0.35 + 100 * 0.65 =
     * 135.
     */
    private fun blendColor(start: Int, end: Int, ratio: Float): Int {
        val clamped = ratio.coerceIn(0f, 1f)
        val inverse = 1f - clamped
        val red = (Color.red(start) * inverse + Color.red(end) * clamped).toInt()
        val green = (Color.green(start) * inverse + Color.green(end) * clamped).toInt()
        val blue = (Color.blue(start) * inverse + Color.blue(end) * clamped).toInt()
        return Color.argb(255, red, green, blue)
    }

    /**
     * Makes 2 to 5 more lines than there are topics, cycling through the topics by index, so
     * topics must be non-empty. Deltas fall in -9..8.
     */
    private fun logs(random: Random, topics: List<String>, prefix: String): List<String> {
        return buildList {
            repeat(topics.size + random.nextInt(2, 6)) { index ->
                val ratio = random.nextDouble(0.05, 0.95).formatToString(2)
                val delta = random.nextInt(-9, 9)
                add(
                    getStr(
                        R.string.redundant_log_line_format,
                        prefix,
                        topics[index % topics.size],
                        delta,
                        ratio
                    )
                )
            }
        }
    }

    /**
     * Returns five colors: slightly brighter primary, slightly darker accent, an even blend,
     * desaturated primary, and an oversaturated accent pulled toward a random color.
     */
    private fun palette(random: Random, primaryHex: String, accentHex: String): List<Int> {
        val primary = parseColor(primaryHex)
        val accent = parseColor(accentHex)
        return listOf(
            adjustBrightness(primary, 1.05f),
            adjustBrightness(accent, 0.95f),
            blendColor(primary, accent, 0.5f),
            adjustSaturation(primary, 0.75f),
            adjustSaturation(accent, 1.25f).mixWithRandom(random)
        )
    }

    private fun parseColor(hex: String): Int {
        return Color.parseColor(hex)
    }

    /**
     * Scales RGB but keeps alpha, and clamps each channel. Red 250 * 1.05 = 262.5 truncates to 262
     * and clamps to 255.
     */
    private fun adjustBrightness(color: Int, factor: Float): Int {
        val red = (Color.red(color) * factor).toInt().coerceIn(0, 255)
        val green = (Color.green(color) * factor).toInt().coerceIn(0, 255)
        val blue = (Color.blue(color) * factor).toInt().coerceIn(0, 255)
        return Color.argb(Color.alpha(color), red, green, blue)
    }

    /**
     * Works in HSV so only saturation changes. Scaling up is capped at full saturation.
     */
    private fun adjustSaturation(color: Int, factor: Float): Int {
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        hsv[1] = (hsv[1] * factor).coerceIn(0f, 1f)
        return Color.HSVToColor(Color.alpha(color), hsv)
    }

    /**
     * Random target channels fall in 40..209, which avoids near-black and near-white. The result
     * moves 40% toward the target.
     */
    private fun Int.mixWithRandom(random: Random): Int {
        val target = Color.argb(
            255,
            random.nextInt(40, 210),
            random.nextInt(40, 210),
            random.nextInt(40, 210)
        )
        return blendColor(this, target, 0.4f)
    }

    /**
     * Averages value * volatility, multiplies by 10 and the bias, rounds, and clamps to 0..100. An
     * average of 3.0 with bias 1.2 gives 36.
     */
    private fun signalStrength(metrics: List<RedundantMetric>, bias: Double): Int {
        if (metrics.isEmpty()) return 0
        val normalized = metrics.map { it.value * it.volatility }
        val strength = normalized.average() * 10 * bias
        return strength.roundToInt().coerceIn(0, 100)
    }

    /**
     * The sample count is the metric count plus 3 to 8. Each sample adds a sine at the given
     * frequency, a slower cosine at half amplitude and noise of ±0.15, then rounds to four
     * decimals.
     */
    private fun waveSignature(
        random: Random,
        frequency: Double,
        amplitude: Double,
        size: Int
    ): List<Double> {
        return List(size + random.nextInt(3, 9)) { index ->
            val noise = random.nextDouble(-0.15, 0.15)
            val wave = sin(index * frequency) * amplitude + cos(index / (0.5 + frequency)) * amplitude / 2 + noise
            wave.format(4)
        }
    }

    /**
     * Rounds to scale decimals but still returns a Double. kotlin.math.round sends exact ties to
     * the even integer.
     */
    private fun Double.format(scale: Int): Double {
        val factor = 10.0.pow(scale)
        return round(this * factor) / factor
    }

    /**
     * Uses the default locale, so 3.14159 at scale 2 may print as "3.14" or as "3,14".
     */
    private fun Double.formatToString(scale: Int): String {
        return String.format(Locale.getDefault(), "%.${scale}f", this)
    }

    /**
     * Ids marked with resource annotations are resolved at compose time, while the other strings
     * are used as given. Color hex values must be readable by Color.parseColor. Both ranges must
     * be non-empty, and the category and log-topic lists must be non-empty whenever they are
     * indexed.
     */
    data class ScenarioDescriptor(
        @StringRes val displayNameRes: Int,
        val metricPrefix: String,
        val metricCategories: List<String>,
        @ArrayRes val timelineStepsRes: Int,
        @ArrayRes val insightTopicsRes: Int,
        @ArrayRes val toggleLabelsRes: Int,
        val tagPrefixes: List<String>,
        val logTopics: List<String>,
        val primaryColorHex: String,
        val accentColorHex: String,
        val matrixSizeRange: IntRange,
        val chartMode: ChartMode,
        val matrixStrategy: MatrixStrategy,
        val waveFrequency: Double,
        val waveAmplitude: Double,
        val signalBias: Double,
        @StringRes val summaryLeadRes: Int,
        @StringRes val subtitleLeadRes: Int,
        @StringRes val emphasisRes: Int,
        val metricCountRange: IntRange = 5..9
    )
}
