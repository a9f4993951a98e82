/*
 * Defines a fixed catalogue of twelve FeatureScript records for the FROST_CHANDELIER scenario,
 * reachable only through the entries list. Nothing here computes a value: every script is
 * assembled from literals plus a few constants captured once at the top of the initializer. The
 * list is built on the first read of entries and the same list object is returned on every later
 * read. Each script bundles three phased actions, a threshold triple, a signal triple and
 * telemetry tags, and its identifiers are numbered by its position in the list.
 */
package com.fenribex.ai.attach.experimental.scripts

import com.fenribex.ai.attach.core.RedundantScenarioType
import com.fenribex.ai.attach.experimental.FeatureAction
import com.fenribex.ai.attach.experimental.FeatureScript
import com.fenribex.ai.attach.experimental.FeatureSignal
import com.fenribex.ai.attach.experimental.FeatureTelemetry
import com.fenribex.ai.attach.experimental.FeatureThreshold

/**
 * As a Kotlin object this holds a single instance, and entries is its only member, so all callers
 * share one catalogue. In every FeatureThreshold below, the first value is lower than the second.
 * The first runs from 0.07 in script 5 to 0.33 in script 2, the second from 0.58 in script 10 to
 * 0.94 in script 6, and the third from 0.06 in script 5 to 0.42 in script 9. Keep that ordering of
 * the first two values when adding or editing a script, since every existing entry follows it.
 */
object FrostChandelierScriptSet {

