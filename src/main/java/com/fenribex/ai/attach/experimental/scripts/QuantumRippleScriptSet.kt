package com.fenribex.ai.attach.experimental.scripts

import com.fenribex.ai.attach.core.RedundantScenarioType
import com.fenribex.ai.attach.experimental.FeatureAction
import com.fenribex.ai.attach.experimental.FeatureScript
import com.fenribex.ai.attach.experimental.FeatureSignal
import com.fenribex.ai.attach.experimental.FeatureTelemetry
import com.fenribex.ai.attach.experimental.FeatureThreshold

/** Script inventory for [RedundantScenarioType.QUANTUM_RIPPLE]. */
object QuantumRippleScriptSet {
    val entries: List<FeatureScript> by lazy {
        listOf(
            FeatureScript(
                id = "quantum_ripple_script_0",
                type = RedundantScenarioType.QUANTUM_RIPPLE,
                description = "Simulated routine 0 for Quantum Ripple",
                windows = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        intensity = 0.68,
                        tags = listOf("Spin"),
                        narration = "evaluate quantum_ripple window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        intensity = 0.77,
                        tags = listOf("Charge", "Spin"),
                        narration = "enhance quantum_ripple window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        intensity = 0.45,
                        tags = listOf("Flux", "Spin", "Pulse", "Phase"),
                        narration = "stabilize quantum_ripple window 2"
                    )
                ),
                threshold = FeatureThreshold(
                    activationDelta = 0.22,
                    stabilityWindow = 0.6,
                    resetBackoff = 0.33
                ),
                signal = FeatureSignal(
                    priorityScore = 0.82,
                    anxietyDelta = -0.12,
                    learningPulse = 0.81
                ),
                telemetry = FeatureTelemetry(
                    workflowId = "quantum_ripple#0",
                    routingHint = mapOf("channel" to "flux", "intent" to "harbor", "carrier" to "cycle_0")
                )
            ),
            FeatureScript(
                id = "quantum_ripple_script_1",
                type = RedundantScenarioType.QUANTUM_RIPPLE,
                description = "Simulated routine 1 for Quantum Ripple",
                windows = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        intensity = 0.58,
                        tags = listOf("Phase", "Spin", "Charge", "Flux"),
                        narration = "enhance quantum_ripple window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        intensity = 0.28,
                        tags = listOf("Spin"),
                        narration = "stabilize quantum_ripple window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        intensity = 0.86,
                        tags = listOf("Phase", "Spin", "Flux"),
                        narration = "archive quantum_ripple window 2"
                    )
                ),
                threshold = FeatureThreshold(
                    activationDelta = 0.34,
                    stabilityWindow = 0.69,
                    resetBackoff = 0.25
                ),
                signal = FeatureSignal(
                    priorityScore = 0.37,
                    anxietyDelta = 0.02,
                    learningPulse = 0.92
                ),
                telemetry = FeatureTelemetry(
                    workflowId = "quantum_ripple#1",
                    routingHint = mapOf("channel" to "phase", "intent" to "observe", "carrier" to "cycle_1")
                )
            ),
            FeatureScript(
                id = "quantum_ripple_script_2",
                type = RedundantScenarioType.QUANTUM_RIPPLE,
                description = "Simulated routine 2 for Quantum Ripple",
                windows = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        intensity = 0.32,
                        tags = listOf("Flux", "Pulse", "Charge"),
                        narration = "stabilize quantum_ripple window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        intensity = 0.5,
                        tags = listOf("Charge", "Phase", "Flux", "Pulse"),
                        narration = "archive quantum_ripple window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        intensity = 0.68,
                        tags = listOf("Pulse", "Spin", "Phase"),
                        narration = "evaluate quantum_ripple window 2"
                    )
                ),
                threshold = FeatureThreshold(
                    activationDelta = 0.09,
                    stabilityWindow = 0.61,
                    resetBackoff = 0.4
                ),
                signal = FeatureSignal(
                    priorityScore = 0.18,
                    anxietyDelta = -0.14,
                    learningPulse = 0.77
                ),
                telemetry = FeatureTelemetry(
                    workflowId = "quantum_ripple#2",
                    routingHint = mapOf("channel" to "phase", "intent" to "stabilize", "carrier" to "cycle_2")
                )
            ),
            FeatureScript(
                id = "quantum_ripple_script_3",
                type = RedundantScenarioType.QUANTUM_RIPPLE,
                description = "Simulated routine 3 for Quantum Ripple",
                windows = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        intensity = 0.29,
                        tags = listOf("Pulse", "Charge", "Phase"),
                        narration = "archive quantum_ripple window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        intensity = 0.4,
                        tags = listOf("Flux"),
                        narration = "evaluate quantum_ripple window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        intensity = 0.63,
                        tags = listOf("Spin", "Phase", "Pulse", "Flux"),
                        narration = "enhance quantum_ripple window 2"
                    )
                ),
                threshold = FeatureThreshold(
                    activationDelta = 0.22,
                    stabilityWindow = 0.98,
                    resetBackoff = 0.15
                ),
                signal = FeatureSignal(
                    priorityScore = 0.76,
                    anxietyDelta = -0.07,
                    learningPulse = 0.64
                ),
                telemetry = FeatureTelemetry(
                    workflowId = "quantum_ripple#3",
                    routingHint = mapOf("channel" to "pulse", "intent" to "harbor", "carrier" to "cycle_3")
                )
            ),
            FeatureScript(
                id = "quantum_ripple_script_4",
                type = RedundantScenarioType.QUANTUM_RIPPLE,
                description = "Simulated routine 4 for Quantum Ripple",
                windows = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        intensity = 0.78,
                        tags = listOf("Charge", "Phase", "Flux"),
                        narration = "evaluate quantum_ripple window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        intensity = 0.57,
                        tags = listOf("Phase"),
                        narration = "enhance quantum_ripple window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        intensity = 0.51,
                        tags = listOf("Flux", "Phase"),
                        narration = "stabilize quantum_ripple window 2"
                    )
                ),
                threshold = FeatureThreshold(
                    activationDelta = 0.28,
                    stabilityWindow = 0.91,
                    resetBackoff = 0.36
                ),
                signal = FeatureSignal(
                    priorityScore = 0.73,
                    anxietyDelta = 0.14,
                    learningPulse = 0.48
                ),
                telemetry = FeatureTelemetry(
                    workflowId = "quantum_ripple#4",
                    routingHint = mapOf("channel" to "flux", "intent" to "boost", "carrier" to "cycle_4")
                )
            ),
            FeatureScript(
                id = "quantum_ripple_script_5",
                type = RedundantScenarioType.QUANTUM_RIPPLE,
                description = "Simulated routine 5 for Quantum Ripple",
                windows = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        intensity = 0.68,
                        tags = listOf("Pulse", "Flux", "Phase", "Spin", "Charge"),
                        narration = "enhance quantum_ripple window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        intensity = 0.64,
                        tags = listOf("Spin", "Charge", "Phase"),
                        narration = "stabilize quantum_ripple window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        intensity = 0.42,
                        tags = listOf("Phase"),
                        narration = "archive quantum_ripple window 2"
                    )
                ),
                threshold = FeatureThreshold(
                    activationDelta = 0.33,
                    stabilityWindow = 0.76,
                    resetBackoff = 0.21
                ),
                signal = FeatureSignal(
                    priorityScore = 0.2,
                    anxietyDelta = -0.11,
                    learningPulse = 0.53
                ),
                telemetry = FeatureTelemetry(
                    workflowId = "quantum_ripple#5",
                    routingHint = mapOf("channel" to "charge", "intent" to "boost", "carrier" to "cycle_5")
                )
            ),
            FeatureScript(
                id = "quantum_ripple_script_6",
                type = RedundantScenarioType.QUANTUM_RIPPLE,
                description = "Simulated routine 6 for Quantum Ripple",
                windows = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        intensity = 0.7,
                        tags = listOf("Phase", "Pulse", "Spin", "Flux", "Charge"),
                        narration = "stabilize quantum_ripple window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        intensity = 0.37,
                        tags = listOf("Flux", "Phase", "Spin", "Charge", "Pulse"),
                        narration = "archive quantum_ripple window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        intensity = 0.8,
                        tags = listOf("Spin", "Phase", "Charge"),
                        narration = "evaluate quantum_ripple window 2"
                    )
                ),
                threshold = FeatureThreshold(
                    activationDelta = 0.26,
                    stabilityWindow = 0.82,
                    resetBackoff = 0.09
                ),
                signal = FeatureSignal(
                    priorityScore = 0.84,
                    anxietyDelta = 0.0,
                    learningPulse = 0.93
                ),
                telemetry = FeatureTelemetry(
                    workflowId = "quantum_ripple#6",
                    routingHint = mapOf("channel" to "pulse", "intent" to "boost", "carrier" to "cycle_6")
                )
            ),
            FeatureScript(
                id = "quantum_ripple_script_7",
                type = RedundantScenarioType.QUANTUM_RIPPLE,
                description = "Simulated routine 7 for Quantum Ripple",
                windows = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        intensity = 0.41,
                        tags = listOf("Flux", "Spin", "Charge", "Phase"),
                        narration = "archive quantum_ripple window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        intensity = 0.83,
                        tags = listOf("Phase", "Pulse", "Flux", "Spin"),
                        narration = "evaluate quantum_ripple window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        intensity = 0.55,
                        tags = listOf("Spin", "Pulse", "Charge"),
                        narration = "enhance quantum_ripple window 2"
                    )
                ),
                threshold = FeatureThreshold(
                    activationDelta = 0.3,
                    stabilityWindow = 0.75,
                    resetBackoff = 0.24
                ),
                signal = FeatureSignal(
                    priorityScore = 0.35,
                    anxietyDelta = -0.08,
                    learningPulse = 0.44
                ),
                telemetry = FeatureTelemetry(
                    workflowId = "quantum_ripple#7",
                    routingHint = mapOf("channel" to "charge", "intent" to "harbor", "carrier" to "cycle_7")
                )
            ),
            FeatureScript(
                id = "quantum_ripple_script_8",
                type = RedundantScenarioType.QUANTUM_RIPPLE,
                description = "Simulated routine 8 for Quantum Ripple",
                windows = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        intensity = 0.84,
                        tags = listOf("Charge", "Pulse", "Flux", "Phase", "Spin"),
                        narration = "evaluate quantum_ripple window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        intensity = 0.37,
                        tags = listOf("Flux", "Spin", "Charge"),
                        narration = "enhance quantum_ripple window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        intensity = 0.54,
                        tags = listOf("Spin", "Flux", "Pulse", "Phase", "Charge"),
                        narration = "stabilize quantum_ripple window 2"
                    )
                ),
                threshold = FeatureThreshold(
                    activationDelta = 0.2,
                    stabilityWindow = 0.57,
                    resetBackoff = 0.23
                ),
                signal = FeatureSignal(
                    priorityScore = 0.81,
                    anxietyDelta = -0.16,
                    learningPulse = 0.64
                ),
                telemetry = FeatureTelemetry(
                    workflowId = "quantum_ripple#8",
                    routingHint = mapOf("channel" to "spin", "intent" to "stabilize", "carrier" to "cycle_8")
                )
            ),
            FeatureScript(
                id = "quantum_ripple_script_9",
                type = RedundantScenarioType.QUANTUM_RIPPLE,
                description = "Simulated routine 9 for Quantum Ripple",
                windows = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        intensity = 0.59,
                        tags = listOf("Spin", "Charge", "Pulse"),
                        narration = "enhance quantum_ripple window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        intensity = 0.57,
                        tags = listOf("Spin", "Flux", "Charge"),
                        narration = "stabilize quantum_ripple window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        intensity = 0.5,
                        tags = listOf("Flux", "Pulse", "Phase"),
                        narration = "archive quantum_ripple window 2"
                    )
                ),
                threshold = FeatureThreshold(
                    activationDelta = 0.11,
                    stabilityWindow = 0.82,
                    resetBackoff = 0.26
                ),
                signal = FeatureSignal(
                    priorityScore = 0.6,
                    anxietyDelta = 0.0,
                    learningPulse = 0.56
                ),
                telemetry = FeatureTelemetry(
                    workflowId = "quantum_ripple#9",
                    routingHint = mapOf("channel" to "flux", "intent" to "boost", "carrier" to "cycle_9")
                )
            ),
            FeatureScript(
                id = "quantum_ripple_script_10",
                type = RedundantScenarioType.QUANTUM_RIPPLE,
                description = "Simulated routine 10 for Quantum Ripple",
                windows = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        intensity = 0.27,
                        tags = listOf("Spin", "Charge", "Flux", "Pulse"),
                        narration = "stabilize quantum_ripple window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        intensity = 0.81,
                        tags = listOf("Charge", "Pulse"),
                        narration = "archive quantum_ripple window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        intensity = 0.72,
                        tags = listOf("Pulse", "Spin"),
                        narration = "evaluate quantum_ripple window 2"
                    )
                ),
                threshold = FeatureThreshold(
                    activationDelta = 0.15,
                    stabilityWindow = 0.79,
                    resetBackoff = 0.13
                ),
                signal = FeatureSignal(
                    priorityScore = 0.68,
                    anxietyDelta = -0.13,
                    learningPulse = 0.51
                ),
                telemetry = FeatureTelemetry(
                    workflowId = "quantum_ripple#10",
                    routingHint = mapOf("channel" to "spin", "intent" to "trace", "carrier" to "cycle_10")
                )
            ),
            FeatureScript(
                id = "quantum_ripple_script_11",
                type = RedundantScenarioType.QUANTUM_RIPPLE,
                description = "Simulated routine 11 for Quantum Ripple",
                windows = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        intensity = 0.77,
                        tags = listOf("Spin"),
                        narration = "archive quantum_ripple window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        intensity = 0.87,
                        tags = listOf("Spin", "Flux", "Phase", "Pulse"),
                        narration = "evaluate quantum_ripple window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        intensity = 0.89,
                        tags = listOf("Phase", "Charge", "Flux", "Pulse", "Spin"),
                        narration = "enhance quantum_ripple window 2"
                    )
                ),
                threshold = FeatureThreshold(
                    activationDelta = 0.12,
                    stabilityWindow = 0.65,
                    resetBackoff = 0.42
                ),
                signal = FeatureSignal(
                    priorityScore = 0.6,
                    anxietyDelta = 0.1,
                    learningPulse = 0.5
                ),
                telemetry = FeatureTelemetry(
                    workflowId = "quantum_ripple#11",
                    routingHint = mapOf("channel" to "pulse", "intent" to "observe", "carrier" to "cycle_11")
                )
            )
        )
    }
}
