/*
 * Supplies a fixed, in-memory catalogue of twelve FeatureScript records, all tagged with the
 * ECHO_LATTICE scenario type, for code that reads EchoLatticeScriptSet.entries. No input is read
 * and nothing is computed. Each record is a literal holding an id, the type, a description, three
 * FeatureAction steps, a FeatureThreshold, a FeatureSignal and a FeatureTelemetry. The list is
 * built on the first read of entries, and that same instance is returned on every later read.
 * Callers need no setup and no call order, and the only shared state is that one cached list.
 */
package com.fenribex.ai.attach.experimental.scripts

import com.fenribex.ai.attach.core.RedundantScenarioType
import com.fenribex.ai.attach.experimental.FeatureAction
import com.fenribex.ai.attach.experimental.FeatureScript
import com.fenribex.ai.attach.experimental.FeatureSignal
import com.fenribex.ai.attach.experimental.FeatureTelemetry
import com.fenribex.ai.attach.experimental.FeatureThreshold

/**
 * As a Kotlin object this is a single process-wide instance with no constructor arguments, so
 * every caller sees the same entries. It has no mutable fields; the only stored value is the lazy
 * delegate behind entries.
 */
object EchoLatticeScriptSet {
    /**
     * The lazy delegate uses Kotlin's default synchronized mode, so buildEntries runs at most once
     * even if several threads read entries at the same moment. Every later read returns the cached
     * list without rebuilding it. If buildEntries threw, nothing would be cached and the next read
     * would try again. The declared type is the read-only List interface, so callers cannot add or
     * remove scripts through it.
     */
    val entries: List<FeatureScript> by lazy { buildEntries() }

