/*
 * Holds a fixed catalogue of twelve scripted entries for the VELVET_CIRCUIT scenario, all written
 * out as constructor calls with positional arguments, so the order of values inside each
 * constructor matters. Each FeatureScript bundles an id, the scenario type, a description, three
 * FeatureAction steps, a FeatureThreshold triple, a FeatureSignal triple and a FeatureTelemetry
 * tag with its attribute map. Nothing here computes or changes state; callers only read the list
 * through entries. The ids ("velvet_circuit_script_n"), telemetry tags ("velvet_circuit#n") and
 * carriers ("cycle_n") all carry the same index n as the entry's position in the list, from 0 to
 * 11.
 */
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
     * Built once by Kotlin's default lazy delegate, which is synchronized, so concurrent first
     * reads see the same list and later reads return that instance without rebuilding it. The
     * result comes from listOf, so it is exposed as a read-only List. Appending a script means
     * keeping the index in its id, telemetry tag and carrier equal to its new position, since
     * every existing entry follows that pattern. Within each script, every action's description
     * reads "<phase> velvet_circuit window i", where i is that action's position (0 to 2). So the
     * description always matches the Phase passed beside it.
     */
    val entries: List<FeatureScript> by lazy {
        // Every script has exactly three actions, and their phases follow the cycle EVALUATE,
        // ENHANCE, STABILIZE, ARCHIVE. The starting phase moves one step per script index modulo
        // 4. For example, script 6 gives 6 mod 4 = 2, so it starts at STABILIZE and continues with
        // ARCHIVE, then EVALUATE. Each action's name list holds one to five distinct names drawn
        // from Fiber, Weave, Circuit, Pulse and Core. Its first number lies between 0.25 and 0.88.
        // In every FeatureThreshold the first value is below the second. The second FeatureSignal
        // value is negative for scripts 0, 4, 5 and 9. Each telemetry map uses the same three
        // keys: channel, intent and carrier.
        listOf(
            FeatureScript(
                "velvet_circuit_script_0",
                RedundantScenarioType.VELVET_CIRCUIT,
                "Simulated routine 0 for Velvet Circuit",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.75,
                        listOf("Weave"),
                        "evaluate velvet_circuit window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.74,
                        listOf("Fiber", "Weave", "Circuit", "Pulse"),
                        "enhance velvet_circuit window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.39,
                        listOf("Weave"),
                        "stabilize velvet_circuit window 2"
                    )
                ),
                FeatureThreshold(
                    0.25,
                    0.76,
                    0.39
                ),
                FeatureSignal(
                    0.79,
                    -0.11,
                    0.46
                ),
                FeatureTelemetry(
                    "velvet_circuit#0",
                    mapOf(
                        "channel" to "weave",
                        "intent" to "observe",
                        "carrier" to "cycle_0"
                    )
                )
            ),
            FeatureScript(
                "velvet_circuit_script_1",
                RedundantScenarioType.VELVET_CIRCUIT,
                "Simulated routine 1 for Velvet Circuit",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.72,
                        listOf("Circuit"),
                        "enhance velvet_circuit window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.83,
                        listOf("Weave"),
                        "stabilize velvet_circuit window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.48,
                        listOf("Pulse", "Weave", "Circuit", "Core", "Fiber"),
                        "archive velvet_circuit window 2"
                    )
                ),
                FeatureThreshold(
                    0.31,
                    0.84,
                    0.09
                ),
                FeatureSignal(
                    0.78,
                    0.16,
                    0.75
                ),
                FeatureTelemetry(
                    "velvet_circuit#1",
                    mapOf(
                        "channel" to "weave",
                        "intent" to "harbor",
                        "carrier" to "cycle_1"
                    )
                )
            ),
            FeatureScript(
                "velvet_circuit_script_2",
                RedundantScenarioType.VELVET_CIRCUIT,
                "Simulated routine 2 for Velvet Circuit",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.33,
                        listOf("Core"),
                        "stabilize velvet_circuit window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.86,
                        listOf("Pulse"),
                        "archive velvet_circuit window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.55,
                        listOf("Circuit", "Fiber"),
                        "evaluate velvet_circuit window 2"
                    )
                ),
                FeatureThreshold(
                    0.25,
                    0.56,
                    0.07
                ),
                FeatureSignal(
                    0.3,
                    0.1,
                    0.54
                ),
                FeatureTelemetry(
                    "velvet_circuit#2",
                    mapOf(
                        "channel" to "weave",
                        "intent" to "boost",
                        "carrier" to "cycle_2"
                    )
                )
            ),
            FeatureScript(
                "velvet_circuit_script_3",
                RedundantScenarioType.VELVET_CIRCUIT,
                "Simulated routine 3 for Velvet Circuit",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.27,
                        listOf("Circuit", "Fiber"),
                        "archive velvet_circuit window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.4,
                        listOf("Weave", "Pulse", "Core"),
                        "evaluate velvet_circuit window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.37,
                        listOf("Weave", "Pulse", "Core", "Circuit"),
                        "enhance velvet_circuit window 2"
                    )
                ),
                FeatureThreshold(
                    0.1,
                    0.71,
                    0.41
                ),
                FeatureSignal(
                    0.6,
                    0.09,
                    0.69
                ),
                FeatureTelemetry(
                    "velvet_circuit#3",
                    mapOf(
                        "channel" to "weave",
                        "intent" to "harbor",
                        "carrier" to "cycle_3"
                    )
                )
            ),
            FeatureScript(
                "velvet_circuit_script_4",
                RedundantScenarioType.VELVET_CIRCUIT,
                "Simulated routine 4 for Velvet Circuit",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.72,
                        listOf("Core", "Weave", "Fiber", "Pulse"),
                        "evaluate velvet_circuit window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.34,
                        listOf("Fiber"),
                        "enhance velvet_circuit window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.26,
                        listOf("Fiber", "Core", "Weave", "Circuit", "Pulse"),
                        "stabilize velvet_circuit window 2"
                    )
                ),
                FeatureThreshold(
                    0.33,
                    0.94,
                    0.34
                ),
                FeatureSignal(
                    0.7,
                    -0.16,
                    0.36
                ),
                FeatureTelemetry(
                    "velvet_circuit#4",
                    mapOf(
                        "channel" to "circuit",
                        "intent" to "stabilize",
                        "carrier" to "cycle_4"
                    )
                )
            ),
            FeatureScript(
                "velvet_circuit_script_5",
                RedundantScenarioType.VELVET_CIRCUIT,
                "Simulated routine 5 for Velvet Circuit",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.84,
                        listOf("Fiber", "Pulse"),
                        "enhance velvet_circuit window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.7,
                        listOf("Circuit", "Pulse", "Core", "Weave", "Fiber"),
                        "stabilize velvet_circuit window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.49,
                        listOf("Fiber", "Circuit", "Pulse", "Core"),
                        "archive velvet_circuit window 2"
                    )
                ),
                FeatureThreshold(
                    0.22,
                    0.83,
                    0.39
                ),
                FeatureSignal(
                    0.46,
                    -0.05,
                    0.35
                ),
                FeatureTelemetry(
                    "velvet_circuit#5",
                    mapOf(
                        "channel" to "weave",
                        "intent" to "observe",
                        "carrier" to "cycle_5"
                    )
                )
            ),
            FeatureScript(
                "velvet_circuit_script_6",
                RedundantScenarioType.VELVET_CIRCUIT,
                "Simulated routine 6 for Velvet Circuit",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.52,
                        listOf("Core", "Circuit", "Pulse"),
                        "stabilize velvet_circuit window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.34,
                        listOf("Pulse", "Core"),
                        "archive velvet_circuit window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.63,
                        listOf("Pulse", "Weave", "Circuit", "Fiber", "Core"),
                        "evaluate velvet_circuit window 2"
                    )
                ),
                FeatureThreshold(
                    0.24,
                    0.83,
                    0.35
                ),
                FeatureSignal(
                    0.85,
                    0.05,
                    0.4
                ),
                FeatureTelemetry(
                    "velvet_circuit#6",
                    mapOf(
                        "channel" to "fiber",
                        "intent" to "observe",
                        "carrier" to "cycle_6"
                    )
                )
            ),
            FeatureScript(
                "velvet_circuit_script_7",
                RedundantScenarioType.VELVET_CIRCUIT,
                "Simulated routine 7 for Velvet Circuit",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.51,
                        listOf("Fiber", "Pulse", "Core", "Weave"),
                        "archive velvet_circuit window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.56,
                        listOf("Fiber", "Pulse"),
                        "evaluate velvet_circuit window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.66,
                        listOf("Circuit", "Core", "Weave", "Pulse", "Fiber"),
                        "enhance velvet_circuit window 2"
                    )
                ),
                FeatureThreshold(
                    0.2,
                    0.8,
                    0.3
                ),
                FeatureSignal(
                    0.65,
                    0.13,
                    0.68
                ),
                FeatureTelemetry(
                    "velvet_circuit#7",
                    mapOf(
                        "channel" to "fiber",
                        "intent" to "trace",
                        "carrier" to "cycle_7"
                    )
                )
            ),
            FeatureScript(
                "velvet_circuit_script_8",
                RedundantScenarioType.VELVET_CIRCUIT,
                "Simulated routine 8 for Velvet Circuit",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.27,
                        listOf("Core"),
                        "evaluate velvet_circuit window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.43,
                        listOf("Pulse", "Circuit", "Fiber", "Core"),
                        "enhance velvet_circuit window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.45,
                        listOf("Fiber", "Core"),
                        "stabilize velvet_circuit window 2"
                    )
                ),
                FeatureThreshold(
                    0.1,
                    0.88,
                    0.15
                ),
                FeatureSignal(
                    0.32,
                    0.02,
                    0.9
                ),
                FeatureTelemetry(
                    "velvet_circuit#8",
                    mapOf(
                        "channel" to "pulse",
                        "intent" to "stabilize",
                        "carrier" to "cycle_8"
                    )
                )
            ),
            FeatureScript(
                "velvet_circuit_script_9",
                RedundantScenarioType.VELVET_CIRCUIT,
                "Simulated routine 9 for Velvet Circuit",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.28,
                        listOf("Pulse", "Fiber"),
                        "enhance velvet_circuit window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.84,
                        listOf("Weave", "Fiber"),
                        "stabilize velvet_circuit window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.53,
                        listOf("Pulse", "Weave", "Core", "Fiber", "Circuit"),
                        "archive velvet_circuit window 2"
                    )
                ),
                FeatureThreshold(
                    0.34,
                    0.58,
                    0.24
                ),
                FeatureSignal(
                    0.45,
                    -0.04,
                    0.87
                ),
                FeatureTelemetry(
                    "velvet_circuit#9",
                    mapOf(
                        "channel" to "circuit",
                        "intent" to "observe",
                        "carrier" to "cycle_9"
                    )
                )
            ),
            FeatureScript(
                "velvet_circuit_script_10",
                RedundantScenarioType.VELVET_CIRCUIT,
                "Simulated routine 10 for Velvet Circuit",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.25,
                        listOf("Weave", "Core", "Circuit"),
                        "stabilize velvet_circuit window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.88,
                        listOf("Weave", "Core", "Pulse", "Fiber"),
                        "archive velvet_circuit window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.65,
                        listOf("Core", "Circuit", "Fiber"),
                        "evaluate velvet_circuit window 2"
                    )
                ),
                FeatureThreshold(
                    0.34,
                    0.8,
                    0.44
                ),
                FeatureSignal(
                    0.26,
                    0.12,
                    0.45
                ),
                FeatureTelemetry(
                    "velvet_circuit#10",
                    mapOf(
                        "channel" to "weave",
                        "intent" to "trace",
                        "carrier" to "cycle_10"
                    )
                )
            ),
            FeatureScript(
                "velvet_circuit_script_11",
                RedundantScenarioType.VELVET_CIRCUIT,
                "Simulated routine 11 for Velvet Circuit",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.29,
                        listOf("Core", "Circuit", "Pulse", "Weave"),
                        "archive velvet_circuit window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.62,
                        listOf("Weave", "Fiber", "Circuit", "Core", "Pulse"),
                        "evaluate velvet_circuit window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.53,
                        listOf("Core", "Weave", "Circuit"),
                        "enhance velvet_circuit window 2"
                    )
                ),
                FeatureThreshold(
                    0.25,
                    0.65,
                    0.24
                ),
                FeatureSignal(
                    0.24,
                    0.18,
                    0.44
                ),
                FeatureTelemetry(
                    "velvet_circuit#11",
                    mapOf(
                        "channel" to "fiber",
                        "intent" to "stabilize",
                        "carrier" to "cycle_11"
                    )
                )
            )
        )
    }
}
