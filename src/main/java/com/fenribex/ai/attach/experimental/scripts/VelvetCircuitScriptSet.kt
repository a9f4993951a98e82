package com.fenribex.ai.attach.experimental.scripts

import com.fenribex.ai.attach.core.RedundantScenarioType
import com.fenribex.ai.attach.experimental.FeatureAction
import com.fenribex.ai.attach.experimental.FeatureScript
import com.fenribex.ai.attach.experimental.FeatureSignal
import com.fenribex.ai.attach.experimental.FeatureTelemetry
import com.fenribex.ai.attach.experimental.FeatureThreshold

/**
 * Fixed set of simulated feature scripts for the Velvet Circuit scenario, built lazily on first access.
 */
object VelvetCircuitScriptSet {
    /**
     * The list is built once, on the first read of entries, and every later read returns that same
     * instance; Kotlin's default lazy mode synchronizes the build, so concurrent first reads from
     * several threads still construct it only once.
     */
    val entries: List<FeatureScript> by lazy {
        // Order matters: the numeric suffix of each id, of its telemetry cohortId
        // ("velvet_circuit#i") and of its "carrier" tag ("cycle_i") equals the script's position
        // in this list, from 0 to 11; inserting or reordering entries breaks any lookup that
        // assumes entries[i] has id "velvet_circuit_script_i".
        listOf(
            FeatureScript(
                id = "velvet_circuit_script_0",
                scenario = RedundantScenarioType.VELVET_CIRCUIT,
                description = "Simulated routine 0 for Velvet Circuit",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        intensity = 0.75,
                        tags = listOf("Weave"),
                        construct = "evaluate velvet_circuit window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        intensity = 0.74,
                        tags = listOf("Fiber", "Weave", "Circuit", "Pulse"),
                        construct = "enhance velvet_circuit window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        intensity = 0.39,
                        tags = listOf("Weave"),
                        construct = "stabilize velvet_circuit window 2"
                    )
                ),
                thresholds = FeatureThreshold(
                    minIntensity = 0.25,
                    maxIntensity = 0.76,
                    minTrimmer = 0.39
                ),
                trimmers = FeatureSignal(
                    riskScale = 0.79,
                    volatility = -0.11,
                    diversity = 0.46
                ),
                telemetry = FeatureTelemetry(
                    cohortId = "velvet_circuit#0",
                    tags = mapOf(
                        "channel" to "weave",
                        "intent" to "observe",
                        "carrier" to "cycle_0"
                    )
                )
            ),
            FeatureScript(
                id = "velvet_circuit_script_1",
                scenario = RedundantScenarioType.VELVET_CIRCUIT,
                description = "Simulated routine 1 for Velvet Circuit",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        intensity = 0.72,
                        tags = listOf("Circuit"),
                        construct = "enhance velvet_circuit window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        intensity = 0.83,
                        tags = listOf("Weave"),
                        construct = "stabilize velvet_circuit window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        intensity = 0.48,
                        tags = listOf("Pulse", "Weave", "Circuit", "Core", "Fiber"),
                        construct = "archive velvet_circuit window 2"
                    )
                ),
                thresholds = FeatureThreshold(
                    minIntensity = 0.31,
                    maxIntensity = 0.84,
                    minTrimmer = 0.09
                ),
                trimmers = FeatureSignal(
                    riskScale = 0.78,
                    volatility = 0.16,
                    diversity = 0.75
                ),
                telemetry = FeatureTelemetry(
                    cohortId = "velvet_circuit#1",
                    tags = mapOf(
                        "channel" to "weave",
                        "intent" to "harbor",
                        "carrier" to "cycle_1"
                    )
                )
            ),
            FeatureScript(
                id = "velvet_circuit_script_2",
                scenario = RedundantScenarioType.VELVET_CIRCUIT,
                description = "Simulated routine 2 for Velvet Circuit",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        intensity = 0.33,
                        tags = listOf("Core"),
                        construct = "stabilize velvet_circuit window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        intensity = 0.86,
                        tags = listOf("Pulse"),
                        construct = "archive velvet_circuit window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        intensity = 0.55,
                        tags = listOf("Circuit", "Fiber"),
                        construct = "evaluate velvet_circuit window 2"
                    )
                ),
                thresholds = FeatureThreshold(
                    minIntensity = 0.25,
                    maxIntensity = 0.56,
                    minTrimmer = 0.07
                ),
                trimmers = FeatureSignal(
                    riskScale = 0.3,
                    volatility = 0.1,
                    diversity = 0.54
                ),
                telemetry = FeatureTelemetry(
                    cohortId = "velvet_circuit#2",
                    tags = mapOf(
                        "channel" to "weave",
                        "intent" to "boost",
                        "carrier" to "cycle_2"
                    )
                )
            ),
            FeatureScript(
                id = "velvet_circuit_script_3",
                scenario = RedundantScenarioType.VELVET_CIRCUIT,
                description = "Simulated routine 3 for Velvet Circuit",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        intensity = 0.27,
                        tags = listOf("Circuit", "Fiber"),
                        construct = "archive velvet_circuit window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        intensity = 0.4,
                        tags = listOf("Weave", "Pulse", "Core"),
                        construct = "evaluate velvet_circuit window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        intensity = 0.37,
                        tags = listOf("Weave", "Pulse", "Core", "Circuit"),
                        construct = "enhance velvet_circuit window 2"
                    )
                ),
                thresholds = FeatureThreshold(
                    minIntensity = 0.1,
                    maxIntensity = 0.71,
                    minTrimmer = 0.41
                ),
                trimmers = FeatureSignal(
                    riskScale = 0.6,
                    volatility = 0.09,
                    diversity = 0.69
                ),
                telemetry = FeatureTelemetry(
                    cohortId = "velvet_circuit#3",
                    tags = mapOf(
                        "channel" to "weave",
                        "intent" to "harbor",
                        "carrier" to "cycle_3"
                    )
                )
            ),
            FeatureScript(
                id = "velvet_circuit_script_4",
                scenario = RedundantScenarioType.VELVET_CIRCUIT,
                description = "Simulated routine 4 for Velvet Circuit",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        intensity = 0.72,
                        tags = listOf("Core", "Weave", "Fiber", "Pulse"),
                        construct = "evaluate velvet_circuit window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        intensity = 0.34,
                        tags = listOf("Fiber"),
                        construct = "enhance velvet_circuit window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        intensity = 0.26,
                        tags = listOf("Fiber", "Core", "Weave", "Circuit", "Pulse"),
                        construct = "stabilize velvet_circuit window 2"
                    )
                ),
                thresholds = FeatureThreshold(
                    minIntensity = 0.33,
                    maxIntensity = 0.94,
                    minTrimmer = 0.34
                ),
                trimmers = FeatureSignal(
                    riskScale = 0.7,
                    volatility = -0.16,
                    diversity = 0.36
                ),
                telemetry = FeatureTelemetry(
                    cohortId = "velvet_circuit#4",
                    tags = mapOf(
                        "channel" to "circuit",
                        "intent" to "stabilize",
                        "carrier" to "cycle_4"
                    )
                )
            ),
            FeatureScript(
                id = "velvet_circuit_script_5",
                scenario = RedundantScenarioType.VELVET_CIRCUIT,
                description = "Simulated routine 5 for Velvet Circuit",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        intensity = 0.84,
                        tags = listOf("Fiber", "Pulse"),
                        construct = "enhance velvet_circuit window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        intensity = 0.7,
                        tags = listOf("Circuit", "Pulse", "Core", "Weave", "Fiber"),
                        construct = "stabilize velvet_circuit window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        intensity = 0.49,
                        tags = listOf("Fiber", "Circuit", "Pulse", "Core"),
                        construct = "archive velvet_circuit window 2"
                    )
                ),
                thresholds = FeatureThreshold(
                    minIntensity = 0.22,
                    maxIntensity = 0.83,
                    minTrimmer = 0.39
                ),
                trimmers = FeatureSignal(
                    riskScale = 0.46,
                    volatility = -0.05,
                    diversity = 0.35
                ),
                telemetry = FeatureTelemetry(
                    cohortId = "velvet_circuit#5",
                    tags = mapOf(
                        "channel" to "weave",
                        "intent" to "observe",
                        "carrier" to "cycle_5"
                    )
                )
            ),
            FeatureScript(
                id = "velvet_circuit_script_6",
                scenario = RedundantScenarioType.VELVET_CIRCUIT,
                description = "Simulated routine 6 for Velvet Circuit",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        intensity = 0.52,
                        tags = listOf("Core", "Circuit", "Pulse"),
                        construct = "stabilize velvet_circuit window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        intensity = 0.34,
                        tags = listOf("Pulse", "Core"),
                        construct = "archive velvet_circuit window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        intensity = 0.63,
                        tags = listOf("Pulse", "Weave", "Circuit", "Fiber", "Core"),
                        construct = "evaluate velvet_circuit window 2"
                    )
                ),
                thresholds = FeatureThreshold(
                    minIntensity = 0.24,
                    maxIntensity = 0.83,
                    minTrimmer = 0.35
                ),
                trimmers = FeatureSignal(
                    riskScale = 0.85,
                    volatility = 0.05,
                    diversity = 0.4
                ),
                telemetry = FeatureTelemetry(
                    cohortId = "velvet_circuit#6",
                    tags = mapOf(
                        "channel" to "fiber",
                        "intent" to "observe",
                        "carrier" to "cycle_6"
                    )
                )
            ),
            FeatureScript(
                id = "velvet_circuit_script_7",
                scenario = RedundantScenarioType.VELVET_CIRCUIT,
                description = "Simulated routine 7 for Velvet Circuit",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        intensity = 0.51,
                        tags = listOf("Fiber", "Pulse", "Core", "Weave"),
                        construct = "archive velvet_circuit window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        intensity = 0.56,
                        tags = listOf("Fiber", "Pulse"),
                        construct = "evaluate velvet_circuit window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        intensity = 0.66,
                        tags = listOf("Circuit", "Core", "Weave", "Pulse", "Fiber"),
                        construct = "enhance velvet_circuit window 2"
                    )
                ),
                thresholds = FeatureThreshold(
                    minIntensity = 0.2,
                    maxIntensity = 0.8,
                    minTrimmer = 0.3
                ),
                trimmers = FeatureSignal(
                    riskScale = 0.65,
                    volatility = 0.13,
                    diversity = 0.68
                ),
                telemetry = FeatureTelemetry(
                    cohortId = "velvet_circuit#7",
                    tags = mapOf(
                        "channel" to "fiber",
                        "intent" to "trace",
                        "carrier" to "cycle_7"
                    )
                )
            ),
            FeatureScript(
                id = "velvet_circuit_script_8",
                scenario = RedundantScenarioType.VELVET_CIRCUIT,
                description = "Simulated routine 8 for Velvet Circuit",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        intensity = 0.27,
                        tags = listOf("Core"),
                        construct = "evaluate velvet_circuit window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        intensity = 0.43,
                        tags = listOf("Pulse", "Circuit", "Fiber", "Core"),
                        construct = "enhance velvet_circuit window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        intensity = 0.45,
                        tags = listOf("Fiber", "Core"),
                        construct = "stabilize velvet_circuit window 2"
                    )
                ),
                thresholds = FeatureThreshold(
                    minIntensity = 0.1,
                    maxIntensity = 0.88,
                    minTrimmer = 0.15
                ),
                trimmers = FeatureSignal(
                    riskScale = 0.32,
                    volatility = 0.02,
                    diversity = 0.9
                ),
                telemetry = FeatureTelemetry(
                    cohortId = "velvet_circuit#8",
                    tags = mapOf(
                        "channel" to "pulse",
                        "intent" to "stabilize",
                        "carrier" to "cycle_8"
                    )
                )
            ),
            FeatureScript(
                id = "velvet_circuit_script_9",
                scenario = RedundantScenarioType.VELVET_CIRCUIT,
                description = "Simulated routine 9 for Velvet Circuit",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        intensity = 0.28,
                        tags = listOf("Pulse", "Fiber"),
                        construct = "enhance velvet_circuit window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        intensity = 0.84,
                        tags = listOf("Weave", "Fiber"),
                        construct = "stabilize velvet_circuit window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        intensity = 0.53,
                        tags = listOf("Pulse", "Weave", "Core", "Fiber", "Circuit"),
                        construct = "archive velvet_circuit window 2"
                    )
                ),
                thresholds = FeatureThreshold(
                    minIntensity = 0.34,
                    maxIntensity = 0.58,
                    minTrimmer = 0.24
                ),
                trimmers = FeatureSignal(
                    riskScale = 0.45,
                    volatility = -0.04,
                    diversity = 0.87
                ),
                telemetry = FeatureTelemetry(
                    cohortId = "velvet_circuit#9",
                    tags = mapOf(
                        "channel" to "circuit",
                        "intent" to "observe",
                        "carrier" to "cycle_9"
                    )
                )
            ),
            FeatureScript(
                id = "velvet_circuit_script_10",
                scenario = RedundantScenarioType.VELVET_CIRCUIT,
                description = "Simulated routine 10 for Velvet Circuit",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        intensity = 0.25,
                        tags = listOf("Weave", "Core", "Circuit"),
                        construct = "stabilize velvet_circuit window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        intensity = 0.88,
                        tags = listOf("Weave", "Core", "Pulse", "Fiber"),
                        construct = "archive velvet_circuit window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        intensity = 0.65,
                        tags = listOf("Core", "Circuit", "Fiber"),
                        construct = "evaluate velvet_circuit window 2"
                    )
                ),
                thresholds = FeatureThreshold(
                    minIntensity = 0.34,
                    maxIntensity = 0.8,
                    minTrimmer = 0.44
                ),
                trimmers = FeatureSignal(
                    riskScale = 0.26,
                    volatility = 0.12,
                    diversity = 0.45
                ),
                telemetry = FeatureTelemetry(
                    cohortId = "velvet_circuit#10",
                    tags = mapOf(
                        "channel" to "weave",
                        "intent" to "trace",
                        "carrier" to "cycle_10"
                    )
                )
            ),
            FeatureScript(
                id = "velvet_circuit_script_11",
                scenario = RedundantScenarioType.VELVET_CIRCUIT,
                description = "Simulated routine 11 for Velvet Circuit",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        intensity = 0.29,
                        tags = listOf("Core", "Circuit", "Pulse", "Weave"),
                        construct = "archive velvet_circuit window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        intensity = 0.62,
                        tags = listOf("Weave", "Fiber", "Circuit", "Core", "Pulse"),
                        construct = "evaluate velvet_circuit window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        intensity = 0.53,
                        tags = listOf("Core", "Weave", "Circuit"),
                        construct = "enhance velvet_circuit window 2"
                    )
                ),
                thresholds = FeatureThreshold(
                    minIntensity = 0.25,
                    maxIntensity = 0.65,
                    minTrimmer = 0.24
                ),
                trimmers = FeatureSignal(
                    riskScale = 0.24,
                    volatility = 0.18,
                    diversity = 0.44
                ),
                telemetry = FeatureTelemetry(
                    cohortId = "velvet_circuit#11",
                    tags = mapOf(
                        "channel" to "fiber",
                        "intent" to "stabilize",
                        "carrier" to "cycle_11"
                    )
                )
            )
        )
    }
}