    /**
     * Builds the catalogue from literals; it takes no parameters and never returns an empty list.
     * Each script follows one naming scheme keyed by its index i: id echo_lattice_script_i, a
     * description ending in routine i, telemetry tag echo_lattice#i and carrier cycle_i. A
     * script's position in the list therefore matches the number in its id, and entries[i] and the
     * id stop agreeing if entries are added or reordered without following the scheme. In every
     * FeatureThreshold the first value is below the second. The middle FeatureSignal value is the
     * only one that goes negative, in scripts 5, 7 and 10.
     */
    private fun buildEntries(): List<FeatureScript> {
        // Held in one local so that all twelve scripts pass the same
        // RedundantScenarioType.ECHO_LATTICE value as their second argument; changing this line
        // retags every entry at once. The telemetry channel values are the lower-case forms of the
        // tokens used in the action lists.
        val type = RedundantScenarioType.ECHO_LATTICE
        // Each script lists exactly three actions whose phases step through the cycle EVALUATE,
        // ENHANCE, STABILIZE, ARCHIVE, starting at position i mod 4 and wrapping back to EVALUATE.
        // For example, script 6 starts at 6 mod 4 = 2, giving STABILIZE, ARCHIVE, EVALUATE, and
        // script 3 gives ARCHIVE, EVALUATE, ENHANCE. Each action's label is its phase in lower
        // case followed by echo_lattice window k, where k is 0, 1 or 2 by position. The string
        // lists draw from Phase, Node, Shell, Grid and Echo and hold one to five items. Every
        // action's number lies between 0.22 and 0.88.
        return listOf(
            FeatureScript(
                "echo_lattice_script_0",
                type,
                "Simulated routine 0 for Echo Lattice",
                listOf(
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.64, listOf("Phase", "Node", "Shell"), "evaluate echo_lattice window 0"),
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.29, listOf("Node", "Shell"), "enhance echo_lattice window 1"),
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.48, listOf("Node", "Grid", "Phase"), "stabilize echo_lattice window 2")
                ),
                FeatureThreshold(0.19, 0.92, 0.42),
                FeatureSignal(0.34, 0.13, 0.74),
                FeatureTelemetry("echo_lattice#0", mapOf("channel" to "shell", "intent" to "stabilize", "carrier" to "cycle_0"))
            ),
            FeatureScript(
                "echo_lattice_script_1",
                type,
                "Simulated routine 1 for Echo Lattice",
                listOf(
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.65, listOf("Shell"), "enhance echo_lattice window 0"),
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.26, listOf("Grid", "Shell", "Node", "Phase"), "stabilize echo_lattice window 1"),
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.84, listOf("Phase"), "archive echo_lattice window 2")
                ),
                FeatureThreshold(0.16, 0.89, 0.21),
                FeatureSignal(0.38, 0.14, 0.67),
                FeatureTelemetry("echo_lattice#1", mapOf("channel" to "grid", "intent" to "boost", "carrier" to "cycle_1"))
            ),
            FeatureScript(
                "echo_lattice_script_2",
                type,
                "Simulated routine 2 for Echo Lattice",
                listOf(
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.81, listOf("Phase", "Echo", "Shell"), "stabilize echo_lattice window 0"),
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.88, listOf("Echo", "Grid", "Phase", "Shell", "Node"), "archive echo_lattice window 1"),
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.29, listOf("Shell", "Node", "Grid", "Phase"), "evaluate echo_lattice window 2")
                ),
                FeatureThreshold(0.25, 0.96, 0.11),
                FeatureSignal(0.42, 0.16, 0.77),
                FeatureTelemetry("echo_lattice#2", mapOf("channel" to "grid", "intent" to "boost", "carrier" to "cycle_2"))
            ),
            FeatureScript(
                "echo_lattice_script_3",
                type,
                "Simulated routine 3 for Echo Lattice",
                listOf(
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.66, listOf("Echo"), "archive echo_lattice window 0"),
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.48, listOf("Echo"), "evaluate echo_lattice window 1"),
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.81, listOf("Phase"), "enhance echo_lattice window 2")
                ),
                FeatureThreshold(0.31, 0.87, 0.09),
                FeatureSignal(0.32, 0.15, 0.9),
                FeatureTelemetry("echo_lattice#3", mapOf("channel" to "node", "intent" to "trace", "carrier" to "cycle_3"))
            ),
            FeatureScript(
                "echo_lattice_script_4",
                type,
                "Simulated routine 4 for Echo Lattice",
                listOf(
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.73, listOf("Phase", "Grid", "Echo"), "evaluate echo_lattice window 0"),
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.31, listOf("Shell", "Phase", "Echo", "Node", "Grid"), "enhance echo_lattice window 1"),
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.36, listOf("Grid"), "stabilize echo_lattice window 2")
                ),
                FeatureThreshold(0.11, 0.78, 0.09),
                FeatureSignal(0.23, 0.01, 0.91),
                FeatureTelemetry("echo_lattice#4", mapOf("channel" to "node", "intent" to "boost", "carrier" to "cycle_4"))
            ),
            FeatureScript(
                "echo_lattice_script_5",
                type,
                "Simulated routine 5 for Echo Lattice",
                listOf(
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.62, listOf("Phase", "Grid", "Echo", "Shell"), "enhance echo_lattice window 0"),
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.36, listOf("Shell"), "stabilize echo_lattice window 1"),
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.54, listOf("Grid", "Phase"), "archive echo_lattice window 2")
                ),
                FeatureThreshold(0.15, 0.56, 0.14),
                FeatureSignal(0.82, -0.05, 0.81),
                FeatureTelemetry("echo_lattice#5", mapOf("channel" to "shell", "intent" to "trace", "carrier" to "cycle_5"))
            ),
            FeatureScript(
                "echo_lattice_script_6",
                type,
                "Simulated routine 6 for Echo Lattice",
                listOf(
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.77, listOf("Grid", "Node", "Echo"), "stabilize echo_lattice window 0"),
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.74, listOf("Phase", "Grid"), "archive echo_lattice window 1"),
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.36, listOf("Grid", "Echo"), "evaluate echo_lattice window 2")
                ),
                FeatureThreshold(0.33, 0.67, 0.41),
                FeatureSignal(0.61, 0.19, 0.31),
                FeatureTelemetry("echo_lattice#6", mapOf("channel" to "phase", "intent" to "trace", "carrier" to "cycle_6"))
            ),
            FeatureScript(
                "echo_lattice_script_7",
                type,
                "Simulated routine 7 for Echo Lattice",
                listOf(
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.24, listOf("Node", "Echo"), "archive echo_lattice window 0"),
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.73, listOf("Node"), "evaluate echo_lattice window 1"),
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.64, listOf("Phase", "Node", "Echo", "Grid"), "enhance echo_lattice window 2")
                ),
                FeatureThreshold(0.21, 0.88, 0.43),
                FeatureSignal(0.4, -0.09, 0.41),
                FeatureTelemetry("echo_lattice#7", mapOf("channel" to "shell", "intent" to "trace", "carrier" to "cycle_7"))
            ),
            FeatureScript(
                "echo_lattice_script_8",
                type,
                "Simulated routine 8 for Echo Lattice",
                listOf(
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.54, listOf("Echo"), "evaluate echo_lattice window 0"),
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.45, listOf("Shell", "Node"), "enhance echo_lattice window 1"),
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.34, listOf("Shell", "Node", "Grid", "Phase"), "stabilize echo_lattice window 2")
                ),
                FeatureThreshold(0.35, 0.63, 0.35),
                FeatureSignal(0.39, 0.11, 0.85),
                FeatureTelemetry("echo_lattice#8", mapOf("channel" to "grid", "intent" to "observe", "carrier" to "cycle_8"))
            ),
            FeatureScript(
                "echo_lattice_script_9",
                type,
                "Simulated routine 9 for Echo Lattice",
                listOf(
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.49, listOf("Shell", "Echo", "Grid", "Phase"), "enhance echo_lattice window 0"),
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.23, listOf("Echo", "Phase"), "stabilize echo_lattice window 1"),
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.26, listOf("Grid", "Echo", "Node", "Shell"), "archive echo_lattice window 2")
                ),
                FeatureThreshold(0.08, 0.76, 0.43),
                FeatureSignal(0.88, 0.2, 0.67),
                FeatureTelemetry("echo_lattice#9", mapOf("channel" to "node", "intent" to "observe", "carrier" to "cycle_9"))
            ),
            FeatureScript(
                "echo_lattice_script_10",
                type,
                "Simulated routine 10 for Echo Lattice",
                listOf(
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.48, listOf("Node", "Phase"), "stabilize echo_lattice window 0"),
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.51, listOf("Node", "Grid", "Echo", "Shell", "Phase"), "archive echo_lattice window 1"),
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.47, listOf("Phase"), "evaluate echo_lattice window 2")
                ),
                FeatureThreshold(0.21, 0.59, 0.22),
                FeatureSignal(0.56, -0.2, 0.86),
                FeatureTelemetry("echo_lattice#10", mapOf("channel" to "shell", "intent" to "boost", "carrier" to "cycle_10"))
            ),
            FeatureScript(
                "echo_lattice_script_11",
                type,
                "Simulated routine 11 for Echo Lattice",
                listOf(
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.87, listOf("Grid", "Echo", "Phase", "Node"), "archive echo_lattice window 0"),
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.49, listOf("Grid", "Phase", "Node"), "evaluate echo_lattice window 1"),
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.22, listOf("Echo"), "enhance echo_lattice window 2")
                ),
                FeatureThreshold(0.34, 0.96, 0.21),
                FeatureSignal(0.19, 0.11, 0.6),
                FeatureTelemetry("echo_lattice#11", mapOf("channel" to "echo", "intent" to "boost", "carrier" to "cycle_11"))
            )
        )
    }
}
