/*
 * Builds a fixed catalogue of twelve FeatureScript records for the AURIC_SENTINEL scenario, using
 * only literal values. Each record holds, in order, an id, the scenario, a description, three
 * FeatureAction steps, a FeatureThreshold, a FeatureSignal and a FeatureTelemetry tag. The code
 * reads no input, takes no parameters and keeps no mutable state. Callers read the list straight
 * from the singleton object with no setup call. The first read runs the whole builder, and every
 * later read returns that same list instance.
 */
package com.fenribex.ai.attach.experimental.scripts

import com.fenribex.ai.attach.core.RedundantScenarioType
import com.fenribex.ai.attach.experimental.FeatureAction
import com.fenribex.ai.attach.experimental.FeatureScript
import com.fenribex.ai.attach.experimental.FeatureSignal
import com.fenribex.ai.attach.experimental.FeatureTelemetry
import com.fenribex.ai.attach.experimental.FeatureThreshold

/**
 * A Kotlin object is a single shared instance, so every caller in the process sees the same
 * catalogue. Adding a script means appending one more FeatureScript to the list below. Its id
 * suffix, its telemetry id suffix "#n" and its "cycle_n" carrier should then all use the next
 * index, 12, because each existing record repeats its own list position in those three places. For
 * example, the record at index 7 has the id auric_sentinel_script_7, the telemetry id
 * auric_sentinel#7 and the carrier cycle_7.
 */
object AuricSentinelScriptSet {

