/*
 * Holds a fixed catalog of twelve FeatureScript records, all tagged
 * RedundantScenarioType.ECHO_TURBULENCE, exposed as one read-only list. No logic runs here beyond
 * building that list once, on first read of entries. Each record bundles an id, a description,
 * three FeatureAction steps, a FeatureThreshold, a FeatureSignal and a FeatureTelemetry whose key
 * and carrier repeat the record's index. Callers read the list and interpret the numbers
 * elsewhere, so changing a value here changes only data, not control flow.
 */
package com.fenribex.ai.attach.experimental.scripts

import com.fenribex.ai.attach.core.RedundantScenarioType
import com.fenribex.ai.attach.experimental.FeatureAction
import com.fenribex.ai.attach.experimental.FeatureScript
import com.fenribex.ai.attach.experimental.FeatureSignal
import com.fenribex.ai.attach.experimental.FeatureTelemetry
import com.fenribex.ai.attach.experimental.FeatureThreshold

/**
 * As a Kotlin object this is a single process-wide instance, so every caller sees the same entries
 * list. It has no mutable state and no methods, and nothing needs to be called before reading
 * entries. The list position of each record equals the number in its id, so entries[6] is
 * "echo_turbulence_script_6" with telemetry key "echo_turbulence#6" and carrier "cycle_6".
 * Inserting or reordering records breaks that match for any caller that picks a record by
 * position.
 */
