/*
 * Defines a fixed catalogue of twelve FeatureScript records, all tagged with
 * RedundantScenarioType.FRACTAL_PULSE, and exposes them as one read-only list. Nothing is computed
 * from input: every record is written out as literal constructor arguments, and the list is built
 * only when entries is first read. Each record bundles an id, a scenario tag, a description, three
 * FeatureAction steps, a FeatureThreshold, a FeatureSignal and a FeatureTelemetry. Callers only
 * read the list, so no call order is required.
 */
package com.fenribex.ai.attach.experimental.scripts

import com.fenribex.ai.attach.core.RedundantScenarioType
import com.fenribex.ai.attach.experimental.FeatureAction
import com.fenribex.ai.attach.experimental.FeatureScript
import com.fenribex.ai.attach.experimental.FeatureSignal
import com.fenribex.ai.attach.experimental.FeatureTelemetry
import com.fenribex.ai.attach.experimental.FeatureThreshold

/**
 * A Kotlin object is a singleton, so there is exactly one copy of this catalogue in the process.
 * Code that reads entries from several places sees the same data. Adding a script means adding one
 * more FeatureScript literal to the list below, and no registration step is needed.
 */
object FractalPulseScriptSet {
    /**
     * The lazy delegate runs the block once, on the first read, and caches the result. Every later
     * read returns that same List instance instead of building twelve new records. The default
     * lazy mode is synchronized, so concurrent first reads still initialise it only once. Because
     * listOf yields a read-only List, callers cannot add or remove scripts through this property.
     */
    val entries: List<FeatureScript> by lazy {
        // Entries follow a naming pattern keyed by position n from 0 to 11. The id is
        // fractal_pulse_script_n, the telemetry id is fractal_pulse#n and the telemetry carrier is
        // cycle_n. Keep these in step when inserting or reordering, since anything that looks a
        // script up by id or matches telemetry would otherwise point at the wrong record. Each
        // entry's three actions take three consecutive phases from the cycle EVALUATE, ENHANCE,
        // STABILIZE, ARCHIVE, starting at phase index n mod 4. For example, script 6 gives 6 mod 4
        // = 2, so it runs STABILIZE, ARCHIVE, EVALUATE. Each action's text names its position as
        // window 0, 1 or 2. Action weights lie between 0.20 and 0.89, and each target list holds
        // one to six names drawn from Node, Branch, Twig, Root, Leaf and Core. In every
        // FeatureThreshold, the first value is smaller than the second; for script 3 that is 0.06
        // against 0.84. The second FeatureSignal value is the only one that goes negative, down to
        // -0.15.
        listOf(
            FeatureScript(
                "fractal_pulse_script_0",
                RedundantScenarioType.FRACTAL_PULSE,
                "Simulated routine 0 for Fractal Pulse",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.50,
                        listOf("Node", "Branch", "Twig", "Root"),
                        "evaluate fractal_pulse window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.86,
                        listOf("Node", "Root", "Core"),
                        "enhance fractal_pulse window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.26,
                        listOf("Core", "Branch"),
                        "stabilize fractal_pulse window 2"
                    )
                ),
                FeatureThreshold(
                    0.22,
                    0.76,
                    0.21
                ),
                FeatureSignal(
                    0.77,
                    -0.15,
                    0.79
                ),
                FeatureTelemetry(
                    "fractal_pulse#0",
                    mapOf("channel" to "branch", "intent" to "stabilize", "carrier" to "cycle_0")
                )
            ),
            FeatureScript(
                "fractal_pulse_script_1",
                RedundantScenarioType.FRACTAL_PULSE,
                "Simulated routine 1 for Fractal Pulse",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.52,
                        listOf("Leaf"),
                        "enhance fractal_pulse window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.42,
                        listOf("Leaf", "Twig", "Branch", "Core", "Node"),
                        "stabilize fractal_pulse window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.26,
                        listOf("Node", "Core", "Branch", "Leaf"),
                        "archive fractal_pulse window 2"
                    )
                ),
                FeatureThreshold(
                    0.23,
                    0.62,
                    0.08
                ),
                FeatureSignal(
                    0.83,
                    0.10,
                    0.81
                ),
                FeatureTelemetry(
                    "fractal_pulse#1",
                    mapOf("channel" to "node", "intent" to "stabilize", "carrier" to "cycle_1")
                )
            ),
            FeatureScript(
                "fractal_pulse_script_2",
                RedundantScenarioType.FRACTAL_PULSE,
                "Simulated routine 2 for Fractal Pulse",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.50,
                        listOf("Branch"),
                        "stabilize fractal_pulse window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.89,
                        listOf("Node", "Twig", "Root", "Leaf", "Branch", "Core"),
                        "archive fractal_pulse window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.68,
                        listOf("Leaf", "Root", "Node"),
                        "evaluate fractal_pulse window 2"
                    )
                ),
                FeatureThreshold(
                    0.12,
                    0.69,
                    0.16
                ),
                FeatureSignal(
                    0.28,
                    0.03,
                    0.85
                ),
                FeatureTelemetry(
                    "fractal_pulse#2",
                    mapOf("channel" to "twig", "intent" to "boost", "carrier" to "cycle_2")
                )
            ),
            FeatureScript(
                "fractal_pulse_script_3",
                RedundantScenarioType.FRACTAL_PULSE,
                "Simulated routine 3 for Fractal Pulse",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.48,
                        listOf("Leaf", "Node", "Twig"),
                        "archive fractal_pulse window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.78,
                        listOf("Twig"),
                        "evaluate fractal_pulse window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.65,
                        listOf("Branch", "Leaf", "Root"),
                        "enhance fractal_pulse window 2"
                    )
                ),
                FeatureThreshold(
                    0.06,
                    0.84,
                    0.07
                ),
                FeatureSignal(
                    0.40,
                    -0.03,
                    0.30
                ),
                FeatureTelemetry(
                    "fractal_pulse#3",
                    mapOf("channel" to "root", "intent" to "boost", "carrier" to "cycle_3")
                )
            ),
            FeatureScript(
                "fractal_pulse_script_4",
                RedundantScenarioType.FRACTAL_PULSE,
                "Simulated routine 4 for Fractal Pulse",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.25,
                        listOf("Root", "Leaf", "Core"),
                        "evaluate fractal_pulse window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.82,
                        listOf("Branch", "Leaf", "Node", "Core", "Root"),
                        "enhance fractal_pulse window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.58,
                        listOf("Branch", "Node"),
                        "stabilize fractal_pulse window 2"
                    )
                ),
                FeatureThreshold(
                    0.09,
                    0.89,
                    0.33
                ),
                FeatureSignal(
                    0.13,
                    0.13,
                    0.52
                ),
                FeatureTelemetry(
                    "fractal_pulse#4",
                    mapOf("channel" to "leaf", "intent" to "stabilize", "carrier" to "cycle_4")
                )
            ),
            FeatureScript(
                "fractal_pulse_script_5",
                RedundantScenarioType.FRACTAL_PULSE,
                "Simulated routine 5 for Fractal Pulse",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.57,
                        listOf("Node"),
                        "enhance fractal_pulse window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.20,
                        listOf("Branch"),
                        "stabilize fractal_pulse window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.57,
                        listOf("Twig"),
                        "archive fractal_pulse window 2"
                    )
                ),
                FeatureThreshold(
                    0.11,
                    0.74,
                    0.43
                ),
                FeatureSignal(
                    0.83,
                    -0.02,
                    0.62
                ),
                FeatureTelemetry(
                    "fractal_pulse#5",
                    mapOf("channel" to "twig", "intent" to "boost", "carrier" to "cycle_5")
                )
            ),
            FeatureScript(
                "fractal_pulse_script_6",
                RedundantScenarioType.FRACTAL_PULSE,
                "Simulated routine 6 for Fractal Pulse",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.74,
                        listOf("Core", "Node", "Leaf"),
                        "stabilize fractal_pulse window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.39,
                        listOf("Core"),
                        "archive fractal_pulse window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.61,
                        listOf("Twig", "Leaf", "Core", "Node", "Root"),
                        "evaluate fractal_pulse window 2"
                    )
                ),
                FeatureThreshold(
                    0.20,
                    0.60,
                    0.39
                ),
                FeatureSignal(
                    0.46,
                    -0.15,
                    0.54
                ),
                FeatureTelemetry(
                    "fractal_pulse#6",
                    mapOf("channel" to "branch", "intent" to "observe", "carrier" to "cycle_6")
                )
            ),
            FeatureScript(
                "fractal_pulse_script_7",
                RedundantScenarioType.FRACTAL_PULSE,
                "Simulated routine 7 for Fractal Pulse",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.43,
                        listOf("Twig", "Branch", "Node", "Root", "Leaf"),
                        "archive fractal_pulse window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.30,
                        listOf("Root", "Core"),
                        "evaluate fractal_pulse window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.40,
                        listOf("Twig", "Branch", "Root", "Core", "Leaf"),
                        "enhance fractal_pulse window 2"
                    )
                ),
                FeatureThreshold(
                    0.19,
                    0.88,
                    0.35
                ),
                FeatureSignal(
                    0.80,
                    0.02,
                    0.52
                ),
                FeatureTelemetry(
                    "fractal_pulse#7",
                    mapOf("channel" to "branch", "intent" to "stabilize", "carrier" to "cycle_7")
                )
            ),
            FeatureScript(
                "fractal_pulse_script_8",
                RedundantScenarioType.FRACTAL_PULSE,
                "Simulated routine 8 for Fractal Pulse",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.84,
                        listOf("Node", "Branch", "Core", "Root", "Twig"),
                        "evaluate fractal_pulse window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.59,
                        listOf("Twig", "Branch", "Node", "Core", "Leaf"),
                        "enhance fractal_pulse window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.56,
                        listOf("Twig", "Core", "Leaf", "Node", "Branch", "Root"),
                        "stabilize fractal_pulse window 2"
                    )
                ),
                FeatureThreshold(
                    0.06,
                    0.67,
                    0.22
                ),
                FeatureSignal(
                    0.75,
                    0.18,
                    0.47
                ),
                FeatureTelemetry(
                    "fractal_pulse#8",
                    mapOf("channel" to "branch", "intent" to "boost", "carrier" to "cycle_8")
                )
            ),
            FeatureScript(
                "fractal_pulse_script_9",
                RedundantScenarioType.FRACTAL_PULSE,
                "Simulated routine 9 for Fractal Pulse",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.46,
                        listOf("Branch", "Node", "Leaf", "Twig", "Core"),
                        "enhance fractal_pulse window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.31,
                        listOf("Root", "Leaf", "Twig", "Node", "Branch"),
                        "stabilize fractal_pulse window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.36,
                        listOf("Branch", "Node", "Core"),
                        "archive fractal_pulse window 2"
                    )
                ),
                FeatureThreshold(
                    0.31,
                    0.73,
                    0.37
                ),
                FeatureSignal(
                    0.25,
                    0.13,
                    0.55
                ),
                FeatureTelemetry(
                    "fractal_pulse#9",
                    mapOf("channel" to "branch", "intent" to "trace", "carrier" to "cycle_9")
                )
            ),
            FeatureScript(
                "fractal_pulse_script_10",
                RedundantScenarioType.FRACTAL_PULSE,
                "Simulated routine 10 for Fractal Pulse",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.32,
                        listOf("Twig", "Root", "Node", "Branch", "Core"),
                        "stabilize fractal_pulse window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.77,
                        listOf("Node", "Root", "Branch"),
                        "archive fractal_pulse window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.84,
                        listOf("Node", "Root", "Branch", "Twig"),
                        "evaluate fractal_pulse window 2"
                    )
                ),
                FeatureThreshold(
                    0.20,
                    0.82,
                    0.12
                ),
                FeatureSignal(
                    0.43,
                    -0.03,
                    0.93
                ),
                FeatureTelemetry(
                    "fractal_pulse#10",
                    mapOf("channel" to "core", "intent" to "trace", "carrier" to "cycle_10")
                )
            ),
            FeatureScript(
                "fractal_pulse_script_11",
                RedundantScenarioType.FRACTAL_PULSE,
                "Simulated routine 11 for Fractal Pulse",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.74,
                        listOf("Core", "Root", "Twig", "Branch", "Node", "Leaf"),
                        "archive fractal_pulse window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.24,
                        listOf("Node", "Leaf", "Core"),
                        "evaluate fractal_pulse window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.41,
                        listOf("Node", "Core", "Root", "Twig", "Branch", "Leaf"),
                        "enhance fractal_pulse window 2"
                    )
                ),
                FeatureThreshold(
                    0.27,
                    0.91,
                    0.07
                ),
                FeatureSignal(
                    0.80,
                    -0.06,
                    0.88
                ),
                FeatureTelemetry(
                    "fractal_pulse#11",
                    mapOf("channel" to "twig", "intent" to "boost", "carrier" to "cycle_11")
                )
            )
        )
    }
}
