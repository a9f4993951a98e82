/*
 * Builds a fixed catalogue of twelve scripted variations, all tied to the MIRAGE_CONFLUX redundant
 * scenario, and exposes them through one lazily created list. Each FeatureScript bundles an id,
 * the scenario, a description, three FeatureAction steps, a FeatureThreshold, a FeatureSignal and
 * a FeatureTelemetry record. Apart from building the list on first access, nothing here runs logic
 * or keeps mutable state. The scripts are read as plain data by whatever code imports the
 * singleton, so changing a number here changes that script's behaviour wherever it is consumed.
 */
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
     * The list is built on the first read of entries and the same instance is returned afterwards.
     * Kotlin's default lazy mode is synchronized, so threads that race on the first read still
     * build the list only once. The declared type is the read-only List interface. The list
     * position of each script matches the number in its id, its telemetry tag after the hash sign
     * and its carrier value. For example, index 7 holds "mirage_conflux_script_7",
     * "mirage_conflux#7" and "cycle_7". Keep these in step when inserting or reordering scripts.
     */
    val entries: List<FeatureScript> by lazy {
        // Held once in a local so that every script in the list carries the same enum constant.
        // Editing this single line would move all twelve scripts to another scenario together.
        val scenario = RedundantScenarioType.MIRAGE_CONFLUX
        // Across the scripts, the phases of the three actions follow the cycle EVALUATE, ENHANCE,
        // STABILIZE, ARCHIVE. Script N starts at position N mod 4 of that cycle, and each later
        // action takes the next phase. For example, script 6 has 6 mod 4 = 2, so its actions run
        // STABILIZE, ARCHIVE, EVALUATE. Window labels always run 0, 1, 2 within a script. Each
        // action's name list holds one to five entries drawn from Bloom, Mirage, Veil, Vapor and
        // Gleam. Each action's number lies between 0.23 and 0.89. In every FeatureThreshold, the
        // second value exceeds both the first and the third. In every FeatureSignal, the middle
        // value ranges from -0.13 to 0.18, and it is negative in scripts 6, 9 and 11. The other
        // two signal values lie between 0.17 and 0.95. Each telemetry map has the same three keys:
        // channel, intent and carrier. The channel values are lowercase forms of the action names,
        // and the intent values are observe, harbor, boost, trace or stabilize.
        listOf(
            FeatureScript(
                "mirage_conflux_script_0",
                scenario,
                "Simulated routine 0 for Mirage Conflux",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.61,
                        listOf("Bloom"),
                        "evaluate mirage_conflux window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.34,
                        listOf("Mirage", "Veil", "Vapor", "Gleam"),
                        "enhance mirage_conflux window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.66,
                        listOf("Veil"),
                        "stabilize mirage_conflux window 2"
                    )
                ),
                FeatureThreshold(
                    0.29,
                    0.76,
                    0.45
                ),
                FeatureSignal(
                    0.65,
                    0.12,
                    0.82
                ),
                FeatureTelemetry(
                    "mirage_conflux#0",
                    mapOf(
                        "channel" to "gleam",
                        "intent" to "observe",
                        "carrier" to "cycle_0"
                    )
                )
            ),
            FeatureScript(
                "mirage_conflux_script_1",
                scenario,
                "Simulated routine 1 for Mirage Conflux",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.26,
                        listOf("Bloom", "Mirage", "Gleam"),
                        "enhance mirage_conflux window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.86,
                        listOf("Mirage"),
                        "stabilize mirage_conflux window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.58,
                        listOf("Gleam", "Vapor"),
                        "archive mirage_conflux window 2"
                    )
                ),
                FeatureThreshold(
                    0.08,
                    0.79,
                    0.07
                ),
                FeatureSignal(
                    0.43,
                    0.14,
                    0.43
                ),
                FeatureTelemetry(
                    "mirage_conflux#1",
                    mapOf(
                        "channel" to "vapor",
                        "intent" to "observe",
                        "carrier" to "cycle_1"
                    )
                )
            ),
            FeatureScript(
                "mirage_conflux_script_2",
                scenario,
                "Simulated routine 2 for Mirage Conflux",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.89,
                        listOf("Bloom", "Mirage", "Veil"),
                        "stabilize mirage_conflux window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.47,
                        listOf("Veil", "Vapor", "Bloom"),
                        "archive mirage_conflux window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.32,
                        listOf("Bloom"),
                        "evaluate mirage_conflux window 2"
                    )
                ),
                FeatureThreshold(
                    0.14,
                    0.71,
                    0.14
                ),
                FeatureSignal(
                    0.57,
                    0.07,
                    0.79
                ),
                FeatureTelemetry(
                    "mirage_conflux#2",
                    mapOf(
                        "channel" to "veil",
                        "intent" to "harbor",
                        "carrier" to "cycle_2"
                    )
                )
            ),
            FeatureScript(
                "mirage_conflux_script_3",
                scenario,
                "Simulated routine 3 for Mirage Conflux",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.62,
                        listOf("Gleam", "Vapor", "Mirage"),
                        "archive mirage_conflux window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.89,
                        listOf("Vapor"),
                        "evaluate mirage_conflux window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.23,
                        listOf("Bloom", "Veil", "Mirage"),
                        "enhance mirage_conflux window 2"
                    )
                ),
                FeatureThreshold(
                    0.3,
                    0.93,
                    0.38
                ),
                FeatureSignal(
                    0.76,
                    0.11,
                    0.37
                ),
                FeatureTelemetry(
                    "mirage_conflux#3",
                    mapOf(
                        "channel" to "bloom",
                        "intent" to "observe",
                        "carrier" to "cycle_3"
                    )
                )
            ),
            FeatureScript(
                "mirage_conflux_script_4",
                scenario,
                "Simulated routine 4 for Mirage Conflux",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.31,
                        listOf("Mirage", "Vapor", "Gleam", "Bloom", "Veil"),
                        "evaluate mirage_conflux window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.43,
                        listOf("Mirage", "Bloom", "Veil", "Vapor", "Gleam"),
                        "enhance mirage_conflux window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.44,
                        listOf("Vapor"),
                        "stabilize mirage_conflux window 2"
                    )
                ),
                FeatureThreshold(
                    0.14,
                    0.85,
                    0.43
                ),
                FeatureSignal(
                    0.51,
                    0.17,
                    0.95
                ),
                FeatureTelemetry(
                    "mirage_conflux#4",
                    mapOf(
                        "channel" to "mirage",
                        "intent" to "observe",
                        "carrier" to "cycle_4"
                    )
                )
            ),
            FeatureScript(
                "mirage_conflux_script_5",
                scenario,
                "Simulated routine 5 for Mirage Conflux",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.43,
                        listOf("Mirage", "Vapor"),
                        "enhance mirage_conflux window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.35,
                        listOf("Mirage", "Bloom", "Veil", "Gleam"),
                        "stabilize mirage_conflux window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.31,
                        listOf("Veil", "Gleam"),
                        "archive mirage_conflux window 2"
                    )
                ),
                FeatureThreshold(
                    0.23,
                    0.68,
                    0.26
                ),
                FeatureSignal(
                    0.82,
                    0.11,
                    0.71
                ),
                FeatureTelemetry(
                    "mirage_conflux#5",
                    mapOf(
                        "channel" to "gleam",
                        "intent" to "boost",
                        "carrier" to "cycle_5"
                    )
                )
            ),
            FeatureScript(
                "mirage_conflux_script_6",
                scenario,
                "Simulated routine 6 for Mirage Conflux",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.27,
                        listOf("Veil", "Bloom", "Gleam", "Vapor", "Mirage"),
                        "stabilize mirage_conflux window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.41,
                        listOf("Bloom"),
                        "archive mirage_conflux window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.27,
                        listOf("Bloom", "Veil", "Mirage", "Vapor", "Gleam"),
                        "evaluate mirage_conflux window 2"
                    )
                ),
                FeatureThreshold(
                    0.19,
                    0.7,
                    0.37
                ),
                FeatureSignal(
                    0.29,
                    -0.13,
                    0.92
                ),
                FeatureTelemetry(
                    "mirage_conflux#6",
                    mapOf(
                        "channel" to "mirage",
                        "intent" to "trace",
                        "carrier" to "cycle_6"
                    )
                )
            ),
            FeatureScript(
                "mirage_conflux_script_7",
                scenario,
                "Simulated routine 7 for Mirage Conflux",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.72,
                        listOf("Veil"),
                        "archive mirage_conflux window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.48,
                        listOf("Vapor", "Gleam"),
                        "evaluate mirage_conflux window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.63,
                        listOf("Mirage", "Vapor"),
                        "enhance mirage_conflux window 2"
                    )
                ),
                FeatureThreshold(
                    0.17,
                    0.62,
                    0.19
                ),
                FeatureSignal(
                    0.22,
                    0.18,
                    0.66
                ),
                FeatureTelemetry(
                    "mirage_conflux#7",
                    mapOf(
                        "channel" to "vapor",
                        "intent" to "trace",
                        "carrier" to "cycle_7"
                    )
                )
            ),
            FeatureScript(
                "mirage_conflux_script_8",
                scenario,
                "Simulated routine 8 for Mirage Conflux",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.84,
                        listOf("Mirage", "Bloom"),
                        "evaluate mirage_conflux window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.6,
                        listOf("Bloom", "Veil"),
                        "enhance mirage_conflux window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.67,
                        listOf("Veil", "Bloom", "Vapor", "Gleam"),
                        "stabilize mirage_conflux window 2"
                    )
                ),
                FeatureThreshold(
                    0.2,
                    0.55,
                    0.18
                ),
                FeatureSignal(
                    0.86,
                    0.06,
                    0.59
                ),
                FeatureTelemetry(
                    "mirage_conflux#8",
                    mapOf(
                        "channel" to "gleam",
                        "intent" to "stabilize",
                        "carrier" to "cycle_8"
                    )
                )
            ),
            FeatureScript(
                "mirage_conflux_script_9",
                scenario,
                "Simulated routine 9 for Mirage Conflux",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.67,
                        listOf("Bloom", "Mirage", "Veil", "Gleam"),
                        "enhance mirage_conflux window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.64,
                        listOf("Gleam", "Veil", "Vapor"),
                        "stabilize mirage_conflux window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.66,
                        listOf("Bloom", "Mirage", "Gleam", "Vapor", "Veil"),
                        "archive mirage_conflux window 2"
                    )
                ),
                FeatureThreshold(
                    0.27,
                    0.81,
                    0.19
                ),
                FeatureSignal(
                    0.17,
                    -0.12,
                    0.42
                ),
                FeatureTelemetry(
                    "mirage_conflux#9",
                    mapOf(
                        "channel" to "bloom",
                        "intent" to "observe",
                        "carrier" to "cycle_9"
                    )
                )
            ),
            FeatureScript(
                "mirage_conflux_script_10",
                scenario,
                "Simulated routine 10 for Mirage Conflux",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.85,
                        listOf("Gleam"),
                        "stabilize mirage_conflux window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.63,
                        listOf("Gleam", "Mirage", "Bloom", "Vapor"),
                        "archive mirage_conflux window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.65,
                        listOf("Vapor", "Veil"),
                        "evaluate mirage_conflux window 2"
                    )
                ),
                FeatureThreshold(
                    0.15,
                    0.88,
                    0.2
                ),
                FeatureSignal(
                    0.5,
                    0.13,
                    0.59
                ),
                FeatureTelemetry(
                    "mirage_conflux#10",
                    mapOf(
                        "channel" to "mirage",
                        "intent" to "stabilize",
                        "carrier" to "cycle_10"
                    )
                )
            ),
            FeatureScript(
                "mirage_conflux_script_11",
                scenario,
                "Simulated routine 11 for Mirage Conflux",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.33,
                        listOf("Veil"),
                        "archive mirage_conflux window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.42,
                        listOf("Gleam", "Mirage", "Veil"),
                        "evaluate mirage_conflux window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.31,
                        listOf("Bloom", "Veil", "Vapor"),
                        "enhance mirage_conflux window 2"
                    )
                ),
                FeatureThreshold(
                    0.18,
                    0.87,
                    0.24
                ),
                FeatureSignal(
                    0.48,
                    -0.07,
                    0.54
                ),
                FeatureTelemetry(
                    "mirage_conflux#11",
                    mapOf(
                        "channel" to "mirage",
                        "intent" to "observe",
                        "carrier" to "cycle_11"
                    )
                )
            )
        )
    }
}