object EchoTurbulenceScriptSet {
    /**
     * Kotlin's lazy with no mode argument is synchronized, so the list is built at most once even
     * when several threads read entries at the same moment. Every later read returns that same
     * instance. Because the value is a List from listOf, callers get a read-only view and cannot
     * add or remove scripts through this property. If building a record threw an exception, lazy
     * would not cache a result, so the next read would try again.
     */
    val entries: List<FeatureScript> by lazy {
        // The twelve records follow patterns that new entries should keep. Phases cycle EVALUATE,
        // ENHANCE, STABILIZE, ARCHIVE. Record N starts at position N mod 4 and takes three phases
        // in a row, wrapping around. For example, record 6 starts at 6 mod 4 = 2, giving
        // STABILIZE, ARCHIVE, EVALUATE, and a new record 12 would start at 0 with EVALUATE. Each
        // action label reads "<phase> echo_turbulence window i", where i is the step's position 0,
        // 1 or 2. Each tag list holds one to five distinct names from Echo, Surge, Pulse, Drift
        // and Scatter. The channel value is always one of those names in lower case. Action
        // weights lie between 0.2 and 0.89. In every FeatureThreshold the first value is below the
        // second, for example 0.34 below 0.56 in record 6. In FeatureSignal only the middle value
        // is ever negative; it ranges from -0.1 to 0.13.
        listOf(
            FeatureScript(
                "echo_turbulence_script_0",
                RedundantScenarioType.ECHO_TURBULENCE,
                "Simulated routine 0 for Echo Turbulence",
                listOf(
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.59, listOf("Echo", "Surge", "Pulse", "Drift", "Scatter"), "evaluate echo_turbulence window 0"),
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.65, listOf("Echo", "Drift", "Scatter"), "enhance echo_turbulence window 1"),
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.86, listOf("Scatter", "Pulse", "Surge", "Drift"), "stabilize echo_turbulence window 2")
                ),
                FeatureThreshold(0.1, 0.91, 0.23),
                FeatureSignal(0.16, -0.04, 0.93),
                FeatureTelemetry(
                    "echo_turbulence#0",
                    mapOf("channel" to "drift", "intent" to "observe", "carrier" to "cycle_0")
                )
            ),
            FeatureScript(
                "echo_turbulence_script_1",
                RedundantScenarioType.ECHO_TURBULENCE,
                "Simulated routine 1 for Echo Turbulence",
                listOf(
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.39, listOf("Surge", "Echo"), "enhance echo_turbulence window 0"),
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.38, listOf("Scatter", "Pulse", "Surge", "Echo"), "stabilize echo_turbulence window 1"),
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.31, listOf("Drift"), "archive echo_turbulence window 2")
                ),
                FeatureThreshold(0.17, 0.88, 0.14),
                FeatureSignal(0.25, -0.05, 0.65),
                FeatureTelemetry(
                    "echo_turbulence#1",
                    mapOf("channel" to "echo", "intent" to "boost", "carrier" to "cycle_1")
                )
            ),
            FeatureScript(
                "echo_turbulence_script_2",
                RedundantScenarioType.ECHO_TURBULENCE,
                "Simulated routine 2 for Echo Turbulence",
                listOf(
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.48, listOf("Drift"), "stabilize echo_turbulence window 0"),
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.44, listOf("Echo", "Scatter"), "archive echo_turbulence window 1"),
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.69, listOf("Echo", "Drift", "Pulse"), "evaluate echo_turbulence window 2")
                ),
                FeatureThreshold(0.18, 0.62, 0.39),
                FeatureSignal(0.39, -0.01, 0.76),
                FeatureTelemetry(
                    "echo_turbulence#2",
                    mapOf("channel" to "pulse", "intent" to "stabilize", "carrier" to "cycle_2")
                )
            ),
            FeatureScript(
                "echo_turbulence_script_3",
                RedundantScenarioType.ECHO_TURBULENCE,
                "Simulated routine 3 for Echo Turbulence",
                listOf(
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.89, listOf("Echo"), "archive echo_turbulence window 0"),
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.3, listOf("Drift", "Surge", "Echo"), "evaluate echo_turbulence window 1"),
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.44, listOf("Drift", "Echo", "Pulse", "Scatter", "Surge"), "enhance echo_turbulence window 2")
                ),
                FeatureThreshold(0.08, 0.63, 0.31),
                FeatureSignal(0.52, -0.1, 0.75),
                FeatureTelemetry(
                    "echo_turbulence#3",
                    mapOf("channel" to "surge", "intent" to "harbor", "carrier" to "cycle_3")
                )
            ),
            FeatureScript(
                "echo_turbulence_script_4",
                RedundantScenarioType.ECHO_TURBULENCE,
                "Simulated routine 4 for Echo Turbulence",
                listOf(
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.72, listOf("Scatter", "Echo", "Pulse", "Drift", "Surge"), "evaluate echo_turbulence window 0"),
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.68, listOf("Scatter"), "enhance echo_turbulence window 1"),
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.44, listOf("Scatter", "Echo", "Drift", "Surge", "Pulse"), "stabilize echo_turbulence window 2")
                ),
                FeatureThreshold(0.28, 0.78, 0.06),
                FeatureSignal(0.47, 0.07, 0.75),
                FeatureTelemetry(
                    "echo_turbulence#4",
                    mapOf("channel" to "scatter", "intent" to "trace", "carrier" to "cycle_4")
                )
            ),
            FeatureScript(
                "echo_turbulence_script_5",
                RedundantScenarioType.ECHO_TURBULENCE,
                "Simulated routine 5 for Echo Turbulence",
                listOf(
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.59, listOf("Echo", "Drift", "Pulse", "Scatter"), "enhance echo_turbulence window 0"),
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.53, listOf("Echo", "Pulse", "Drift"), "stabilize echo_turbulence window 1"),
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.89, listOf("Drift", "Pulse"), "archive echo_turbulence window 2")
                ),
                FeatureThreshold(0.07, 0.93, 0.15),
                FeatureSignal(0.49, -0.02, 0.38),
                FeatureTelemetry(
                    "echo_turbulence#5",
                    mapOf("channel" to "surge", "intent" to "observe", "carrier" to "cycle_5")
                )
            ),
            FeatureScript(
                "echo_turbulence_script_6",
                RedundantScenarioType.ECHO_TURBULENCE,
                "Simulated routine 6 for Echo Turbulence",
                listOf(
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.34, listOf("Scatter"), "stabilize echo_turbulence window 0"),
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.51, listOf("Surge"), "archive echo_turbulence window 1"),
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.78, listOf("Scatter", "Drift"), "evaluate echo_turbulence window 2")
                ),
                FeatureThreshold(0.34, 0.56, 0.26),
                FeatureSignal(0.49, 0.0, 0.72),
                FeatureTelemetry(
                    "echo_turbulence#6",
                    mapOf("channel" to "echo", "intent" to "harbor", "carrier" to "cycle_6")
                )
            ),
            FeatureScript(
                "echo_turbulence_script_7",
                RedundantScenarioType.ECHO_TURBULENCE,
                "Simulated routine 7 for Echo Turbulence",
                listOf(
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.43, listOf("Surge", "Echo", "Scatter", "Drift"), "archive echo_turbulence window 0"),
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.2, listOf("Drift", "Scatter", "Pulse", "Surge"), "evaluate echo_turbulence window 1"),
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.71, listOf("Pulse", "Scatter", "Surge", "Drift", "Echo"), "enhance echo_turbulence window 2")
                ),
                FeatureThreshold(0.32, 0.68, 0.12),
                FeatureSignal(0.51, 0.06, 0.85),
                FeatureTelemetry(
                    "echo_turbulence#7",
                    mapOf("channel" to "scatter", "intent" to "trace", "carrier" to "cycle_7")
                )
            ),
            FeatureScript(
                "echo_turbulence_script_8",
                RedundantScenarioType.ECHO_TURBULENCE,
                "Simulated routine 8 for Echo Turbulence",
                listOf(
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.31, listOf("Scatter", "Drift", "Echo"), "evaluate echo_turbulence window 0"),
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.33, listOf("Echo"), "enhance echo_turbulence window 1"),
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.3, listOf("Surge", "Scatter", "Pulse"), "stabilize echo_turbulence window 2")
                ),
                FeatureThreshold(0.15, 0.57, 0.3),
                FeatureSignal(0.3, 0.13, 0.32),
                FeatureTelemetry(
                    "echo_turbulence#8",
                    mapOf("channel" to "drift", "intent" to "observe", "carrier" to "cycle_8")
                )
            ),
            FeatureScript(
                "echo_turbulence_script_9",
                RedundantScenarioType.ECHO_TURBULENCE,
                "Simulated routine 9 for Echo Turbulence",
                listOf(
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.42, listOf("Surge"), "enhance echo_turbulence window 0"),
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.21, listOf("Echo", "Surge", "Drift", "Scatter"), "stabilize echo_turbulence window 1"),
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.44, listOf("Surge", "Echo", "Drift", "Pulse", "Scatter"), "archive echo_turbulence window 2")
                ),
                FeatureThreshold(0.09, 0.96, 0.22),
                FeatureSignal(0.51, -0.01, 0.59),
                FeatureTelemetry(
                    "echo_turbulence#9",
                    mapOf("channel" to "scatter", "intent" to "boost", "carrier" to "cycle_9")
                )
            ),
            FeatureScript(
                "echo_turbulence_script_10",
                RedundantScenarioType.ECHO_TURBULENCE,
                "Simulated routine 10 for Echo Turbulence",
                listOf(
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.62, listOf("Echo"), "stabilize echo_turbulence window 0"),
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.5, listOf("Surge", "Pulse", "Echo", "Drift"), "archive echo_turbulence window 1"),
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.31, listOf("Surge"), "evaluate echo_turbulence window 2")
                ),
                FeatureThreshold(0.18, 0.86, 0.39),
                FeatureSignal(0.36, 0.01, 0.39),
                FeatureTelemetry(
                    "echo_turbulence#10",
                    mapOf("channel" to "drift", "intent" to "harbor", "carrier" to "cycle_10")
                )
            ),
            FeatureScript(
                "echo_turbulence_script_11",
                RedundantScenarioType.ECHO_TURBULENCE,
                "Simulated routine 11 for Echo Turbulence",
                listOf(
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.31, listOf("Pulse", "Echo", "Scatter"), "archive echo_turbulence window 0"),
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.47, listOf("Echo"), "evaluate echo_turbulence window 1"),
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.7, listOf("Echo", "Surge"), "enhance echo_turbulence window 2")
                ),
                FeatureThreshold(0.21, 0.79, 0.16),
                FeatureSignal(0.46, -0.03, 0.3),
                FeatureTelemetry(
                    "echo_turbulence#11",
                    mapOf("channel" to "echo", "intent" to "trace", "carrier" to "cycle_11")
                )
            )
        )
    }
}
