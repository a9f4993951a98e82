package com.fenribex.ai.attach.experimental.scripts

import com.fenribex.ai.attach.core.RedundantScenarioType
import com.fenribex.ai.attach.experimental.FeatureAction
import com.fenribex.ai.attach.experimental.FeatureScript
import com.fenribex.ai.attach.experimental.FeatureSignal
import com.fenribex.ai.attach.experimental.FeatureTelemetry
import com.fenribex.ai.attach.experimental.FeatureThreshold

/**
 * This object holds only data: a single list of Fractal Pulse scripts shared by every caller.
 * Behaviour changes come from editing the entries below, keeping the numbering and phase rules
 * noted on the list.
 */
object FractalPulseScriptSet {
    /**
     * The list is built on first read, not when the object is initialized. Kotlin's default lazy
     * is synchronized, so concurrent first readers run the block once and then share the same list
     * and FeatureScript instances. If the block throws, nothing is stored and the next read runs
     * the block again.
     */
    val entries: List<FeatureScript> by lazy {
        // Each entry's position in this list equals the number in its scriptId, so entries[3] is
        // fractal_pulse_script_3. The same number appears again in the telemetry channel suffix
        // "fractal_pulse#3" and in the carrier "cycle_3". Inserting or reordering scripts without
        // renumbering all three places breaks that match. listOf keeps declaration order and
        // returns a read-only List of twelve scripts, indices 0 to 11.
        listOf(
            FeatureScript(
                scriptId = "fractal_pulse_script_0",
                scenarioType = RedundantScenarioType.FRACTAL_PULSE,
                description = "Simulated routine 0 for Fractal Pulse",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        weight = 0.50,
                        tags = listOf("Node", "Branch", "Twig", "Root"),
                        rationale = "evaluate fractal_pulse window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        weight = 0.86,
                        tags = listOf("Node", "Root", "Core"),
                        rationale = "enhance fractal_pulse window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        weight = 0.26,
                        tags = listOf("Core", "Branch"),
                        rationale = "stabilize fractal_pulse window 2"
                    )
                ),
                threshold = FeatureThreshold(
                    cohesionMin = 0.22,
                    divergenceMax = 0.76,
                    entropyRisk = 0.21
                ),
                signals = FeatureSignal(
                    alignment = 0.77,
                    drift = -0.15,
                    momentum = 0.79
                ),
                telemetry = FeatureTelemetry(
                    channel = "fractal_pulse#0",
                    metadata = mapOf("channel" to "branch", "intent" to "stabilize", "carrier" to "cycle_0")
                )
            ),
            FeatureScript(
                scriptId = "fractal_pulse_script_1",
                scenarioType = RedundantScenarioType.FRACTAL_PULSE,
                description = "Simulated routine 1 for Fractal Pulse",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        weight = 0.52,
                        tags = listOf("Leaf"),
                        rationale = "enhance fractal_pulse window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        weight = 0.42,
                        tags = listOf("Leaf", "Twig", "Branch", "Core", "Node"),
                        rationale = "stabilize fractal_pulse window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        weight = 0.26,
                        tags = listOf("Node", "Core", "Branch", "Leaf"),
                        rationale = "archive fractal_pulse window 2"
                    )
                ),
                threshold = FeatureThreshold(
                    cohesionMin = 0.23,
                    divergenceMax = 0.62,
                    entropyRisk = 0.08
                ),
                signals = FeatureSignal(
                    alignment = 0.83,
                    drift = 0.10,
                    momentum = 0.81
                ),
                telemetry = FeatureTelemetry(
                    channel = "fractal_pulse#1",
                    metadata = mapOf("channel" to "node", "intent" to "stabilize", "carrier" to "cycle_1")
                )
            ),
            FeatureScript(
                scriptId = "fractal_pulse_script_2",
                scenarioType = RedundantScenarioType.FRACTAL_PULSE,
                description = "Simulated routine 2 for Fractal Pulse",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        weight = 0.50,
                        tags = listOf("Branch"),
                        rationale = "stabilize fractal_pulse window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        weight = 0.89,
                        tags = listOf("Node", "Twig", "Root", "Leaf", "Branch", "Core"),
                        rationale = "archive fractal_pulse window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        weight = 0.68,
                        tags = listOf("Leaf", "Root", "Node"),
                        rationale = "evaluate fractal_pulse window 2"
                    )
                ),
                threshold = FeatureThreshold(
                    cohesionMin = 0.12,
                    divergenceMax = 0.69,
                    entropyRisk = 0.16
                ),
                signals = FeatureSignal(
                    alignment = 0.28,
                    drift = 0.03,
                    momentum = 0.85
                ),
                telemetry = FeatureTelemetry(
                    channel = "fractal_pulse#2",
                    metadata = mapOf("channel" to "twig", "intent" to "boost", "carrier" to "cycle_2")
                )
            ),
            FeatureScript(
                scriptId = "fractal_pulse_script_3",
                scenarioType = RedundantScenarioType.FRACTAL_PULSE,
                description = "Simulated routine 3 for Fractal Pulse",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        weight = 0.48,
                        tags = listOf("Leaf", "Node", "Twig"),
                        rationale = "archive fractal_pulse window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        weight = 0.78,
                        tags = listOf("Twig"),
                        rationale = "evaluate fractal_pulse window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        weight = 0.65,
                        tags = listOf("Branch", "Leaf", "Root"),
                        rationale = "enhance fractal_pulse window 2"
                    )
                ),
                threshold = FeatureThreshold(
                    cohesionMin = 0.06,
                    divergenceMax = 0.84,
                    entropyRisk = 0.07
                ),
                signals = FeatureSignal(
                    alignment = 0.40,
                    drift = -0.03,
                    momentum = 0.30
                ),
                telemetry = FeatureTelemetry(
                    channel = "fractal_pulse#3",
                    metadata = mapOf("channel" to "root", "intent" to "boost", "carrier" to "cycle_3")
                )
            ),
            FeatureScript(
                scriptId = "fractal_pulse_script_4",
                scenarioType = RedundantScenarioType.FRACTAL_PULSE,
                description = "Simulated routine 4 for Fractal Pulse",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        weight = 0.25,
                        tags = listOf("Root", "Leaf", "Core"),
                        rationale = "evaluate fractal_pulse window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        weight = 0.82,
                        tags = listOf("Branch", "Leaf", "Node", "Core", "Root"),
                        rationale = "enhance fractal_pulse window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        weight = 0.58,
                        tags = listOf("Branch", "Node"),
                        rationale = "stabilize fractal_pulse window 2"
                    )
                ),
                threshold = FeatureThreshold(
                    cohesionMin = 0.09,
                    divergenceMax = 0.89,
                    entropyRisk = 0.33
                ),
                signals = FeatureSignal(
                    alignment = 0.13,
                    drift = 0.13,
                    momentum = 0.52
                ),
                telemetry = FeatureTelemetry(
                    channel = "fractal_pulse#4",
                    metadata = mapOf("channel" to "leaf", "intent" to "stabilize", "carrier" to "cycle_4")
                )
            ),
            FeatureScript(
                scriptId = "fractal_pulse_script_5",
                scenarioType = RedundantScenarioType.FRACTAL_PULSE,
                description = "Simulated routine 5 for Fractal Pulse",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        weight = 0.57,
                        tags = listOf("Node"),
                        rationale = "enhance fractal_pulse window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        weight = 0.20,
                        tags = listOf("Branch"),
                        rationale = "stabilize fractal_pulse window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        weight = 0.57,
                        tags = listOf("Twig"),
                        rationale = "archive fractal_pulse window 2"
                    )
                ),
                threshold = FeatureThreshold(
                    cohesionMin = 0.11,
                    divergenceMax = 0.74,
                    entropyRisk = 0.43
                ),
                signals = FeatureSignal(
                    alignment = 0.83,
                    drift = -0.02,
                    momentum = 0.62
                ),
                telemetry = FeatureTelemetry(
                    channel = "fractal_pulse#5",
                    metadata = mapOf("channel" to "twig", "intent" to "boost", "carrier" to "cycle_5")
                )
            ),
            FeatureScript(
                scriptId = "fractal_pulse_script_6",
                scenarioType = RedundantScenarioType.FRACTAL_PULSE,
                description = "Simulated routine 6 for Fractal Pulse",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        weight = 0.74,
                        tags = listOf("Core", "Node", "Leaf"),
                        rationale = "stabilize fractal_pulse window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        weight = 0.39,
                        tags = listOf("Core"),
                        rationale = "archive fractal_pulse window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        weight = 0.61,
                        tags = listOf("Twig", "Leaf", "Core", "Node", "Root"),
                        rationale = "evaluate fractal_pulse window 2"
                    )
                ),
                threshold = FeatureThreshold(
                    cohesionMin = 0.20,
                    divergenceMax = 0.60,
                    entropyRisk = 0.39
                ),
                signals = FeatureSignal(
                    alignment = 0.46,
                    drift = -0.15,
                    momentum = 0.54
                ),
                telemetry = FeatureTelemetry(
                    channel = "fractal_pulse#6",
                    metadata = mapOf("channel" to "branch", "intent" to "observe", "carrier" to "cycle_6")
                )
            ),
            FeatureScript(
                scriptId = "fractal_pulse_script_7",
                scenarioType = RedundantScenarioType.FRACTAL_PULSE,
                description = "Simulated routine 7 for Fractal Pulse",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        weight = 0.43,
                        tags = listOf("Twig", "Branch", "Node", "Root", "Leaf"),
                        rationale = "archive fractal_pulse window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        weight = 0.30,
                        tags = listOf("Root", "Core"),
                        rationale = "evaluate fractal_pulse window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        weight = 0.40,
                        tags = listOf("Twig", "Branch", "Root", "Core", "Leaf"),
                        rationale = "enhance fractal_pulse window 2"
                    )
                ),
                threshold = FeatureThreshold(
                    cohesionMin = 0.19,
                    divergenceMax = 0.88,
                    entropyRisk = 0.35
                ),
                signals = FeatureSignal(
                    alignment = 0.80,
                    drift = 0.02,
                    momentum = 0.52
                ),
                telemetry = FeatureTelemetry(
                    channel = "fractal_pulse#7",
                    metadata = mapOf("channel" to "branch", "intent" to "stabilize", "carrier" to "cycle_7")
                )
            ),
            FeatureScript(
                scriptId = "fractal_pulse_script_8",
                scenarioType = RedundantScenarioType.FRACTAL_PULSE,
                description = "Simulated routine 8 for Fractal Pulse",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        weight = 0.84,
                        tags = listOf("Node", "Branch", "Core", "Root", "Twig"),
                        rationale = "evaluate fractal_pulse window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        weight = 0.59,
                        tags = listOf("Twig", "Branch", "Node", "Core", "Leaf"),
                        rationale = "enhance fractal_pulse window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        weight = 0.56,
                        tags = listOf("Twig", "Core", "Leaf", "Node", "Branch", "Root"),
                        rationale = "stabilize fractal_pulse window 2"
                    )
                ),
                threshold = FeatureThreshold(
                    cohesionMin = 0.06,
                    divergenceMax = 0.67,
                    entropyRisk = 0.22
                ),
                signals = FeatureSignal(
                    alignment = 0.75,
                    drift = 0.18,
                    momentum = 0.47
                ),
                telemetry = FeatureTelemetry(
                    channel = "fractal_pulse#8",
                    metadata = mapOf("channel" to "branch", "intent" to "boost", "carrier" to "cycle_8")
                )
            ),
            FeatureScript(
                scriptId = "fractal_pulse_script_9",
                scenarioType = RedundantScenarioType.FRACTAL_PULSE,
                description = "Simulated routine 9 for Fractal Pulse",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        weight = 0.46,
                        tags = listOf("Branch", "Node", "Leaf", "Twig", "Core"),
                        rationale = "enhance fractal_pulse window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        weight = 0.31,
                        tags = listOf("Root", "Leaf", "Twig", "Node", "Branch"),
                        rationale = "stabilize fractal_pulse window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        weight = 0.36,
                        tags = listOf("Branch", "Node", "Core"),
                        rationale = "archive fractal_pulse window 2"
                    )
                ),
                threshold = FeatureThreshold(
                    cohesionMin = 0.31,
                    divergenceMax = 0.73,
                    entropyRisk = 0.37
                ),
                signals = FeatureSignal(
                    alignment = 0.25,
                    drift = 0.13,
                    momentum = 0.55
                ),
                telemetry = FeatureTelemetry(
                    channel = "fractal_pulse#9",
                    metadata = mapOf("channel" to "branch", "intent" to "trace", "carrier" to "cycle_9")
                )
            ),
            FeatureScript(
                scriptId = "fractal_pulse_script_10",
                scenarioType = RedundantScenarioType.FRACTAL_PULSE,
                description = "Simulated routine 10 for Fractal Pulse",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        weight = 0.32,
                        tags = listOf("Twig", "Root", "Node", "Branch", "Core"),
                        rationale = "stabilize fractal_pulse window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        weight = 0.77,
                        tags = listOf("Node", "Root", "Branch"),
                        rationale = "archive fractal_pulse window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        weight = 0.84,
                        tags = listOf("Node", "Root", "Branch", "Twig"),
                        rationale = "evaluate fractal_pulse window 2"
                    )
                ),
                threshold = FeatureThreshold(
                    cohesionMin = 0.20,
                    divergenceMax = 0.82,
                    entropyRisk = 0.12
                ),
                signals = FeatureSignal(
                    alignment = 0.43,
                    drift = -0.03,
                    momentum = 0.93
                ),
                telemetry = FeatureTelemetry(
                    channel = "fractal_pulse#10",
                    metadata = mapOf("channel" to "core", "intent" to "trace", "carrier" to "cycle_10")
                )
            ),
            FeatureScript(
                scriptId = "fractal_pulse_script_11",
                scenarioType = RedundantScenarioType.FRACTAL_PULSE,
                description = "Simulated routine 11 for Fractal Pulse",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        weight = 0.74,
                        tags = listOf("Core", "Root", "Twig", "Branch", "Node", "Leaf"),
                        rationale = "archive fractal_pulse window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        weight = 0.24,
                        tags = listOf("Node", "Leaf", "Core"),
                        rationale = "evaluate fractal_pulse window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        weight = 0.41,
                        tags = listOf("Node", "Core", "Root", "Twig", "Branch", "Leaf"),
                        rationale = "enhance fractal_pulse window 2"
                    )
                ),
                threshold = FeatureThreshold(
                    cohesionMin = 0.27,
                    divergenceMax = 0.91,
                    entropyRisk = 0.07
                ),
                signals = FeatureSignal(
                    alignment = 0.80,
                    drift = -0.06,
                    momentum = 0.88
                ),
                telemetry = FeatureTelemetry(
                    channel = "fractal_pulse#11",
                    metadata = mapOf("channel" to "twig", "intent" to "boost", "carrier" to "cycle_11")
                )
            )
        )
    }
}
