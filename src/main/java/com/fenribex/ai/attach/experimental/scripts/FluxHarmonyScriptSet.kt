/*
 * Holds a fixed catalogue of twelve FeatureScript records, all tagged with the FLUX_HARMONY
 * scenario type, and hands them out through one shared read-only list. Nothing is computed from
 * input: buildEntries assembles every record from literals, and the entries property runs it the
 * first time anyone reads entries. Each record bundles an id, the type, a description, three
 * FeatureAction steps, a FeatureThreshold, a FeatureSignal and a FeatureTelemetry. The records
 * follow a strict numbering pattern, so the list position, id suffix, telemetry tag and carrier
 * value all line up. Callers need no setup call before reading entries.
 */
package com.fenribex.ai.attach.experimental.scripts

import com.fenribex.ai.attach.core.RedundantScenarioType
import com.fenribex.ai.attach.experimental.FeatureAction
import com.fenribex.ai.attach.experimental.FeatureScript
import com.fenribex.ai.attach.experimental.FeatureSignal
import com.fenribex.ai.attach.experimental.FeatureTelemetry
import com.fenribex.ai.attach.experimental.FeatureThreshold

/**
 * Flux Harmony scripts, built lazily on first access.
 */
object FluxHarmonyScriptSet {

    /**
     * The first read calls buildEntries, and every later read returns that same list instance.
     * Kotlin's default lazy is synchronized, so threads racing on the first access still cause
     * only one build. If the build throws, the exception reaches the caller, nothing is cached,
     * and the next read runs buildEntries again. After a successful build the list never changes,
     * so code comparing or caching entries can rely on identity and on the order staying as
     * written.
     */
    val entries: List<FeatureScript> by lazy { buildEntries() }

