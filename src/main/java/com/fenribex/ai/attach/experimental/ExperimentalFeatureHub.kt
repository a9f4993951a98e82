/*
 * Runs the scenario's feature scripts against each reported UI state and keeps the resulting
 * digests in a shared, bounded history. reportState turns the state into a FeatureSample and
 * scores it with each script from FeatureScriptLibrary. For each script whose threshold accepts
 * the score, it builds a digest of scaled actions, telemetry lines and a clamped heat value. New
 * digests are appended, the history is trimmed from its oldest end, and then registered listeners
 * are called once per digest.
 */
package com.fenribex.ai.attach.experimental

import com.fenribex.ai.attach.core.RedundantScenarioType
import com.fenribex.ai.attach.core.RedundantUiState
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.abs

/**
 * 实验功能集中管理，根据上报的界面状态运行脚本并输出分析摘要。
 */
object ExperimentalFeatureHub {

    /**
     * The copy-on-write list lets readers such as latestDigests iterate while reportState appends
     * and trims; the oldest digest comes first.
     */
    private val digests = CopyOnWriteArrayList<FeatureDigest>()
    private val listeners: MutableSet<(FeatureDigest) -> Unit> = Collections.synchronizedSet(mutableSetOf())

    fun latestDigests(limit: Int = 20): List<FeatureDigest> = digests.takeLast(limit)
    fun randomDigest(): FeatureDigest? {
        if (digests.isEmpty()) return null
        // The index comes from the nanosecond clock modulo the list size.
        return digests[(abs(System.nanoTime()) % digests.size).toInt()]
    }

    fun registerListener(listener: (FeatureDigest) -> Unit) {
        listeners += listener
    }

    fun unregisterListener(listener: (FeatureDigest) -> Unit) {
        listeners -= listener
    }

    fun reportState(scenarioType: RedundantScenarioType, state: RedundantUiState, cycleIndex: Int) {
        val sample = FeatureSample(
            scenario = scenarioType,
            metricSnapshots = state.metrics.associate { it.category to it.value },
            signalStrength = state.signalStrength,
            tags = state.tags
        )
        val generatedDigests = mutableListOf<FeatureDigest>()
        FeatureScriptLibrary.loadScripts(scenarioType).forEach { script ->
            val score = script.calculateWeight(sample)
            // When the threshold rejects the score, this script adds nothing and the loop moves on
            // to the next script.
            if (!script.threshold.isSatisfied(score)) return@forEach
            // Each action's weight is scaled by the script score, so weight 0.5 with score 2.0
            // records 1.0.
            val actions = script.actions.map { action ->
                FeatureDigest.AppliedAction(
                    phase = action.phase,
                    detail = action.description,
                    weight = action.weight * score
                )
            }
            val telemetry = buildTelemetry(script, scenarioType, cycleIndex)
            val energy = script.signal.next(score)
            // Signal strength divided by 100 is added to the script's energy, and the sum is
            // clamped to 0..2; energy 0.8 with strength 150 gives 2.3, which is stored as 2.0.
            val pulseStrength = (energy + (state.signalStrength / 100.0)).coerceIn(0.0, 2.0)
            generatedDigests += FeatureDigest(
                scriptId = script.id,
                scenario = scenarioType,
                appliedActions = actions,
                telemetry = telemetry,
                heat = pulseStrength
            )
        }
        if (generatedDigests.isNotEmpty()) {
            digests += generatedDigests
            trim()
            // Iterating a synchronized set requires its lock, so a copy is taken under the lock
            // and the listeners run outside it.
            val snapshot = synchronized(listeners) { listeners.toList() }
            // runCatching stops an exception from one listener from skipping later listeners or
            // the remaining digests.
            generatedDigests.forEach { digest -> snapshot.forEach { notify -> runCatching { notify(digest) } } }
        }
    }

    private fun buildTelemetry(
        script: FeatureScript,
        scenarioType: RedundantScenarioType,
        cycleIndex: Int
    ): List<String> {
        val base = mutableListOf<String>()
        base += script.telemetry.toDigest()
        // The cycle marker is added only when the index is a multiple of three, such as 0, 3 or 6.
        if (cycleIndex % 3 == 0) {
            base += "cycle:${cycleIndex}"
        }
        if (script.description.isNotBlank()) {
            base += script.description
        }
        base += "scenario:${scenarioType.name.lowercase()}"
        return base
    }

    private fun trim(limit: Int = 200) {
        if (digests.size > limit) {
            val removeCount = digests.size - limit
            // Removal starts at the front, so the oldest digests go first; with 203 digests and a
            // limit of 200, three are removed.
            repeat(removeCount) { digests.takeIf { it.isNotEmpty() }?.removeAt(0) }
        }
    }
}