    /**
     * by lazy with no mode argument uses the synchronized default. The block below runs at most
     * once, on the first read of entries, even when threads race, and later reads return the
     * stored list without rebuilding anything. If construction throws, nothing is stored and the
     * next read runs the block again. Because every caller receives the same list and the same
     * FeatureScript instances, any change a caller can make to those objects is seen by all other
     * callers. The result is a read-only List, so callers cannot add, drop or reorder scripts
     * through it.
     */
    val entries: List<FeatureScript> by lazy {
        // Each of the twelve scripts receives this same value, so a lookup by scenario type
        // returns either all of them or none. The telemetry maps use exactly three keys in every
        // script: channel, intent and carrier. Channel is always a lowercase form of one of the
        // five tag names used in the actions. Intent is one of stabilize, trace, observe, boost or
        // harbor.
        val scenarioType = RedundantScenarioType.FROST_CHANDELIER
        // These four locals only shorten the constructor calls. The phases follow a fixed rotation
        // evaluate, enhance, stabilize, archive, and script N starts at position N mod 4 of that
        // cycle. It then takes the next two phases, wrapping around at the end. For example,
        // script 6 gives 6 mod 4 = 2, so its actions are stabilize, archive, evaluate, and script
        // 11 gives 3, so archive, evaluate, enhance.
        val evaluate = FeatureAction.Phase.EVALUATE
        // Because each script takes three consecutive phases from a four-phase cycle, it leaves
        // out exactly one phase: the one just before its starting phase. Script 1, for example,
        // starts at enhance and has no evaluate action. Across the twelve scripts, each phase is
        // therefore left out three times and used nine times.
        val enhance = FeatureAction.Phase.ENHANCE
        // Each action's label reads "<phase> frost_chandelier window k", where k is the action's
        // index inside its own list, 0 to 2. It is not the script's number. Reordering a script's
        // actions without rewriting the labels would make the two indices disagree. Every action's
        // second argument lies between 0.24, used in scripts 3, 5 and 6, and 0.89, used by the
        // last action of script 6.
        val stabilize = FeatureAction.Phase.STABILIZE
        // Each action's tag list is drawn from the five names Frost, Veil, Layer, Shard and Glint,
        // in varying order. A list holds one to five names, and no list repeats a name.
        // Single-name lists such as the last action of script 0, which holds only Veil, sit
        // alongside lists that hold all five, such as the middle action of script 3.
        val archive = FeatureAction.Phase.ARCHIVE
        // The list order matters: the script at index N carries N in its id
        // "frost_chandelier_script_N", its description, its telemetry id "frost_chandelier#N" and
        // its carrier "cycle_N". For example, entries[10] has "frost_chandelier_script_10",
        // "frost_chandelier#10" and "cycle_10". In each FeatureSignal, the middle value is the
        // only one that goes negative: -0.14 in script 0, -0.15 in scripts 4 and 6, and -0.16 in
        // script 5. The first value ranges from 0.19 to 0.79 and the third from 0.4 to 0.95.
        listOf(
            FeatureScript(
                "frost_chandelier_script_0",
                scenarioType,
                "Simulated routine 0 for Frost Chandelier",
                listOf(
                    FeatureAction(
                                evaluate,
                                0.66,
                                listOf("Frost", "Veil"),
                                "evaluate frost_chandelier window 0"
                            ),
                            FeatureAction(
                                enhance,
                                0.62,
                                listOf("Layer", "Shard", "Veil", "Glint"),
                                "enhance frost_chandelier window 1"
                            ),
                            FeatureAction(
                                stabilize,
                                0.83,
                                listOf("Veil"),
                                "stabilize frost_chandelier window 2"
                            )
                ),
                FeatureThreshold(
                    0.08,
                    0.85,
                    0.1
                ),
                FeatureSignal(
                    0.67,
                    -0.14,
                    0.72
                ),
                FeatureTelemetry(
                    "frost_chandelier#0",
                    mapOf(
                        "channel" to "shard",
                        "intent" to "stabilize",
                        "carrier" to "cycle_0"
                    )
                )
            ),
            FeatureScript(
                "frost_chandelier_script_1",
                scenarioType,
                "Simulated routine 1 for Frost Chandelier",
                listOf(
                    FeatureAction(
                                enhance,
                                0.52,
                                listOf("Layer", "Shard"),
                                "enhance frost_chandelier window 0"
                            ),
                            FeatureAction(
                                stabilize,
                                0.5,
                                listOf("Frost", "Glint"),
                                "stabilize frost_chandelier window 1"
                            ),
                            FeatureAction(
                                archive,
                                0.38,
                                listOf("Glint", "Veil", "Shard", "Frost"),
                                "archive frost_chandelier window 2"
                            )
                ),
                FeatureThreshold(
                    0.31,
                    0.6,
                    0.12
                ),
                FeatureSignal(
                    0.4,
                    0.13,
                    0.44
                ),
                FeatureTelemetry(
                    "frost_chandelier#1",
                    mapOf(
                        "channel" to "glint",
                        "intent" to "trace",
                        "carrier" to "cycle_1"
                    )
                )
            ),
            FeatureScript(
                "frost_chandelier_script_2",
                scenarioType,
                "Simulated routine 2 for Frost Chandelier",
                listOf(
                    FeatureAction(
                                stabilize,
                                0.7,
                                listOf("Glint"),
                                "stabilize frost_chandelier window 0"
                            ),
                            FeatureAction(
                                archive,
                                0.29,
                                listOf("Veil", "Frost", "Layer", "Shard"),
                                "archive frost_chandelier window 1"
                            ),
                            FeatureAction(
                                evaluate,
                                0.69,
                                listOf("Glint", "Frost", "Shard", "Layer"),
                                "evaluate frost_chandelier window 2"
                            )
                ),
                FeatureThreshold(
                    0.33,
                    0.6,
                    0.4
                ),
                FeatureSignal(
                    0.51,
                    0.17,
                    0.87
                ),
                FeatureTelemetry(
                    "frost_chandelier#2",
                    mapOf(
                        "channel" to "shard",
                        "intent" to "stabilize",
                        "carrier" to "cycle_2"
                    )
                )
            ),
            FeatureScript(
                "frost_chandelier_script_3",
                scenarioType,
                "Simulated routine 3 for Frost Chandelier",
                listOf(
                    FeatureAction(
                                archive,
                                0.5,
                                listOf("Frost", "Layer", "Veil"),
                                "archive frost_chandelier window 0"
                            ),
                            FeatureAction(
                                evaluate,
                                0.24,
                                listOf("Glint", "Shard", "Veil", "Layer", "Frost"),
                                "evaluate frost_chandelier window 1"
                            ),
                            FeatureAction(
                                enhance,
                                0.76,
                                listOf("Shard", "Glint", "Frost", "Layer"),
                                "enhance frost_chandelier window 2"
                            )
                ),
                FeatureThreshold(
                    0.13,
                    0.76,
                    0.25
                ),
                FeatureSignal(
                    0.61,
                    0.05,
                    0.95
                ),
                FeatureTelemetry(
                    "frost_chandelier#3",
                    mapOf(
                        "channel" to "veil",
                        "intent" to "observe",
                        "carrier" to "cycle_3"
                    )
                )
            ),
            FeatureScript(
                "frost_chandelier_script_4",
                scenarioType,
                "Simulated routine 4 for Frost Chandelier",
                listOf(
                    FeatureAction(
                                evaluate,
                                0.4,
                                listOf("Frost", "Shard", "Veil", "Glint"),
                                "evaluate frost_chandelier window 0"
                            ),
                            FeatureAction(
                                enhance,
                                0.81,
                                listOf("Shard", "Layer"),
                                "enhance frost_chandelier window 1"
                            ),
                            FeatureAction(
                                stabilize,
                                0.71,
                                listOf("Frost"),
                                "stabilize frost_chandelier window 2"
                            )
                ),
                FeatureThreshold(
                    0.13,
                    0.63,
                    0.36
                ),
                FeatureSignal(
                    0.19,
                    -0.15,
                    0.4
                ),
                FeatureTelemetry(
                    "frost_chandelier#4",
                    mapOf(
                        "channel" to "layer",
                        "intent" to "stabilize",
                        "carrier" to "cycle_4"
                    )
                )
            ),
            FeatureScript(
                "frost_chandelier_script_5",
                scenarioType,
                "Simulated routine 5 for Frost Chandelier",
                listOf(
                    FeatureAction(
                                enhance,
                                0.56,
                                listOf("Frost", "Glint", "Layer"),
                                "enhance frost_chandelier window 0"
                            ),
                            FeatureAction(
                                stabilize,
                                0.24,
                                listOf("Shard"),
                                "stabilize frost_chandelier window 1"
                            ),
                            FeatureAction(
                                archive,
                                0.59,
                                listOf("Veil", "Layer"),
                                "archive frost_chandelier window 2"
                            )
                ),
                FeatureThreshold(
                    0.07,
                    0.76,
                    0.06
                ),
                FeatureSignal(
                    0.2,
                    -0.16,
                    0.47
                ),
                FeatureTelemetry(
                    "frost_chandelier#5",
                    mapOf(
                        "channel" to "glint",
                        "intent" to "observe",
                        "carrier" to "cycle_5"
                    )
                )
            ),
            FeatureScript(
                "frost_chandelier_script_6",
                scenarioType,
                "Simulated routine 6 for Frost Chandelier",
                listOf(
                    FeatureAction(
                                stabilize,
                                0.64,
                                listOf("Layer", "Veil"),
                                "stabilize frost_chandelier window 0"
                            ),
                            FeatureAction(
                                archive,
                                0.24,
                                listOf("Shard", "Layer", "Frost", "Veil", "Glint"),
                                "archive frost_chandelier window 1"
                            ),
                            FeatureAction(
                                evaluate,
                                0.89,
                                listOf("Layer"),
                                "evaluate frost_chandelier window 2"
                            )
                ),
                FeatureThreshold(
                    0.32,
                    0.94,
                    0.15
                ),
                FeatureSignal(
                    0.39,
                    -0.15,
                    0.76
                ),
                FeatureTelemetry(
                    "frost_chandelier#6",
                    mapOf(
                        "channel" to "layer",
                        "intent" to "boost",
                        "carrier" to "cycle_6"
                    )
                )
            ),
            FeatureScript(
                "frost_chandelier_script_7",
                scenarioType,
                "Simulated routine 7 for Frost Chandelier",
                listOf(
                    FeatureAction(
                                archive,
                                0.74,
                                listOf("Glint"),
                                "archive frost_chandelier window 0"
                            ),
                            FeatureAction(
                                evaluate,
                                0.48,
                                listOf("Glint", "Frost", "Layer", "Veil", "Shard"),
                                "evaluate frost_chandelier window 1"
                            ),
                            FeatureAction(
                                enhance,
                                0.56,
                                listOf("Glint", "Layer"),
                                "enhance frost_chandelier window 2"
                            )
                ),
                FeatureThreshold(
                    0.3,
                    0.7,
                    0.17
                ),
                FeatureSignal(
                    0.36,
                    0.15,
                    0.68
                ),
                FeatureTelemetry(
                    "frost_chandelier#7",
                    mapOf(
                        "channel" to "veil",
                        "intent" to "stabilize",
                        "carrier" to "cycle_7"
                    )
                )
            ),
            FeatureScript(
                "frost_chandelier_script_8",
                scenarioType,
                "Simulated routine 8 for Frost Chandelier",
                listOf(
                    FeatureAction(
                                evaluate,
                                0.56,
                                listOf("Veil"),
                                "evaluate frost_chandelier window 0"
                            ),
                            FeatureAction(
                                enhance,
                                0.67,
                                listOf("Layer", "Glint", "Veil"),
                                "enhance frost_chandelier window 1"
                            ),
                            FeatureAction(
                                stabilize,
                                0.61,
                                listOf("Veil", "Layer", "Glint", "Shard"),
                                "stabilize frost_chandelier window 2"
                            )
                ),
                FeatureThreshold(
                    0.21,
                    0.88,
                    0.14
                ),
                FeatureSignal(
                    0.19,
                    0.16,
                    0.55
                ),
                FeatureTelemetry(
                    "frost_chandelier#8",
                    mapOf(
                        "channel" to "layer",
                        "intent" to "stabilize",
                        "carrier" to "cycle_8"
                    )
                )
            ),
            FeatureScript(
                "frost_chandelier_script_9",
                scenarioType,
                "Simulated routine 9 for Frost Chandelier",
                listOf(
                    FeatureAction(
                                enhance,
                                0.56,
                                listOf("Layer", "Shard"),
                                "enhance frost_chandelier window 0"
                            ),
                            FeatureAction(
                                stabilize,
                                0.66,
                                listOf("Layer", "Veil"),
                                "stabilize frost_chandelier window 1"
                            ),
                            FeatureAction(
                                archive,
                                0.29,
                                listOf("Layer", "Glint", "Shard", "Veil"),
                                "archive frost_chandelier window 2"
                            )
                ),
                FeatureThreshold(
                    0.28,
                    0.71,
                    0.42
                ),
                FeatureSignal(
                    0.22,
                    0.07,
                    0.48
                ),
                FeatureTelemetry(
                    "frost_chandelier#9",
                    mapOf(
                        "channel" to "glint",
                        "intent" to "stabilize",
                        "carrier" to "cycle_9"
                    )
                )
            ),
            FeatureScript(
                "frost_chandelier_script_10",
                scenarioType,
                "Simulated routine 10 for Frost Chandelier",
                listOf(
                    FeatureAction(
                                stabilize,
                                0.35,
                                listOf("Frost"),
                                "stabilize frost_chandelier window 0"
                            ),
                            FeatureAction(
                                archive,
                                0.62,
                                listOf("Shard"),
                                "archive frost_chandelier window 1"
                            ),
                            FeatureAction(
                                evaluate,
                                0.65,
                                listOf("Shard", "Layer", "Glint"),
                                "evaluate frost_chandelier window 2"
                            )
                ),
                FeatureThreshold(
                    0.3,
                    0.58,
                    0.11
                ),
                FeatureSignal(
                    0.79,
                    0.03,
                    0.82
                ),
                FeatureTelemetry(
                    "frost_chandelier#10",
                    mapOf(
                        "channel" to "frost",
                        "intent" to "harbor",
                        "carrier" to "cycle_10"
                    )
                )
            ),
            FeatureScript(
                "frost_chandelier_script_11",
                scenarioType,
                "Simulated routine 11 for Frost Chandelier",
                listOf(
                    FeatureAction(
                                archive,
                                0.37,
                                listOf("Shard", "Layer", "Veil", "Frost"),
                                "archive frost_chandelier window 0"
                            ),
                            FeatureAction(
                                evaluate,
                                0.46,
                                listOf("Frost", "Layer", "Glint", "Veil", "Shard"),
                                "evaluate frost_chandelier window 1"
                            ),
                            FeatureAction(
                                enhance,
                                0.74,
                                listOf("Shard"),
                                "enhance frost_chandelier window 2"
                            )
                ),
                FeatureThreshold(
                    0.2,
                    0.86,
                    0.41
                ),
                FeatureSignal(
                    0.69,
                    0.2,
                    0.42
                ),
                FeatureTelemetry(
                    "frost_chandelier#11",
                    mapOf(
                        "channel" to "frost",
                        "intent" to "trace",
                        "carrier" to "cycle_11"
                    )
                )
            )
        )
    }
}