    /**
     * Each script gets exactly three actions, and their phases rotate with a period of four.
     * Script 0 uses EVALUATE, ENHANCE, STABILIZE. Script 1 shifts by one to ENHANCE, STABILIZE,
     * ARCHIVE. Script 2 gives STABILIZE, ARCHIVE, EVALUATE and script 3 gives ARCHIVE, EVALUATE,
     * ENHANCE. Script 4 repeats script 0's order, as do 8, and so on; for example, 9 mod 4 = 1, so
     * script 9 matches script 1. Within a script no phase repeats. Each action's text is its
     * lowercased phase, then "flux_harmony window", then its position 0, 1 or 2.
     */
    private fun buildEntries(): List<FeatureScript> {
        // Every record below takes its type from this one local, so all twelve carry FLUX_HARMONY,
        // and changing the value here retags the whole set at once.
        val type = RedundantScenarioType.FLUX_HARMONY
        // List order is the numbering order. The record at index n has id "flux_harmony_script_n",
        // description "Simulated routine n for Flux Harmony", telemetry tag "flux_harmony#n" and
        // carrier "cycle_n". Each action's string list has one to five distinct names drawn from
        // Vibe, Chord, Chord2, Phase and Glide. The telemetry channel is always one of those names
        // in lower case. Across the set the numeric literals stay in narrow bands. Action values
        // run from 0.23 to 0.89. In each threshold the first value is below the second, which runs
        // from 0.56 to 0.94. Only the middle signal value goes negative, from -0.16 to 0.18.
        // Telemetry maps are built with mapOf, so they keep the channel, intent, carrier key
        // order.
        return listOf(
            FeatureScript(
                "flux_harmony_script_0",
                type,
                "Simulated routine 0 for Flux Harmony",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.61,
                        listOf("Vibe"),
                        "evaluate flux_harmony window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.76,
                        listOf("Chord", "Chord2", "Vibe", "Phase", "Glide"),
                        "enhance flux_harmony window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.56,
                        listOf("Chord", "Chord2", "Phase"),
                        "stabilize flux_harmony window 2"
                    )
                ),
                FeatureThreshold(
                    0.34,
                    0.58,
                    0.33
                ),
                FeatureSignal(
                    0.43,
                    -0.16,
                    0.43
                ),
                FeatureTelemetry(
                    "flux_harmony#0",
                    mapOf(
                        "channel" to "chord2",
                        "intent" to "observe",
                        "carrier" to "cycle_0"
                    )
                )
            ),
            FeatureScript(
                "flux_harmony_script_1",
                type,
                "Simulated routine 1 for Flux Harmony",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.81,
                        listOf("Phase"),
                        "enhance flux_harmony window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.89,
                        listOf("Vibe", "Glide", "Chord2", "Phase", "Chord"),
                        "stabilize flux_harmony window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.33,
                        listOf("Phase"),
                        "archive flux_harmony window 2"
                    )
                ),
                FeatureThreshold(
                    0.33,
                    0.94,
                    0.07
                ),
                FeatureSignal(
                    0.49,
                    0.16,
                    0.41
                ),
                FeatureTelemetry(
                    "flux_harmony#1",
                    mapOf(
                        "channel" to "vibe",
                        "intent" to "boost",
                        "carrier" to "cycle_1"
                    )
                )
            ),
            FeatureScript(
                "flux_harmony_script_2",
                type,
                "Simulated routine 2 for Flux Harmony",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.5,
                        listOf("Chord2", "Chord", "Phase", "Vibe"),
                        "stabilize flux_harmony window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.42,
                        listOf("Glide"),
                        "archive flux_harmony window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.74,
                        listOf("Vibe", "Chord"),
                        "evaluate flux_harmony window 2"
                    )
                ),
                FeatureThreshold(
                    0.3,
                    0.62,
                    0.25
                ),
                FeatureSignal(
                    0.84,
                    0.11,
                    0.92
                ),
                FeatureTelemetry(
                    "flux_harmony#2",
                    mapOf(
                        "channel" to "chord",
                        "intent" to "boost",
                        "carrier" to "cycle_2"
                    )
                )
            ),
            FeatureScript(
                "flux_harmony_script_3",
                type,
                "Simulated routine 3 for Flux Harmony",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.77,
                        listOf("Phase"),
                        "archive flux_harmony window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.82,
                        listOf("Glide", "Phase", "Chord2"),
                        "evaluate flux_harmony window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.72,
                        listOf("Glide", "Chord2", "Vibe", "Chord"),
                        "enhance flux_harmony window 2"
                    )
                ),
                FeatureThreshold(
                    0.3,
                    0.82,
                    0.45
                ),
                FeatureSignal(
                    0.69,
                    0.14,
                    0.69
                ),
                FeatureTelemetry(
                    "flux_harmony#3",
                    mapOf(
                        "channel" to "glide",
                        "intent" to "harbor",
                        "carrier" to "cycle_3"
                    )
                )
            ),
            FeatureScript(
                "flux_harmony_script_4",
                type,
                "Simulated routine 4 for Flux Harmony",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.61,
                        listOf("Glide", "Chord2"),
                        "evaluate flux_harmony window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.4,
                        listOf("Phase", "Glide"),
                        "enhance flux_harmony window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.37,
                        listOf("Phase", "Glide", "Chord"),
                        "stabilize flux_harmony window 2"
                    )
                ),
                FeatureThreshold(
                    0.15,
                    0.6,
                    0.09
                ),
                FeatureSignal(
                    0.16,
                    -0.12,
                    0.81
                ),
                FeatureTelemetry(
                    "flux_harmony#4",
                    mapOf(
                        "channel" to "phase",
                        "intent" to "stabilize",
                        "carrier" to "cycle_4"
                    )
                )
            ),
            FeatureScript(
                "flux_harmony_script_5",
                type,
                "Simulated routine 5 for Flux Harmony",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.88,
                        listOf("Glide", "Chord", "Phase"),
                        "enhance flux_harmony window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.6,
                        listOf("Phase"),
                        "stabilize flux_harmony window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.51,
                        listOf("Vibe", "Chord", "Glide"),
                        "archive flux_harmony window 2"
                    )
                ),
                FeatureThreshold(
                    0.06,
                    0.9,
                    0.34
                ),
                FeatureSignal(
                    0.82,
                    -0.06,
                    0.72
                ),
                FeatureTelemetry(
                    "flux_harmony#5",
                    mapOf(
                        "channel" to "vibe",
                        "intent" to "trace",
                        "carrier" to "cycle_5"
                    )
                )
            ),
            FeatureScript(
                "flux_harmony_script_6",
                type,
                "Simulated routine 6 for Flux Harmony",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.87,
                        listOf("Chord2", "Glide", "Phase", "Vibe", "Chord"),
                        "stabilize flux_harmony window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.61,
                        listOf("Phase", "Vibe", "Chord"),
                        "archive flux_harmony window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.74,
                        listOf("Phase", "Glide", "Chord2", "Chord", "Vibe"),
                        "evaluate flux_harmony window 2"
                    )
                ),
                FeatureThreshold(
                    0.11,
                    0.68,
                    0.09
                ),
                FeatureSignal(
                    0.23,
                    0.18,
                    0.65
                ),
                FeatureTelemetry(
                    "flux_harmony#6",
                    mapOf(
                        "channel" to "chord",
                        "intent" to "observe",
                        "carrier" to "cycle_6"
                    )
                )
            ),
            FeatureScript(
                "flux_harmony_script_7",
                type,
                "Simulated routine 7 for Flux Harmony",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.31,
                        listOf("Chord", "Glide", "Phase", "Vibe", "Chord2"),
                        "archive flux_harmony window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.81,
                        listOf("Glide", "Phase", "Chord"),
                        "evaluate flux_harmony window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.86,
                        listOf("Vibe", "Chord2", "Glide", "Chord"),
                        "enhance flux_harmony window 2"
                    )
                ),
                FeatureThreshold(
                    0.16,
                    0.76,
                    0.31
                ),
                FeatureSignal(
                    0.37,
                    0.02,
                    0.86
                ),
                FeatureTelemetry(
                    "flux_harmony#7",
                    mapOf(
                        "channel" to "vibe",
                        "intent" to "observe",
                        "carrier" to "cycle_7"
                    )
                )
            ),
            FeatureScript(
                "flux_harmony_script_8",
                type,
                "Simulated routine 8 for Flux Harmony",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.23,
                        listOf("Vibe"),
                        "evaluate flux_harmony window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.59,
                        listOf("Chord", "Vibe", "Chord2", "Phase"),
                        "enhance flux_harmony window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.58,
                        listOf("Chord", "Chord2"),
                        "stabilize flux_harmony window 2"
                    )
                ),
                FeatureThreshold(
                    0.27,
                    0.57,
                    0.34
                ),
                FeatureSignal(
                    0.53,
                    -0.03,
                    0.84
                ),
                FeatureTelemetry(
                    "flux_harmony#8",
                    mapOf(
                        "channel" to "glide",
                        "intent" to "observe",
                        "carrier" to "cycle_8"
                    )
                )
            ),
            FeatureScript(
                "flux_harmony_script_9",
                type,
                "Simulated routine 9 for Flux Harmony",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.25,
                        listOf("Chord", "Phase", "Glide", "Vibe"),
                        "enhance flux_harmony window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.34,
                        listOf("Chord", "Vibe", "Glide", "Phase"),
                        "stabilize flux_harmony window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.33,
                        listOf("Vibe", "Phase", "Glide"),
                        "archive flux_harmony window 2"
                    )
                ),
                FeatureThreshold(
                    0.21,
                    0.84,
                    0.15
                ),
                FeatureSignal(
                    0.8,
                    0.15,
                    0.74
                ),
                FeatureTelemetry(
                    "flux_harmony#9",
                    mapOf(
                        "channel" to "chord",
                        "intent" to "harbor",
                        "carrier" to "cycle_9"
                    )
                )
            ),
            FeatureScript(
                "flux_harmony_script_10",
                type,
                "Simulated routine 10 for Flux Harmony",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.59,
                        listOf("Vibe", "Phase", "Chord2"),
                        "stabilize flux_harmony window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.35,
                        listOf("Chord2", "Glide", "Chord", "Vibe"),
                        "archive flux_harmony window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.27,
                        listOf("Vibe", "Glide", "Chord", "Phase", "Chord2"),
                        "evaluate flux_harmony window 2"
                    )
                ),
                FeatureThreshold(
                    0.12,
                    0.82,
                    0.13
                ),
                FeatureSignal(
                    0.28,
                    -0.06,
                    0.88
                ),
                FeatureTelemetry(
                    "flux_harmony#10",
                    mapOf(
                        "channel" to "phase",
                        "intent" to "harbor",
                        "carrier" to "cycle_10"
                    )
                )
            ),
            FeatureScript(
                "flux_harmony_script_11",
                type,
                "Simulated routine 11 for Flux Harmony",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.38,
                        listOf("Chord2", "Vibe", "Phase"),
                        "archive flux_harmony window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.76,
                        listOf("Phase", "Chord2", "Vibe"),
                        "evaluate flux_harmony window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.81,
                        listOf("Phase", "Glide"),
                        "enhance flux_harmony window 2"
                    )
                ),
                FeatureThreshold(
                    0.11,
                    0.56,
                    0.09
                ),
                FeatureSignal(
                    0.2,
                    -0.09,
                    0.92
                ),
                FeatureTelemetry(
                    "flux_harmony#11",
                    mapOf(
                        "channel" to "vibe",
                        "intent" to "trace",
                        "carrier" to "cycle_11"
                    )
                )
            )
        )
    }
}