    /**
     * The default lazy mode is synchronized, so the builder runs at most once even if several
     * threads make the first read at the same time. The result is a read-only List whose order
     * matches the script numbers, so entries[i] is always auric_sentinel_script_i for i from 0 to
     * 11. Across all twelve records, action weights lie between 0.20 and 0.87. In every
     * FeatureThreshold the first value is below the second, with the first ranging from 0.10 to
     * 0.34 and the second from 0.57 to 0.92. The middle FeatureSignal value can be negative,
     * ranging from -0.20 to 0.16.
     */
    val entries: List<FeatureScript> by lazy {
        // Every record below is built from this one local value, so all twelve scripts carry
        // AURIC_SENTINEL. Changing the scenario here retags the whole set at once, and no record
        // can drift to a different scenario.
        val scenario = RedundantScenarioType.AURIC_SENTINEL
        // Each script has exactly three actions. Their phases follow the fixed cycle EVALUATE,
        // ENHANCE, STABILIZE, ARCHIVE, starting at position (script number mod 4) and taking three
        // steps in a row. For script 6, 6 mod 4 is 2, so its phases are STABILIZE, ARCHIVE,
        // EVALUATE. For script 11, 11 mod 4 is 3, so they are ARCHIVE, EVALUATE, ENHANCE. Each
        // action's label is the lowercase phase followed by "auric_sentinel window k", where k is
        // the action's position from 0 to 2. Each tag list holds one to five distinct names taken
        // from Sentinel, Echo, Trace, Seal and Guard. Every telemetry map has exactly the keys
        // channel, intent and carrier.
        listOf(
            FeatureScript(
                "auric_sentinel_script_0",
                scenario,
                "Simulated routine 0 for Auric Sentinel",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.22000000000000000,
                        listOf("Echo"),
                        "evaluate auric_sentinel window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.42000000000000000,
                        listOf(
                            "Sentinel",
                            "Echo",
                            "Trace",
                            "Seal",
                            "Guard"
                        ),
                        "enhance auric_sentinel window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.83000000000000000,
                        listOf(
                            "Seal",
                            "Echo",
                            "Sentinel"
                        ),
                        "stabilize auric_sentinel window 2"
                    )
                ),
                FeatureThreshold(
                    0.12000000000000000,
                    0.66000000000000000,
                    0.38000000000000000
                ),
                FeatureSignal(
                    0.14000000000000000,
                    -0.06000000000000000,
                    0.78000000000000000
                ),
                FeatureTelemetry(
                    "auric_sentinel#0",
                    mapOf(
                        "channel" to "trace",
                        "intent" to "harbor",
                        "carrier" to "cycle_0"
                    )
                )
            ),
            FeatureScript(
                "auric_sentinel_script_1",
                scenario,
                "Simulated routine 1 for Auric Sentinel",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.29000000000000000,
                        listOf(
                            "Sentinel",
                            "Trace"
                        ),
                        "enhance auric_sentinel window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.48000000000000000,
                        listOf(
                            "Guard",
                            "Echo",
                            "Sentinel",
                            "Trace"
                        ),
                        "stabilize auric_sentinel window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.81000000000000000,
                        listOf(
                            "Trace",
                            "Guard",
                            "Echo",
                            "Sentinel",
                            "Seal"
                        ),
                        "archive auric_sentinel window 2"
                    )
                ),
                FeatureThreshold(
                    0.34000000000000000,
                    0.87000000000000000,
                    0.10000000000000000
                ),
                FeatureSignal(
                    0.50000000000000000,
                    -0.10000000000000000,
                    0.87000000000000000
                ),
                FeatureTelemetry(
                    "auric_sentinel#1",
                    mapOf(
                        "channel" to "trace",
                        "intent" to "stabilize",
                        "carrier" to "cycle_1"
                    )
                )
            ),
            FeatureScript(
                "auric_sentinel_script_2",
                scenario,
                "Simulated routine 2 for Auric Sentinel",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.42000000000000000,
                        listOf(
                            "Sentinel",
                            "Seal",
                            "Guard",
                            "Trace"
                        ),
                        "stabilize auric_sentinel window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.80000000000000000,
                        listOf(
                            "Trace",
                            "Seal",
                            "Sentinel",
                            "Guard"
                        ),
                        "archive auric_sentinel window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.76000000000000000,
                        listOf(
                            "Sentinel",
                            "Seal"
                        ),
                        "evaluate auric_sentinel window 2"
                    )
                ),
                FeatureThreshold(
                    0.11000000000000000,
                    0.67000000000000000,
                    0.09000000000000000
                ),
                FeatureSignal(
                    0.31000000000000000,
                    0.16000000000000000,
                    0.49000000000000000
                ),
                FeatureTelemetry(
                    "auric_sentinel#2",
                    mapOf(
                        "channel" to "seal",
                        "intent" to "harbor",
                        "carrier" to "cycle_2"
                    )
                )
            ),
            FeatureScript(
                "auric_sentinel_script_3",
                scenario,
                "Simulated routine 3 for Auric Sentinel",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.44000000000000000,
                        listOf(
                            "Trace",
                            "Guard",
                            "Seal",
                            "Sentinel",
                            "Echo"
                        ),
                        "archive auric_sentinel window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.23000000000000000,
                        listOf("Sentinel"),
                        "evaluate auric_sentinel window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.75000000000000000,
                        listOf(
                            "Sentinel",
                            "Seal",
                            "Guard"
                        ),
                        "enhance auric_sentinel window 2"
                    )
                ),
                FeatureThreshold(
                    0.12000000000000000,
                    0.90000000000000000,
                    0.27000000000000000
                ),
                FeatureSignal(
                    0.41000000000000000,
                    -0.11000000000000000,
                    0.93000000000000000
                ),
                FeatureTelemetry(
                    "auric_sentinel#3",
                    mapOf(
                        "channel" to "echo",
                        "intent" to "stabilize",
                        "carrier" to "cycle_3"
                    )
                )
            ),
            FeatureScript(
                "auric_sentinel_script_4",
                scenario,
                "Simulated routine 4 for Auric Sentinel",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.87000000000000000,
                        listOf("Trace"),
                        "evaluate auric_sentinel window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.30000000000000000,
                        listOf(
                            "Echo",
                            "Guard"
                        ),
                        "enhance auric_sentinel window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.43000000000000000,
                        listOf("Guard"),
                        "stabilize auric_sentinel window 2"
                    )
                ),
                FeatureThreshold(
                    0.14000000000000000,
                    0.81000000000000000,
                    0.31000000000000000
                ),
                FeatureSignal(
                    0.69000000000000000,
                    0.11000000000000000,
                    0.81000000000000000
                ),
                FeatureTelemetry(
                    "auric_sentinel#4",
                    mapOf(
                        "channel" to "seal",
                        "intent" to "boost",
                        "carrier" to "cycle_4"
                    )
                )
            ),
            FeatureScript(
                "auric_sentinel_script_5",
                scenario,
                "Simulated routine 5 for Auric Sentinel",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.24000000000000000,
                        listOf(
                            "Trace",
                            "Guard",
                            "Seal"
                        ),
                        "enhance auric_sentinel window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.53000000000000000,
                        listOf(
                            "Echo",
                            "Guard",
                            "Seal",
                            "Sentinel"
                        ),
                        "stabilize auric_sentinel window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.35000000000000000,
                        listOf(
                            "Echo",
                            "Guard",
                            "Sentinel"
                        ),
                        "archive auric_sentinel window 2"
                    )
                ),
                FeatureThreshold(
                    0.15000000000000000,
                    0.85000000000000000,
                    0.12000000000000000
                ),
                FeatureSignal(
                    0.85000000000000000,
                    0.04000000000000000,
                    0.52000000000000000
                ),
                FeatureTelemetry(
                    "auric_sentinel#5",
                    mapOf(
                        "channel" to "echo",
                        "intent" to "boost",
                        "carrier" to "cycle_5"
                    )
                )
            ),
            FeatureScript(
                "auric_sentinel_script_6",
                scenario,
                "Simulated routine 6 for Auric Sentinel",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.76000000000000000,
                        listOf(
                            "Sentinel",
                            "Guard",
                            "Trace",
                            "Seal"
                        ),
                        "stabilize auric_sentinel window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.56000000000000000,
                        listOf(
                            "Seal",
                            "Sentinel",
                            "Trace",
                            "Echo",
                            "Guard"
                        ),
                        "archive auric_sentinel window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.20000000000000000,
                        listOf(
                            "Guard",
                            "Sentinel",
                            "Trace"
                        ),
                        "evaluate auric_sentinel window 2"
                    )
                ),
                FeatureThreshold(
                    0.10000000000000000,
                    0.92000000000000000,
                    0.44000000000000000
                ),
                FeatureSignal(
                    0.11000000000000000,
                    -0.03000000000000000,
                    0.80000000000000000
                ),
                FeatureTelemetry(
                    "auric_sentinel#6",
                    mapOf(
                        "channel" to "trace",
                        "intent" to "stabilize",
                        "carrier" to "cycle_6"
                    )
                )
            ),
            FeatureScript(
                "auric_sentinel_script_7",
                scenario,
                "Simulated routine 7 for Auric Sentinel",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.23000000000000000,
                        listOf(
                            "Guard",
                            "Seal",
                            "Trace",
                            "Echo"
                        ),
                        "archive auric_sentinel window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.35000000000000000,
                        listOf(
                            "Seal",
                            "Guard",
                            "Echo"
                        ),
                        "evaluate auric_sentinel window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.38000000000000000,
                        listOf("Trace"),
                        "enhance auric_sentinel window 2"
                    )
                ),
                FeatureThreshold(
                    0.19000000000000000,
                    0.58000000000000000,
                    0.12000000000000000
                ),
                FeatureSignal(
                    0.50000000000000000,
                    -0.11000000000000000,
                    0.77000000000000000
                ),
                FeatureTelemetry(
                    "auric_sentinel#7",
                    mapOf(
                        "channel" to "seal",
                        "intent" to "harbor",
                        "carrier" to "cycle_7"
                    )
                )
            ),
            FeatureScript(
                "auric_sentinel_script_8",
                scenario,
                "Simulated routine 8 for Auric Sentinel",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.74000000000000000,
                        listOf(
                            "Echo",
                            "Sentinel",
                            "Trace"
                        ),
                        "evaluate auric_sentinel window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.66000000000000000,
                        listOf(
                            "Echo",
                            "Guard",
                            "Sentinel",
                            "Trace"
                        ),
                        "enhance auric_sentinel window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.25000000000000000,
                        listOf(
                            "Seal",
                            "Guard"
                        ),
                        "stabilize auric_sentinel window 2"
                    )
                ),
                FeatureThreshold(
                    0.25000000000000000,
                    0.71000000000000000,
                    0.21000000000000000
                ),
                FeatureSignal(
                    0.34000000000000000,
                    0.11000000000000000,
                    0.61000000000000000
                ),
                FeatureTelemetry(
                    "auric_sentinel#8",
                    mapOf(
                        "channel" to "guard",
                        "intent" to "boost",
                        "carrier" to "cycle_8"
                    )
                )
            ),
            FeatureScript(
                "auric_sentinel_script_9",
                scenario,
                "Simulated routine 9 for Auric Sentinel",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.49000000000000000,
                        listOf(
                            "Sentinel",
                            "Guard",
                            "Trace"
                        ),
                        "enhance auric_sentinel window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.63000000000000000,
                        listOf(
                            "Guard",
                            "Seal",
                            "Echo",
                            "Trace",
                            "Sentinel"
                        ),
                        "stabilize auric_sentinel window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.72000000000000000,
                        listOf(
                            "Guard",
                            "Sentinel"
                        ),
                        "archive auric_sentinel window 2"
                    )
                ),
                FeatureThreshold(
                    0.10000000000000000,
                    0.77000000000000000,
                    0.10000000000000000
                ),
                FeatureSignal(
                    0.15000000000000000,
                    -0.11000000000000000,
                    0.48000000000000000
                ),
                FeatureTelemetry(
                    "auric_sentinel#9",
                    mapOf(
                        "channel" to "sentinel",
                        "intent" to "harbor",
                        "carrier" to "cycle_9"
                    )
                )
            ),
            FeatureScript(
                "auric_sentinel_script_10",
                scenario,
                "Simulated routine 10 for Auric Sentinel",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.27000000000000000,
                        listOf(
                            "Echo",
                            "Trace",
                            "Guard",
                            "Sentinel",
                            "Seal"
                        ),
                        "stabilize auric_sentinel window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.53000000000000000,
                        listOf(
                            "Guard",
                            "Trace",
                            "Seal"
                        ),
                        "archive auric_sentinel window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.50000000000000000,
                        listOf(
                            "Sentinel",
                            "Echo"
                        ),
                        "evaluate auric_sentinel window 2"
                    )
                ),
                FeatureThreshold(
                    0.18000000000000000,
                    0.57000000000000000,
                    0.28000000000000000
                ),
                FeatureSignal(
                    0.17000000000000000,
                    -0.20000000000000000,
                    0.93000000000000000
                ),
                FeatureTelemetry(
                    "auric_sentinel#10",
                    mapOf(
                        "channel" to "seal",
                        "intent" to "trace",
                        "carrier" to "cycle_10"
                    )
                )
            ),
            FeatureScript(
                "auric_sentinel_script_11",
                scenario,
                "Simulated routine 11 for Auric Sentinel",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.36000000000000000,
                        listOf(
                            "Echo",
                            "Guard",
                            "Sentinel"
                        ),
                        "archive auric_sentinel window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.79000000000000000,
                        listOf(
                            "Trace",
                            "Guard"
                        ),
                        "evaluate auric_sentinel window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.30000000000000000,
                        listOf(
                            "Trace",
                            "Guard",
                            "Seal",
                            "Echo",
                            "Sentinel"
                        ),
                        "enhance auric_sentinel window 2"
                    )
                ),
                FeatureThreshold(
                    0.33000000000000000,
                    0.77000000000000000,
                    0.24000000000000000
                ),
                FeatureSignal(
                    0.41000000000000000,
                    -0.06000000000000000,
                    0.62000000000000000
                ),
                FeatureTelemetry(
                    "auric_sentinel#11",
                    mapOf(
                        "channel" to "sentinel",
                        "intent" to "boost",
                        "carrier" to "cycle_11"
                    )
                )
            )
        )
    }
}
