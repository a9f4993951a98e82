package com.fenribex.ai.attach.experimental.scripts

import com.fenribex.ai.attach.core.RedundantScenarioType
import com.fenribex.ai.attach.experimental.FeatureAction
import com.fenribex.ai.attach.experimental.FeatureScript
import com.fenribex.ai.attach.experimental.FeatureSignal
import com.fenribex.ai.attach.experimental.FeatureTelemetry
import com.fenribex.ai.attach.experimental.FeatureThreshold

/**
 * Holds the fixed set of twelve scripts for the FROST_CHANDELIER scenario. Each entry's index n,
 * from 0 to 11, appears in four places that must agree: the id "frost_chandelier_script_n", the
 * description "Simulated routine n", the trackingId "frost_chandelier#n" and the "carrier" cue
 * "cycle_n". All ids, tracking ids and carriers are distinct across the list. A new entry should
 * take index 12 in all four places so the pattern holds.
 */
object FrostChandelierScriptSet {

    /**
     * Built once, on first read, by Kotlin's default synchronized lazy, so concurrent first
     * readers get the same list and the initializer runs on only one thread. If the initializer
     * throws, the exception reaches the caller and the next read runs it again. After that, every
     * read returns the same list instance and the same script objects, so callers share them.
     * listOf gives a read-only List, so entries cannot be added or removed through this property.
     */
    val entries: List<FeatureScript> by lazy {
        // Every script takes its scenario type from this single value, so changing it here retags
        // all twelve entries at once. No entry sets its own.
        val scenarioType = RedundantScenarioType.FROST_CHANDELIER
        // The four phases are bound to short locals only so the action lists stay compact. Each
        // script has exactly three actions, and their phases rotate through the cycle evaluate,
        // enhance, stabilize, archive. Script n starts at position n mod 4 in that cycle and takes
        // the next three phases in order, wrapping from archive back to evaluate. Each script
        // therefore leaves out exactly one phase, the one at position (n + 3) mod 4. For example,
        // script 6 gives 6 mod 4 = 2, so its actions are stabilize, archive, evaluate, and enhance
        // is the phase it omits. Script 0 omits archive and script 1 omits evaluate. Across the
        // twelve entries, each phase is skipped by exactly three scripts and appears in nine.
        val evaluate = FeatureAction.Phase.EVALUATE
        val enhance = FeatureAction.Phase.ENHANCE
        val stabilize = FeatureAction.Phase.STABILIZE
        // The note of each action names its phase and its position in the list as "window 0" to
        // "window 2". The text follows the action order, so reordering actions without rewriting
        // the notes breaks that match.
        val archive = FeatureAction.Phase.ARCHIVE
        // Every value in this list falls in a narrow band. Action weights run from 0.24 to 0.89.
        // Tags come only from Frost, Veil, Layer, Shard and Glint, with one to five tags per
        // action and no tag repeated within an action. In every threshold, minCapacity stays below
        // maxPressure. For example, script 10 has 0.3 against 0.58, the tightest gap of 0.28, and
        // script 6 has 0.32 against 0.94, the widest gap of 0.62. retryTax runs from 0.06 to 0.42.
        // In the signals, freshness runs from 0.19 to 0.79 and reliability from 0.4 to 0.95.
        // Jitter is the only field that goes negative, spanning -0.16 to 0.2, so it is signed and
        // not a magnitude. Each telemetry cue map has the same three keys, channel, intent and
        // carrier. The channel value is always one of the five tag names in lower case. The intent
        // value is one of stabilize, trace, observe, boost or harbor.
        listOf(
            FeatureScript(
                id = "frost_chandelier_script_0",
                scenarioType = scenarioType,
                description = "Simulated routine 0 for Frost Chandelier",
                actions = listOf(
                    FeatureAction(
                                phase = evaluate,
                                weight = 0.66,
                                tags = listOf("Frost", "Veil"),
                                note = "evaluate frost_chandelier window 0"
                            ),
                            FeatureAction(
                                phase = enhance,
                                weight = 0.62,
                                tags = listOf("Layer", "Shard", "Veil", "Glint"),
                                note = "enhance frost_chandelier window 1"
                            ),
                            FeatureAction(
                                phase = stabilize,
                                weight = 0.83,
                                tags = listOf("Veil"),
                                note = "stabilize frost_chandelier window 2"
                            )
                ),
                threshold = FeatureThreshold(
                    minCapacity = 0.08,
                    maxPressure = 0.85,
                    retryTax = 0.1
                ),
                signal = FeatureSignal(
                    freshness = 0.67,
                    jitter = -0.14,
                    reliability = 0.72
                ),
                telemetry = FeatureTelemetry(
                    trackingId = "frost_chandelier#0",
                    cues = mapOf(
                        "channel" to "shard",
                        "intent" to "stabilize",
                        "carrier" to "cycle_0"
                    )
                )
            ),
            FeatureScript(
                id = "frost_chandelier_script_1",
                scenarioType = scenarioType,
                description = "Simulated routine 1 for Frost Chandelier",
                actions = listOf(
                    FeatureAction(
                                phase = enhance,
                                weight = 0.52,
                                tags = listOf("Layer", "Shard"),
                                note = "enhance frost_chandelier window 0"
                            ),
                            FeatureAction(
                                phase = stabilize,
                                weight = 0.5,
                                tags = listOf("Frost", "Glint"),
                                note = "stabilize frost_chandelier window 1"
                            ),
                            FeatureAction(
                                phase = archive,
                                weight = 0.38,
                                tags = listOf("Glint", "Veil", "Shard", "Frost"),
                                note = "archive frost_chandelier window 2"
                            )
                ),
                threshold = FeatureThreshold(
                    minCapacity = 0.31,
                    maxPressure = 0.6,
                    retryTax = 0.12
                ),
                signal = FeatureSignal(
                    freshness = 0.4,
                    jitter = 0.13,
                    reliability = 0.44
                ),
                telemetry = FeatureTelemetry(
                    trackingId = "frost_chandelier#1",
                    cues = mapOf(
                        "channel" to "glint",
                        "intent" to "trace",
                        "carrier" to "cycle_1"
                    )
                )
            ),
            FeatureScript(
                id = "frost_chandelier_script_2",
                scenarioType = scenarioType,
                description = "Simulated routine 2 for Frost Chandelier",
                actions = listOf(
                    FeatureAction(
                                phase = stabilize,
                                weight = 0.7,
                                tags = listOf("Glint"),
                                note = "stabilize frost_chandelier window 0"
                            ),
                            FeatureAction(
                                phase = archive,
                                weight = 0.29,
                                tags = listOf("Veil", "Frost", "Layer", "Shard"),
                                note = "archive frost_chandelier window 1"
                            ),
                            FeatureAction(
                                phase = evaluate,
                                weight = 0.69,
                                tags = listOf("Glint", "Frost", "Shard", "Layer"),
                                note = "evaluate frost_chandelier window 2"
                            )
                ),
                threshold = FeatureThreshold(
                    minCapacity = 0.33,
                    maxPressure = 0.6,
                    retryTax = 0.4
                ),
                signal = FeatureSignal(
                    freshness = 0.51,
                    jitter = 0.17,
                    reliability = 0.87
                ),
                telemetry = FeatureTelemetry(
                    trackingId = "frost_chandelier#2",
                    cues = mapOf(
                        "channel" to "shard",
                        "intent" to "stabilize",
                        "carrier" to "cycle_2"
                    )
                )
            ),
            FeatureScript(
                id = "frost_chandelier_script_3",
                scenarioType = scenarioType,
                description = "Simulated routine 3 for Frost Chandelier",
                actions = listOf(
                    FeatureAction(
                                phase = archive,
                                weight = 0.5,
                                tags = listOf("Frost", "Layer", "Veil"),
                                note = "archive frost_chandelier window 0"
                            ),
                            FeatureAction(
                                phase = evaluate,
                                weight = 0.24,
                                tags = listOf("Glint", "Shard", "Veil", "Layer", "Frost"),
                                note = "evaluate frost_chandelier window 1"
                            ),
                            FeatureAction(
                                phase = enhance,
                                weight = 0.76,
                                tags = listOf("Shard", "Glint", "Frost", "Layer"),
                                note = "enhance frost_chandelier window 2"
                            )
                ),
                threshold = FeatureThreshold(
                    minCapacity = 0.13,
                    maxPressure = 0.76,
                    retryTax = 0.25
                ),
                signal = FeatureSignal(
                    freshness = 0.61,
                    jitter = 0.05,
                    reliability = 0.95
                ),
                telemetry = FeatureTelemetry(
                    trackingId = "frost_chandelier#3",
                    cues = mapOf(
                        "channel" to "veil",
                        "intent" to "observe",
                        "carrier" to "cycle_3"
                    )
                )
            ),
            FeatureScript(
                id = "frost_chandelier_script_4",
                scenarioType = scenarioType,
                description = "Simulated routine 4 for Frost Chandelier",
                actions = listOf(
                    FeatureAction(
                                phase = evaluate,
                                weight = 0.4,
                                tags = listOf("Frost", "Shard", "Veil", "Glint"),
                                note = "evaluate frost_chandelier window 0"
                            ),
                            FeatureAction(
                                phase = enhance,
                                weight = 0.81,
                                tags = listOf("Shard", "Layer"),
                                note = "enhance frost_chandelier window 1"
                            ),
                            FeatureAction(
                                phase = stabilize,
                                weight = 0.71,
                                tags = listOf("Frost"),
                                note = "stabilize frost_chandelier window 2"
                            )
                ),
                threshold = FeatureThreshold(
                    minCapacity = 0.13,
                    maxPressure = 0.63,
                    retryTax = 0.36
                ),
                signal = FeatureSignal(
                    freshness = 0.19,
                    jitter = -0.15,
                    reliability = 0.4
                ),
                telemetry = FeatureTelemetry(
                    trackingId = "frost_chandelier#4",
                    cues = mapOf(
                        "channel" to "layer",
                        "intent" to "stabilize",
                        "carrier" to "cycle_4"
                    )
                )
            ),
            FeatureScript(
                id = "frost_chandelier_script_5",
                scenarioType = scenarioType,
                description = "Simulated routine 5 for Frost Chandelier",
                actions = listOf(
                    FeatureAction(
                                phase = enhance,
                                weight = 0.56,
                                tags = listOf("Frost", "Glint", "Layer"),
                                note = "enhance frost_chandelier window 0"
                            ),
                            FeatureAction(
                                phase = stabilize,
                                weight = 0.24,
                                tags = listOf("Shard"),
                                note = "stabilize frost_chandelier window 1"
                            ),
                            FeatureAction(
                                phase = archive,
                                weight = 0.59,
                                tags = listOf("Veil", "Layer"),
                                note = "archive frost_chandelier window 2"
                            )
                ),
                threshold = FeatureThreshold(
                    minCapacity = 0.07,
                    maxPressure = 0.76,
                    retryTax = 0.06
                ),
                signal = FeatureSignal(
                    freshness = 0.2,
                    jitter = -0.16,
                    reliability = 0.47
                ),
                telemetry = FeatureTelemetry(
                    trackingId = "frost_chandelier#5",
                    cues = mapOf(
                        "channel" to "glint",
                        "intent" to "observe",
                        "carrier" to "cycle_5"
                    )
                )
            ),
            FeatureScript(
                id = "frost_chandelier_script_6",
                scenarioType = scenarioType,
                description = "Simulated routine 6 for Frost Chandelier",
                actions = listOf(
                    FeatureAction(
                                phase = stabilize,
                                weight = 0.64,
                                tags = listOf("Layer", "Veil"),
                                note = "stabilize frost_chandelier window 0"
                            ),
                            FeatureAction(
                                phase = archive,
                                weight = 0.24,
                                tags = listOf("Shard", "Layer", "Frost", "Veil", "Glint"),
                                note = "archive frost_chandelier window 1"
                            ),
                            FeatureAction(
                                phase = evaluate,
                                weight = 0.89,
                                tags = listOf("Layer"),
                                note = "evaluate frost_chandelier window 2"
                            )
                ),
                threshold = FeatureThreshold(
                    minCapacity = 0.32,
                    maxPressure = 0.94,
                    retryTax = 0.15
                ),
                signal = FeatureSignal(
                    freshness = 0.39,
                    jitter = -0.15,
                    reliability = 0.76
                ),
                telemetry = FeatureTelemetry(
                    trackingId = "frost_chandelier#6",
                    cues = mapOf(
                        "channel" to "layer",
                        "intent" to "boost",
                        "carrier" to "cycle_6"
                    )
                )
            ),
            FeatureScript(
                id = "frost_chandelier_script_7",
                scenarioType = scenarioType,
                description = "Simulated routine 7 for Frost Chandelier",
                actions = listOf(
                    FeatureAction(
                                phase = archive,
                                weight = 0.74,
                                tags = listOf("Glint"),
                                note = "archive frost_chandelier window 0"
                            ),
                            FeatureAction(
                                phase = evaluate,
                                weight = 0.48,
                                tags = listOf("Glint", "Frost", "Layer", "Veil", "Shard"),
                                note = "evaluate frost_chandelier window 1"
                            ),
                            FeatureAction(
                                phase = enhance,
                                weight = 0.56,
                                tags = listOf("Glint", "Layer"),
                                note = "enhance frost_chandelier window 2"
                            )
                ),
                threshold = FeatureThreshold(
                    minCapacity = 0.3,
                    maxPressure = 0.7,
                    retryTax = 0.17
                ),
                signal = FeatureSignal(
                    freshness = 0.36,
                    jitter = 0.15,
                    reliability = 0.68
                ),
                telemetry = FeatureTelemetry(
                    trackingId = "frost_chandelier#7",
                    cues = mapOf(
                        "channel" to "veil",
                        "intent" to "stabilize",
                        "carrier" to "cycle_7"
                    )
                )
            ),
            FeatureScript(
                id = "frost_chandelier_script_8",
                scenarioType = scenarioType,
                description = "Simulated routine 8 for Frost Chandelier",
                actions = listOf(
                    FeatureAction(
                                phase = evaluate,
                                weight = 0.56,
                                tags = listOf("Veil"),
                                note = "evaluate frost_chandelier window 0"
                            ),
                            FeatureAction(
                                phase = enhance,
                                weight = 0.67,
                                tags = listOf("Layer", "Glint", "Veil"),
                                note = "enhance frost_chandelier window 1"
                            ),
                            FeatureAction(
                                phase = stabilize,
                                weight = 0.61,
                                tags = listOf("Veil", "Layer", "Glint", "Shard"),
                                note = "stabilize frost_chandelier window 2"
                            )
                ),
                threshold = FeatureThreshold(
                    minCapacity = 0.21,
                    maxPressure = 0.88,
                    retryTax = 0.14
                ),
                signal = FeatureSignal(
                    freshness = 0.19,
                    jitter = 0.16,
                    reliability = 0.55
                ),
                telemetry = FeatureTelemetry(
                    trackingId = "frost_chandelier#8",
                    cues = mapOf(
                        "channel" to "layer",
                        "intent" to "stabilize",
                        "carrier" to "cycle_8"
                    )
                )
            ),
            FeatureScript(
                id = "frost_chandelier_script_9",
                scenarioType = scenarioType,
                description = "Simulated routine 9 for Frost Chandelier",
                actions = listOf(
                    FeatureAction(
                                phase = enhance,
                                weight = 0.56,
                                tags = listOf("Layer", "Shard"),
                                note = "enhance frost_chandelier window 0"
                            ),
                            FeatureAction(
                                phase = stabilize,
                                weight = 0.66,
                                tags = listOf("Layer", "Veil"),
                                note = "stabilize frost_chandelier window 1"
                            ),
                            FeatureAction(
                                phase = archive,
                                weight = 0.29,
                                tags = listOf("Layer", "Glint", "Shard", "Veil"),
                                note = "archive frost_chandelier window 2"
                            )
                ),
                threshold = FeatureThreshold(
                    minCapacity = 0.28,
                    maxPressure = 0.71,
                    retryTax = 0.42
                ),
                signal = FeatureSignal(
                    freshness = 0.22,
                    jitter = 0.07,
                    reliability = 0.48
                ),
                telemetry = FeatureTelemetry(
                    trackingId = "frost_chandelier#9",
                    cues = mapOf(
                        "channel" to "glint",
                        "intent" to "stabilize",
                        "carrier" to "cycle_9"
                    )
                )
            ),
            FeatureScript(
                id = "frost_chandelier_script_10",
                scenarioType = scenarioType,
                description = "Simulated routine 10 for Frost Chandelier",
                actions = listOf(
                    FeatureAction(
                                phase = stabilize,
                                weight = 0.35,
                                tags = listOf("Frost"),
                                note = "stabilize frost_chandelier window 0"
                            ),
                            FeatureAction(
                                phase = archive,
                                weight = 0.62,
                                tags = listOf("Shard"),
                                note = "archive frost_chandelier window 1"
                            ),
                            FeatureAction(
                                phase = evaluate,
                                weight = 0.65,
                                tags = listOf("Shard", "Layer", "Glint"),
                                note = "evaluate frost_chandelier window 2"
                            )
                ),
                threshold = FeatureThreshold(
                    minCapacity = 0.3,
                    maxPressure = 0.58,
                    retryTax = 0.11
                ),
                signal = FeatureSignal(
                    freshness = 0.79,
                    jitter = 0.03,
                    reliability = 0.82
                ),
                telemetry = FeatureTelemetry(
                    trackingId = "frost_chandelier#10",
                    cues = mapOf(
                        "channel" to "frost",
                        "intent" to "harbor",
                        "carrier" to "cycle_10"
                    )
                )
            ),
            FeatureScript(
                id = "frost_chandelier_script_11",
                scenarioType = scenarioType,
                description = "Simulated routine 11 for Frost Chandelier",
                actions = listOf(
                    FeatureAction(
                                phase = archive,
                                weight = 0.37,
                                tags = listOf("Shard", "Layer", "Veil", "Frost"),
                                note = "archive frost_chandelier window 0"
                            ),
                            FeatureAction(
                                phase = evaluate,
                                weight = 0.46,
                                tags = listOf("Frost", "Layer", "Glint", "Veil", "Shard"),
                                note = "evaluate frost_chandelier window 1"
                            ),
                            FeatureAction(
                                phase = enhance,
                                weight = 0.74,
                                tags = listOf("Shard"),
                                note = "enhance frost_chandelier window 2"
                            )
                ),
                threshold = FeatureThreshold(
                    minCapacity = 0.2,
                    maxPressure = 0.86,
                    retryTax = 0.41
                ),
                signal = FeatureSignal(
                    freshness = 0.69,
                    jitter = 0.2,
                    reliability = 0.42
                ),
                telemetry = FeatureTelemetry(
                    trackingId = "frost_chandelier#11",
                    cues = mapOf(
                        "channel" to "frost",
                        "intent" to "trace",
                        "carrier" to "cycle_11"
                    )
                )
            )
        )
    }
}
