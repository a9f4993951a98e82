package com.fenribex.ai.attach.experimental.scripts

import com.fenribex.ai.attach.core.RedundantScenarioType
import com.fenribex.ai.attach.experimental.FeatureAction
import com.fenribex.ai.attach.experimental.FeatureScript
import com.fenribex.ai.attach.experimental.FeatureSignal
import com.fenribex.ai.attach.experimental.FeatureTelemetry
import com.fenribex.ai.attach.experimental.FeatureThreshold

object EchoLatticeScriptSet {
    /**
     * The default lazy mode is synchronized, so buildEntries runs at most once, on first read,
     * even when several threads read together; every caller then gets the same list instance. If
     * buildEntries throws, no value is stored and the next read runs it again.
     */
    val entries: List<FeatureScript> by lazy { buildEntries() }

    /**
     * Returns twelve scripts whose list position always equals the numeric suffix in id, in the
     * telemetry origin and in the carrier tag, so entry 7 is "echo_lattice_script_7",
     * "echo_lattice#7" and "cycle_7". A new entry should keep those three in step with its
     * position. Each script has exactly three actions, labelled window 0, 1 and 2 in list order.
     * Their phases walk the cycle EVALUATE, ENHANCE, STABILIZE, ARCHIVE, and each script starts
     * one phase later than the one before. Script 0 runs EVALUATE, ENHANCE, STABILIZE; script 1
     * runs ENHANCE, STABILIZE, ARCHIVE; script 4 starts again at EVALUATE, since 4 mod 4 is 0. The
     * phase of action k in script n is therefore entry (n + k) mod 4 of that cycle; script 11
     * gives ARCHIVE, EVALUATE, ENHANCE. latencyBias is the only field that goes below zero, in
     * scripts 5, 7 and 10, and it stays between -0.2 and 0.2 across the set. Every other number
     * lies between 0.01 and 0.96.
     */
    private fun buildEntries(): List<FeatureScript> {
        // All twelve entries take their scenario type from this one local, so the whole set always
        // shares ECHO_LATTICE, and changing this line moves every script at once.
        val type = RedundantScenarioType.ECHO_LATTICE
        // listOf gives a read-only List in the order written here. A reader that picks a script by
        // index relies on that order matching the id suffixes.
        return listOf(
            FeatureScript(
                id = "echo_lattice_script_0",
                scenarioType = type,
                summary = "Simulated routine 0 for Echo Lattice",
                actions = listOf(
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.64, listOf("Phase", "Node", "Shell"), "evaluate echo_lattice window 0"),
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.29, listOf("Node", "Shell"), "enhance echo_lattice window 1"),
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.48, listOf("Node", "Grid", "Phase"), "stabilize echo_lattice window 2")
                ),
                threshold = FeatureThreshold(minConfidence = 0.19, minPriority = 0.92, minImportance = 0.42),
                signal = FeatureSignal(sensitivity = 0.34, latencyBias = 0.13, stabilityTarget = 0.74),
                telemetry = FeatureTelemetry(origin = "echo_lattice#0", tags = mapOf("channel" to "shell", "intent" to "stabilize", "carrier" to "cycle_0"))
            ),
            FeatureScript(
                id = "echo_lattice_script_1",
                scenarioType = type,
                summary = "Simulated routine 1 for Echo Lattice",
                actions = listOf(
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.65, listOf("Shell"), "enhance echo_lattice window 0"),
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.26, listOf("Grid", "Shell", "Node", "Phase"), "stabilize echo_lattice window 1"),
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.84, listOf("Phase"), "archive echo_lattice window 2")
                ),
                threshold = FeatureThreshold(minConfidence = 0.16, minPriority = 0.89, minImportance = 0.21),
                signal = FeatureSignal(sensitivity = 0.38, latencyBias = 0.14, stabilityTarget = 0.67),
                telemetry = FeatureTelemetry(origin = "echo_lattice#1", tags = mapOf("channel" to "grid", "intent" to "boost", "carrier" to "cycle_1"))
            ),
            FeatureScript(
                id = "echo_lattice_script_2",
                scenarioType = type,
                summary = "Simulated routine 2 for Echo Lattice",
                actions = listOf(
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.81, listOf("Phase", "Echo", "Shell"), "stabilize echo_lattice window 0"),
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.88, listOf("Echo", "Grid", "Phase", "Shell", "Node"), "archive echo_lattice window 1"),
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.29, listOf("Shell", "Node", "Grid", "Phase"), "evaluate echo_lattice window 2")
                ),
                threshold = FeatureThreshold(minConfidence = 0.25, minPriority = 0.96, minImportance = 0.11),
                signal = FeatureSignal(sensitivity = 0.42, latencyBias = 0.16, stabilityTarget = 0.77),
                telemetry = FeatureTelemetry(origin = "echo_lattice#2", tags = mapOf("channel" to "grid", "intent" to "boost", "carrier" to "cycle_2"))
            ),
            FeatureScript(
                id = "echo_lattice_script_3",
                scenarioType = type,
                summary = "Simulated routine 3 for Echo Lattice",
                actions = listOf(
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.66, listOf("Echo"), "archive echo_lattice window 0"),
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.48, listOf("Echo"), "evaluate echo_lattice window 1"),
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.81, listOf("Phase"), "enhance echo_lattice window 2")
                ),
                threshold = FeatureThreshold(minConfidence = 0.31, minPriority = 0.87, minImportance = 0.09),
                signal = FeatureSignal(sensitivity = 0.32, latencyBias = 0.15, stabilityTarget = 0.9),
                telemetry = FeatureTelemetry(origin = "echo_lattice#3", tags = mapOf("channel" to "node", "intent" to "trace", "carrier" to "cycle_3"))
            ),
            FeatureScript(
                id = "echo_lattice_script_4",
                scenarioType = type,
                summary = "Simulated routine 4 for Echo Lattice",
                actions = listOf(
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.73, listOf("Phase", "Grid", "Echo"), "evaluate echo_lattice window 0"),
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.31, listOf("Shell", "Phase", "Echo", "Node", "Grid"), "enhance echo_lattice window 1"),
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.36, listOf("Grid"), "stabilize echo_lattice window 2")
                ),
                threshold = FeatureThreshold(minConfidence = 0.11, minPriority = 0.78, minImportance = 0.09),
                signal = FeatureSignal(sensitivity = 0.23, latencyBias = 0.01, stabilityTarget = 0.91),
                telemetry = FeatureTelemetry(origin = "echo_lattice#4", tags = mapOf("channel" to "node", "intent" to "boost", "carrier" to "cycle_4"))
            ),
            FeatureScript(
                id = "echo_lattice_script_5",
                scenarioType = type,
                summary = "Simulated routine 5 for Echo Lattice",
                actions = listOf(
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.62, listOf("Phase", "Grid", "Echo", "Shell"), "enhance echo_lattice window 0"),
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.36, listOf("Shell"), "stabilize echo_lattice window 1"),
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.54, listOf("Grid", "Phase"), "archive echo_lattice window 2")
                ),
                threshold = FeatureThreshold(minConfidence = 0.15, minPriority = 0.56, minImportance = 0.14),
                signal = FeatureSignal(sensitivity = 0.82, latencyBias = -0.05, stabilityTarget = 0.81),
                telemetry = FeatureTelemetry(origin = "echo_lattice#5", tags = mapOf("channel" to "shell", "intent" to "trace", "carrier" to "cycle_5"))
            ),
            FeatureScript(
                id = "echo_lattice_script_6",
                scenarioType = type,
                summary = "Simulated routine 6 for Echo Lattice",
                actions = listOf(
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.77, listOf("Grid", "Node", "Echo"), "stabilize echo_lattice window 0"),
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.74, listOf("Phase", "Grid"), "archive echo_lattice window 1"),
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.36, listOf("Grid", "Echo"), "evaluate echo_lattice window 2")
                ),
                threshold = FeatureThreshold(minConfidence = 0.33, minPriority = 0.67, minImportance = 0.41),
                signal = FeatureSignal(sensitivity = 0.61, latencyBias = 0.19, stabilityTarget = 0.31),
                telemetry = FeatureTelemetry(origin = "echo_lattice#6", tags = mapOf("channel" to "phase", "intent" to "trace", "carrier" to "cycle_6"))
            ),
            FeatureScript(
                id = "echo_lattice_script_7",
                scenarioType = type,
                summary = "Simulated routine 7 for Echo Lattice",
                actions = listOf(
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.24, listOf("Node", "Echo"), "archive echo_lattice window 0"),
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.73, listOf("Node"), "evaluate echo_lattice window 1"),
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.64, listOf("Phase", "Node", "Echo", "Grid"), "enhance echo_lattice window 2")
                ),
                threshold = FeatureThreshold(minConfidence = 0.21, minPriority = 0.88, minImportance = 0.43),
                signal = FeatureSignal(sensitivity = 0.4, latencyBias = -0.09, stabilityTarget = 0.41),
                telemetry = FeatureTelemetry(origin = "echo_lattice#7", tags = mapOf("channel" to "shell", "intent" to "trace", "carrier" to "cycle_7"))
            ),
            FeatureScript(
                id = "echo_lattice_script_8",
                scenarioType = type,
                summary = "Simulated routine 8 for Echo Lattice",
                actions = listOf(
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.54, listOf("Echo"), "evaluate echo_lattice window 0"),
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.45, listOf("Shell", "Node"), "enhance echo_lattice window 1"),
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.34, listOf("Shell", "Node", "Grid", "Phase"), "stabilize echo_lattice window 2")
                ),
                threshold = FeatureThreshold(minConfidence = 0.35, minPriority = 0.63, minImportance = 0.35),
                signal = FeatureSignal(sensitivity = 0.39, latencyBias = 0.11, stabilityTarget = 0.85),
                telemetry = FeatureTelemetry(origin = "echo_lattice#8", tags = mapOf("channel" to "grid", "intent" to "observe", "carrier" to "cycle_8"))
            ),
            FeatureScript(
                id = "echo_lattice_script_9",
                scenarioType = type,
                summary = "Simulated routine 9 for Echo Lattice",
                actions = listOf(
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.49, listOf("Shell", "Echo", "Grid", "Phase"), "enhance echo_lattice window 0"),
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.23, listOf("Echo", "Phase"), "stabilize echo_lattice window 1"),
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.26, listOf("Grid", "Echo", "Node", "Shell"), "archive echo_lattice window 2")
                ),
                threshold = FeatureThreshold(minConfidence = 0.08, minPriority = 0.76, minImportance = 0.43),
                signal = FeatureSignal(sensitivity = 0.88, latencyBias = 0.2, stabilityTarget = 0.67),
                telemetry = FeatureTelemetry(origin = "echo_lattice#9", tags = mapOf("channel" to "node", "intent" to "observe", "carrier" to "cycle_9"))
            ),
            FeatureScript(
                id = "echo_lattice_script_10",
                scenarioType = type,
                summary = "Simulated routine 10 for Echo Lattice",
                actions = listOf(
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.48, listOf("Node", "Phase"), "stabilize echo_lattice window 0"),
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.51, listOf("Node", "Grid", "Echo", "Shell", "Phase"), "archive echo_lattice window 1"),
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.47, listOf("Phase"), "evaluate echo_lattice window 2")
                ),
                threshold = FeatureThreshold(minConfidence = 0.21, minPriority = 0.59, minImportance = 0.22),
                signal = FeatureSignal(sensitivity = 0.56, latencyBias = -0.2, stabilityTarget = 0.86),
                telemetry = FeatureTelemetry(origin = "echo_lattice#10", tags = mapOf("channel" to "shell", "intent" to "boost", "carrier" to "cycle_10"))
            ),
            FeatureScript(
                id = "echo_lattice_script_11",
                scenarioType = type,
                summary = "Simulated routine 11 for Echo Lattice",
                actions = listOf(
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.87, listOf("Grid", "Echo", "Phase", "Node"), "archive echo_lattice window 0"),
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.49, listOf("Grid", "Phase", "Node"), "evaluate echo_lattice window 1"),
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.22, listOf("Echo"), "enhance echo_lattice window 2")
                ),
                threshold = FeatureThreshold(minConfidence = 0.34, minPriority = 0.96, minImportance = 0.21),
                signal = FeatureSignal(sensitivity = 0.19, latencyBias = 0.11, stabilityTarget = 0.6),
                telemetry = FeatureTelemetry(origin = "echo_lattice#11", tags = mapOf("channel" to "echo", "intent" to "boost", "carrier" to "cycle_11"))
            )
        )
    }
}
