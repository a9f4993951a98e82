package com.fenribex.ai.attach.experimental.scripts

import com.fenribex.ai.attach.core.RedundantScenarioType
import com.fenribex.ai.attach.experimental.FeatureAction
import com.fenribex.ai.attach.experimental.FeatureScript
import com.fenribex.ai.attach.experimental.FeatureSignal
import com.fenribex.ai.attach.experimental.FeatureTelemetry
import com.fenribex.ai.attach.experimental.FeatureThreshold

/**
 * Flux Harmony scripts, built lazily on first access.
 */
object FluxHarmonyScriptSet {

    /**
     * Kotlin's default lazy delegate is synchronized, so buildEntries runs at most once even if
     * several threads read entries for the first time together. Every later read returns that same
     * list instance. If buildEntries throws, nothing is cached, and the next read runs it again.
     * listOf returns a read-only List, so callers cannot add or remove scripts through this
     * property.
     */
    val entries: List<FeatureScript> by lazy { buildEntries() }

    private fun buildEntries(): List<FeatureScript> {
        // Every script in this set is tagged with this one scenario type, so code that groups
        // scripts by scenarioType will always put all twelve together.
        val type = RedundantScenarioType.FLUX_HARMONY
        // The list order matches the numeric suffix in id, label and carrier, so entries[k] is
        // script k. A new script appended at the end should take the next number, 12, to keep that
        // match.
        return listOf(
            FeatureScript(
                id = "flux_harmony_script_0",
                scenarioType = type,
                description = "Simulated routine 0 for Flux Harmony",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        intensity = 0.61,
                        tags = listOf("Vibe"),
                        payload = "evaluate flux_harmony window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        intensity = 0.76,
                        tags = listOf("Chord", "Chord2", "Vibe", "Phase", "Glide"),
                        payload = "enhance flux_harmony window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        intensity = 0.56,
                        tags = listOf("Chord", "Chord2", "Phase"),
                        payload = "stabilize flux_harmony window 2"
                    )
                ),
                threshold = FeatureThreshold(
                    warmThreshold = 0.34,
                    surgeThreshold = 0.58,
                    cooldown = 0.33
                ),
                signal = FeatureSignal(
                    watchFrequency = 0.43,
                    interFrame = -0.16,
                    motionEnergy = 0.43
                ),
                telemetry = FeatureTelemetry(
                    label = "flux_harmony#0",
                    tags = mapOf(
                        "channel" to "chord2",
                        "intent" to "observe",
                        "carrier" to "cycle_0"
                    )
                )
            ),
            FeatureScript(
                id = "flux_harmony_script_1",
                scenarioType = type,
                description = "Simulated routine 1 for Flux Harmony",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        intensity = 0.81,
                        tags = listOf("Phase"),
                        payload = "enhance flux_harmony window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        intensity = 0.89,
                        tags = listOf("Vibe", "Glide", "Chord2", "Phase", "Chord"),
                        payload = "stabilize flux_harmony window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        intensity = 0.33,
                        tags = listOf("Phase"),
                        payload = "archive flux_harmony window 2"
                    )
                ),
                threshold = FeatureThreshold(
                    warmThreshold = 0.33,
                    surgeThreshold = 0.94,
                    cooldown = 0.07
                ),
                signal = FeatureSignal(
                    watchFrequency = 0.49,
                    interFrame = 0.16,
                    motionEnergy = 0.41
                ),
                telemetry = FeatureTelemetry(
                    label = "flux_harmony#1",
                    tags = mapOf(
                        "channel" to "vibe",
                        "intent" to "boost",
                        "carrier" to "cycle_1"
                    )
                )
            ),
            FeatureScript(
                id = "flux_harmony_script_2",
                scenarioType = type,
                description = "Simulated routine 2 for Flux Harmony",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        intensity = 0.5,
                        tags = listOf("Chord2", "Chord", "Phase", "Vibe"),
                        payload = "stabilize flux_harmony window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        intensity = 0.42,
                        tags = listOf("Glide"),
                        payload = "archive flux_harmony window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        intensity = 0.74,
                        tags = listOf("Vibe", "Chord"),
                        payload = "evaluate flux_harmony window 2"
                    )
                ),
                threshold = FeatureThreshold(
                    warmThreshold = 0.3,
                    surgeThreshold = 0.62,
                    cooldown = 0.25
                ),
                signal = FeatureSignal(
                    watchFrequency = 0.84,
                    interFrame = 0.11,
                    motionEnergy = 0.92
                ),
                telemetry = FeatureTelemetry(
                    label = "flux_harmony#2",
                    tags = mapOf(
                        "channel" to "chord",
                        "intent" to "boost",
                        "carrier" to "cycle_2"
                    )
                )
            ),
            FeatureScript(
                id = "flux_harmony_script_3",
                scenarioType = type,
                description = "Simulated routine 3 for Flux Harmony",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        intensity = 0.77,
                        tags = listOf("Phase"),
                        payload = "archive flux_harmony window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        intensity = 0.82,
                        tags = listOf("Glide", "Phase", "Chord2"),
                        payload = "evaluate flux_harmony window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        intensity = 0.72,
                        tags = listOf("Glide", "Chord2", "Vibe", "Chord"),
                        payload = "enhance flux_harmony window 2"
                    )
                ),
                threshold = FeatureThreshold(
                    warmThreshold = 0.3,
                    surgeThreshold = 0.82,
                    cooldown = 0.45
                ),
                signal = FeatureSignal(
                    watchFrequency = 0.69,
                    interFrame = 0.14,
                    motionEnergy = 0.69
                ),
                telemetry = FeatureTelemetry(
                    label = "flux_harmony#3",
                    tags = mapOf(
                        "channel" to "glide",
                        "intent" to "harbor",
                        "carrier" to "cycle_3"
                    )
                )
            ),
            FeatureScript(
                id = "flux_harmony_script_4",
                scenarioType = type,
                description = "Simulated routine 4 for Flux Harmony",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        intensity = 0.61,
                        tags = listOf("Glide", "Chord2"),
                        payload = "evaluate flux_harmony window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        intensity = 0.4,
                        tags = listOf("Phase", "Glide"),
                        payload = "enhance flux_harmony window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        intensity = 0.37,
                        tags = listOf("Phase", "Glide", "Chord"),
                        payload = "stabilize flux_harmony window 2"
                    )
                ),
                threshold = FeatureThreshold(
                    warmThreshold = 0.15,
                    surgeThreshold = 0.6,
                    cooldown = 0.09
                ),
                signal = FeatureSignal(
                    watchFrequency = 0.16,
                    interFrame = -0.12,
                    motionEnergy = 0.81
                ),
                telemetry = FeatureTelemetry(
                    label = "flux_harmony#4",
                    tags = mapOf(
                        "channel" to "phase",
                        "intent" to "stabilize",
                        "carrier" to "cycle_4"
                    )
                )
            ),
            FeatureScript(
                id = "flux_harmony_script_5",
                scenarioType = type,
                description = "Simulated routine 5 for Flux Harmony",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        intensity = 0.88,
                        tags = listOf("Glide", "Chord", "Phase"),
                        payload = "enhance flux_harmony window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        intensity = 0.6,
                        tags = listOf("Phase"),
                        payload = "stabilize flux_harmony window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        intensity = 0.51,
                        tags = listOf("Vibe", "Chord", "Glide"),
                        payload = "archive flux_harmony window 2"
                    )
                ),
                threshold = FeatureThreshold(
                    warmThreshold = 0.06,
                    surgeThreshold = 0.9,
                    cooldown = 0.34
                ),
                signal = FeatureSignal(
                    watchFrequency = 0.82,
                    interFrame = -0.06,
                    motionEnergy = 0.72
                ),
                telemetry = FeatureTelemetry(
                    label = "flux_harmony#5",
                    tags = mapOf(
                        "channel" to "vibe",
                        "intent" to "trace",
                        "carrier" to "cycle_5"
                    )
                )
            ),
            FeatureScript(
                id = "flux_harmony_script_6",
                scenarioType = type,
                description = "Simulated routine 6 for Flux Harmony",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        intensity = 0.87,
                        tags = listOf("Chord2", "Glide", "Phase", "Vibe", "Chord"),
                        payload = "stabilize flux_harmony window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        intensity = 0.61,
                        tags = listOf("Phase", "Vibe", "Chord"),
                        payload = "archive flux_harmony window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        intensity = 0.74,
                        tags = listOf("Phase", "Glide", "Chord2", "Chord", "Vibe"),
                        payload = "evaluate flux_harmony window 2"
                    )
                ),
                threshold = FeatureThreshold(
                    warmThreshold = 0.11,
                    surgeThreshold = 0.68,
                    cooldown = 0.09
                ),
                signal = FeatureSignal(
                    watchFrequency = 0.23,
                    interFrame = 0.18,
                    motionEnergy = 0.65
                ),
                telemetry = FeatureTelemetry(
                    label = "flux_harmony#6",
                    tags = mapOf(
                        "channel" to "chord",
                        "intent" to "observe",
                        "carrier" to "cycle_6"
                    )
                )
            ),
            FeatureScript(
                id = "flux_harmony_script_7",
                scenarioType = type,
                description = "Simulated routine 7 for Flux Harmony",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        intensity = 0.31,
                        tags = listOf("Chord", "Glide", "Phase", "Vibe", "Chord2"),
                        payload = "archive flux_harmony window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        intensity = 0.81,
                        tags = listOf("Glide", "Phase", "Chord"),
                        payload = "evaluate flux_harmony window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        intensity = 0.86,
                        tags = listOf("Vibe", "Chord2", "Glide", "Chord"),
                        payload = "enhance flux_harmony window 2"
                    )
                ),
                threshold = FeatureThreshold(
                    warmThreshold = 0.16,
                    surgeThreshold = 0.76,
                    cooldown = 0.31
                ),
                signal = FeatureSignal(
                    watchFrequency = 0.37,
                    interFrame = 0.02,
                    motionEnergy = 0.86
                ),
                telemetry = FeatureTelemetry(
                    label = "flux_harmony#7",
                    tags = mapOf(
                        "channel" to "vibe",
                        "intent" to "observe",
                        "carrier" to "cycle_7"
                    )
                )
            ),
            FeatureScript(
                id = "flux_harmony_script_8",
                scenarioType = type,
                description = "Simulated routine 8 for Flux Harmony",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        intensity = 0.23,
                        tags = listOf("Vibe"),
                        payload = "evaluate flux_harmony window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        intensity = 0.59,
                        tags = listOf("Chord", "Vibe", "Chord2", "Phase"),
                        payload = "enhance flux_harmony window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        intensity = 0.58,
                        tags = listOf("Chord", "Chord2"),
                        payload = "stabilize flux_harmony window 2"
                    )
                ),
                threshold = FeatureThreshold(
                    warmThreshold = 0.27,
                    surgeThreshold = 0.57,
                    cooldown = 0.34
                ),
                signal = FeatureSignal(
                    watchFrequency = 0.53,
                    interFrame = -0.03,
                    motionEnergy = 0.84
                ),
                telemetry = FeatureTelemetry(
                    label = "flux_harmony#8",
                    tags = mapOf(
                        "channel" to "glide",
                        "intent" to "observe",
                        "carrier" to "cycle_8"
                    )
                )
            ),
            FeatureScript(
                id = "flux_harmony_script_9",
                scenarioType = type,
                description = "Simulated routine 9 for Flux Harmony",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        intensity = 0.25,
                        tags = listOf("Chord", "Phase", "Glide", "Vibe"),
                        payload = "enhance flux_harmony window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        intensity = 0.34,
                        tags = listOf("Chord", "Vibe", "Glide", "Phase"),
                        payload = "stabilize flux_harmony window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        intensity = 0.33,
                        tags = listOf("Vibe", "Phase", "Glide"),
                        payload = "archive flux_harmony window 2"
                    )
                ),
                threshold = FeatureThreshold(
                    warmThreshold = 0.21,
                    surgeThreshold = 0.84,
                    cooldown = 0.15
                ),
                signal = FeatureSignal(
                    watchFrequency = 0.8,
                    interFrame = 0.15,
                    motionEnergy = 0.74
                ),
                telemetry = FeatureTelemetry(
                    label = "flux_harmony#9",
                    tags = mapOf(
                        "channel" to "chord",
                        "intent" to "harbor",
                        "carrier" to "cycle_9"
                    )
                )
            ),
            FeatureScript(
                id = "flux_harmony_script_10",
                scenarioType = type,
                description = "Simulated routine 10 for Flux Harmony",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        intensity = 0.59,
                        tags = listOf("Vibe", "Phase", "Chord2"),
                        payload = "stabilize flux_harmony window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        intensity = 0.35,
                        tags = listOf("Chord2", "Glide", "Chord", "Vibe"),
                        payload = "archive flux_harmony window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        intensity = 0.27,
                        tags = listOf("Vibe", "Glide", "Chord", "Phase", "Chord2"),
                        payload = "evaluate flux_harmony window 2"
                    )
                ),
                threshold = FeatureThreshold(
                    warmThreshold = 0.12,
                    surgeThreshold = 0.82,
                    cooldown = 0.13
                ),
                signal = FeatureSignal(
                    watchFrequency = 0.28,
                    interFrame = -0.06,
                    motionEnergy = 0.88
                ),
                telemetry = FeatureTelemetry(
                    label = "flux_harmony#10",
                    tags = mapOf(
                        "channel" to "phase",
                        "intent" to "harbor",
                        "carrier" to "cycle_10"
                    )
                )
            ),
            FeatureScript(
                id = "flux_harmony_script_11",
                scenarioType = type,
                description = "Simulated routine 11 for Flux Harmony",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        intensity = 0.38,
                        tags = listOf("Chord2", "Vibe", "Phase"),
                        payload = "archive flux_harmony window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        intensity = 0.76,
                        tags = listOf("Phase", "Chord2", "Vibe"),
                        payload = "evaluate flux_harmony window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        intensity = 0.81,
                        tags = listOf("Phase", "Glide"),
                        payload = "enhance flux_harmony window 2"
                    )
                ),
                threshold = FeatureThreshold(
                    warmThreshold = 0.11,
                    surgeThreshold = 0.56,
                    cooldown = 0.09
                ),
                signal = FeatureSignal(
                    watchFrequency = 0.2,
                    interFrame = -0.09,
                    motionEnergy = 0.92
                ),
                telemetry = FeatureTelemetry(
                    label = "flux_harmony#11",
                    tags = mapOf(
                        "channel" to "vibe",
                        "intent" to "trace",
                        "carrier" to "cycle_11"
                    )
                )
            )
        )
    }
}
