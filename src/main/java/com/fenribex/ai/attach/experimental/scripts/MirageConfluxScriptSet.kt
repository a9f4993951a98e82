package com.fenribex.ai.attach.experimental.scripts

import com.fenribex.ai.attach.core.RedundantScenarioType
import com.fenribex.ai.attach.experimental.FeatureAction
import com.fenribex.ai.attach.experimental.FeatureScript
import com.fenribex.ai.attach.experimental.FeatureSignal
import com.fenribex.ai.attach.experimental.FeatureTelemetry
import com.fenribex.ai.attach.experimental.FeatureThreshold

/** Scripted variations for the mirage conflux redundant scenario. */
internal object MirageConfluxScriptSet {

    /**
     * The list is built on first read of this property and then reused. Kotlin's default lazy mode
     * is synchronized, so threads racing on the first read all get the same instance. Nothing is
     * allocated until some caller touches it.
     */
    val entries: List<FeatureScript> by lazy {
        // All twelve scripts share this single scenario value, so changing it here moves the whole
        // set to another scenario at once. The ids, payloads and telemetry identifiers would still
        // say mirage_conflux unless they are edited too.
        val scenario = RedundantScenarioType.MIRAGE_CONFLUX
        // The list holds twelve scripts, and each script's position equals the number in its id,
        // its telemetry identifier and its carrier. For example, index 7 is
        // "mirage_conflux_script_7", "mirage_conflux#7" and "cycle_7". Inserting a script in the
        // middle breaks that match for every later entry, so new scripts go at the end with the
        // next number.
        listOf(
            FeatureScript(
                id = "mirage_conflux_script_0",
                scenario = scenario,
                description = "Simulated routine 0 for Mirage Conflux",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        weight = 0.61,
                        tags = listOf("Bloom"),
                        payload = "evaluate mirage_conflux window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        weight = 0.34,
                        tags = listOf("Mirage", "Veil", "Vapor", "Gleam"),
                        payload = "enhance mirage_conflux window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        weight = 0.66,
                        tags = listOf("Veil"),
                        payload = "stabilize mirage_conflux window 2"
                    )
                ),
                threshold = FeatureThreshold(
                    sensitivity = 0.29,
                    tolerance = 0.76,
                    volatility = 0.45
                ),
                signalDelta = FeatureSignal(
                    magnitude = 0.65,
                    bias = 0.12,
                    coherence = 0.82
                ),
                telemetry = FeatureTelemetry(
                    identifier = "mirage_conflux#0",
                    details = mapOf(
                        "channel" to "gleam",
                        "intent" to "observe",
                        "carrier" to "cycle_0"
                    )
                )
            ),
            FeatureScript(
                id = "mirage_conflux_script_1",
                scenario = scenario,
                description = "Simulated routine 1 for Mirage Conflux",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        weight = 0.26,
                        tags = listOf("Bloom", "Mirage", "Gleam"),
                        payload = "enhance mirage_conflux window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        weight = 0.86,
                        tags = listOf("Mirage"),
                        payload = "stabilize mirage_conflux window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        weight = 0.58,
                        tags = listOf("Gleam", "Vapor"),
                        payload = "archive mirage_conflux window 2"
                    )
                ),
                threshold = FeatureThreshold(
                    sensitivity = 0.08,
                    tolerance = 0.79,
                    volatility = 0.07
                ),
                signalDelta = FeatureSignal(
                    magnitude = 0.43,
                    bias = 0.14,
                    coherence = 0.43
                ),
                telemetry = FeatureTelemetry(
                    identifier = "mirage_conflux#1",
                    details = mapOf(
                        "channel" to "vapor",
                        "intent" to "observe",
                        "carrier" to "cycle_1"
                    )
                )
            ),
            FeatureScript(
                id = "mirage_conflux_script_2",
                scenario = scenario,
                description = "Simulated routine 2 for Mirage Conflux",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        weight = 0.89,
                        tags = listOf("Bloom", "Mirage", "Veil"),
                        payload = "stabilize mirage_conflux window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        weight = 0.47,
                        tags = listOf("Veil", "Vapor", "Bloom"),
                        payload = "archive mirage_conflux window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        weight = 0.32,
                        tags = listOf("Bloom"),
                        payload = "evaluate mirage_conflux window 2"
                    )
                ),
                threshold = FeatureThreshold(
                    sensitivity = 0.14,
                    tolerance = 0.71,
                    volatility = 0.14
                ),
                signalDelta = FeatureSignal(
                    magnitude = 0.57,
                    bias = 0.07,
                    coherence = 0.79
                ),
                telemetry = FeatureTelemetry(
                    identifier = "mirage_conflux#2",
                    details = mapOf(
                        "channel" to "veil",
                        "intent" to "harbor",
                        "carrier" to "cycle_2"
                    )
                )
            ),
            FeatureScript(
                id = "mirage_conflux_script_3",
                scenario = scenario,
                description = "Simulated routine 3 for Mirage Conflux",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        weight = 0.62,
                        tags = listOf("Gleam", "Vapor", "Mirage"),
                        payload = "archive mirage_conflux window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        weight = 0.89,
                        tags = listOf("Vapor"),
                        payload = "evaluate mirage_conflux window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        weight = 0.23,
                        tags = listOf("Bloom", "Veil", "Mirage"),
                        payload = "enhance mirage_conflux window 2"
                    )
                ),
                threshold = FeatureThreshold(
                    sensitivity = 0.3,
                    tolerance = 0.93,
                    volatility = 0.38
                ),
                signalDelta = FeatureSignal(
                    magnitude = 0.76,
                    bias = 0.11,
                    coherence = 0.37
                ),
                telemetry = FeatureTelemetry(
                    identifier = "mirage_conflux#3",
                    details = mapOf(
                        "channel" to "bloom",
                        "intent" to "observe",
                        "carrier" to "cycle_3"
                    )
                )
            ),
            FeatureScript(
                id = "mirage_conflux_script_4",
                scenario = scenario,
                description = "Simulated routine 4 for Mirage Conflux",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        weight = 0.31,
                        tags = listOf("Mirage", "Vapor", "Gleam", "Bloom", "Veil"),
                        payload = "evaluate mirage_conflux window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        weight = 0.43,
                        tags = listOf("Mirage", "Bloom", "Veil", "Vapor", "Gleam"),
                        payload = "enhance mirage_conflux window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        weight = 0.44,
                        tags = listOf("Vapor"),
                        payload = "stabilize mirage_conflux window 2"
                    )
                ),
                threshold = FeatureThreshold(
                    sensitivity = 0.14,
                    tolerance = 0.85,
                    volatility = 0.43
                ),
                signalDelta = FeatureSignal(
                    magnitude = 0.51,
                    bias = 0.17,
                    coherence = 0.95
                ),
                telemetry = FeatureTelemetry(
                    identifier = "mirage_conflux#4",
                    details = mapOf(
                        "channel" to "mirage",
                        "intent" to "observe",
                        "carrier" to "cycle_4"
                    )
                )
            ),
            FeatureScript(
                id = "mirage_conflux_script_5",
                scenario = scenario,
                description = "Simulated routine 5 for Mirage Conflux",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        weight = 0.43,
                        tags = listOf("Mirage", "Vapor"),
                        payload = "enhance mirage_conflux window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        weight = 0.35,
                        tags = listOf("Mirage", "Bloom", "Veil", "Gleam"),
                        payload = "stabilize mirage_conflux window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        weight = 0.31,
                        tags = listOf("Veil", "Gleam"),
                        payload = "archive mirage_conflux window 2"
                    )
                ),
                threshold = FeatureThreshold(
                    sensitivity = 0.23,
                    tolerance = 0.68,
                    volatility = 0.26
                ),
                signalDelta = FeatureSignal(
                    magnitude = 0.82,
                    bias = 0.11,
                    coherence = 0.71
                ),
                telemetry = FeatureTelemetry(
                    identifier = "mirage_conflux#5",
                    details = mapOf(
                        "channel" to "gleam",
                        "intent" to "boost",
                        "carrier" to "cycle_5"
                    )
                )
            ),
            FeatureScript(
                id = "mirage_conflux_script_6",
                scenario = scenario,
                description = "Simulated routine 6 for Mirage Conflux",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        weight = 0.27,
                        tags = listOf("Veil", "Bloom", "Gleam", "Vapor", "Mirage"),
                        payload = "stabilize mirage_conflux window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        weight = 0.41,
                        tags = listOf("Bloom"),
                        payload = "archive mirage_conflux window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        weight = 0.27,
                        tags = listOf("Bloom", "Veil", "Mirage", "Vapor", "Gleam"),
                        payload = "evaluate mirage_conflux window 2"
                    )
                ),
                threshold = FeatureThreshold(
                    sensitivity = 0.19,
                    tolerance = 0.7,
                    volatility = 0.37
                ),
                signalDelta = FeatureSignal(
                    magnitude = 0.29,
                    bias = -0.13,
                    coherence = 0.92
                ),
                telemetry = FeatureTelemetry(
                    identifier = "mirage_conflux#6",
                    details = mapOf(
                        "channel" to "mirage",
                        "intent" to "trace",
                        "carrier" to "cycle_6"
                    )
                )
            ),
            FeatureScript(
                id = "mirage_conflux_script_7",
                scenario = scenario,
                description = "Simulated routine 7 for Mirage Conflux",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        weight = 0.72,
                        tags = listOf("Veil"),
                        payload = "archive mirage_conflux window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        weight = 0.48,
                        tags = listOf("Vapor", "Gleam"),
                        payload = "evaluate mirage_conflux window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        weight = 0.63,
                        tags = listOf("Mirage", "Vapor"),
                        payload = "enhance mirage_conflux window 2"
                    )
                ),
                threshold = FeatureThreshold(
                    sensitivity = 0.17,
                    tolerance = 0.62,
                    volatility = 0.19
                ),
                signalDelta = FeatureSignal(
                    magnitude = 0.22,
                    bias = 0.18,
                    coherence = 0.66
                ),
                telemetry = FeatureTelemetry(
                    identifier = "mirage_conflux#7",
                    details = mapOf(
                        "channel" to "vapor",
                        "intent" to "trace",
                        "carrier" to "cycle_7"
                    )
                )
            ),
            FeatureScript(
                id = "mirage_conflux_script_8",
                scenario = scenario,
                description = "Simulated routine 8 for Mirage Conflux",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        weight = 0.84,
                        tags = listOf("Mirage", "Bloom"),
                        payload = "evaluate mirage_conflux window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        weight = 0.6,
                        tags = listOf("Bloom", "Veil"),
                        payload = "enhance mirage_conflux window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        weight = 0.67,
                        tags = listOf("Veil", "Bloom", "Vapor", "Gleam"),
                        payload = "stabilize mirage_conflux window 2"
                    )
                ),
                threshold = FeatureThreshold(
                    sensitivity = 0.2,
                    tolerance = 0.55,
                    volatility = 0.18
                ),
                signalDelta = FeatureSignal(
                    magnitude = 0.86,
                    bias = 0.06,
                    coherence = 0.59
                ),
                telemetry = FeatureTelemetry(
                    identifier = "mirage_conflux#8",
                    details = mapOf(
                        "channel" to "gleam",
                        "intent" to "stabilize",
                        "carrier" to "cycle_8"
                    )
                )
            ),
            FeatureScript(
                id = "mirage_conflux_script_9",
                scenario = scenario,
                description = "Simulated routine 9 for Mirage Conflux",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        weight = 0.67,
                        tags = listOf("Bloom", "Mirage", "Veil", "Gleam"),
                        payload = "enhance mirage_conflux window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        weight = 0.64,
                        tags = listOf("Gleam", "Veil", "Vapor"),
                        payload = "stabilize mirage_conflux window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        weight = 0.66,
                        tags = listOf("Bloom", "Mirage", "Gleam", "Vapor", "Veil"),
                        payload = "archive mirage_conflux window 2"
                    )
                ),
                threshold = FeatureThreshold(
                    sensitivity = 0.27,
                    tolerance = 0.81,
                    volatility = 0.19
                ),
                signalDelta = FeatureSignal(
                    magnitude = 0.17,
                    bias = -0.12,
                    coherence = 0.42
                ),
                telemetry = FeatureTelemetry(
                    identifier = "mirage_conflux#9",
                    details = mapOf(
                        "channel" to "bloom",
                        "intent" to "observe",
                        "carrier" to "cycle_9"
                    )
                )
            ),
            FeatureScript(
                id = "mirage_conflux_script_10",
                scenario = scenario,
                description = "Simulated routine 10 for Mirage Conflux",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        weight = 0.85,
                        tags = listOf("Gleam"),
                        payload = "stabilize mirage_conflux window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        weight = 0.63,
                        tags = listOf("Gleam", "Mirage", "Bloom", "Vapor"),
                        payload = "archive mirage_conflux window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        weight = 0.65,
                        tags = listOf("Vapor", "Veil"),
                        payload = "evaluate mirage_conflux window 2"
                    )
                ),
                threshold = FeatureThreshold(
                    sensitivity = 0.15,
                    tolerance = 0.88,
                    volatility = 0.2
                ),
                signalDelta = FeatureSignal(
                    magnitude = 0.5,
                    bias = 0.13,
                    coherence = 0.59
                ),
                telemetry = FeatureTelemetry(
                    identifier = "mirage_conflux#10",
                    details = mapOf(
                        "channel" to "mirage",
                        "intent" to "stabilize",
                        "carrier" to "cycle_10"
                    )
                )
            ),
            FeatureScript(
                id = "mirage_conflux_script_11",
                scenario = scenario,
                description = "Simulated routine 11 for Mirage Conflux",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        weight = 0.33,
                        tags = listOf("Veil"),
                        payload = "archive mirage_conflux window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        weight = 0.42,
                        tags = listOf("Gleam", "Mirage", "Veil"),
                        payload = "evaluate mirage_conflux window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        weight = 0.31,
                        tags = listOf("Bloom", "Veil", "Vapor"),
                        payload = "enhance mirage_conflux window 2"
                    )
                ),
                threshold = FeatureThreshold(
                    sensitivity = 0.18,
                    tolerance = 0.87,
                    volatility = 0.24
                ),
                signalDelta = FeatureSignal(
                    magnitude = 0.48,
                    bias = -0.07,
                    coherence = 0.54
                ),
                telemetry = FeatureTelemetry(
                    identifier = "mirage_conflux#11",
                    details = mapOf(
                        "channel" to "mirage",
                        "intent" to "observe",
                        "carrier" to "cycle_11"
                    )
                )
            )
        )
    }
}
