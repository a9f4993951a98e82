/*
 * Supplies a fixed catalogue of twelve FeatureScript records, all tagged
 * RedundantScenarioType.PRISM_SHAPER and built from literal values only, with no input, randomness
 * or computation. The catalogue is built lazily on first access and reused afterwards. Each record
 * nests three FeatureAction steps, one FeatureThreshold, one FeatureSignal and one
 * FeatureTelemetry, so a reader walks script, then actions, then the numeric triples and telemetry
 * tags. Its identifiers follow a strict numbering pattern that is kept by hand rather than
 * checked.
 */
package com.fenribex.ai.attach.experimental.scripts

import com.fenribex.ai.attach.core.RedundantScenarioType
import com.fenribex.ai.attach.experimental.FeatureAction
import com.fenribex.ai.attach.experimental.FeatureScript
import com.fenribex.ai.attach.experimental.FeatureSignal
import com.fenribex.ai.attach.experimental.FeatureTelemetry
import com.fenribex.ai.attach.experimental.FeatureThreshold

/**
 * A singleton holding no mutable state, so every caller sees the same entries list and the same
 * FeatureScript objects inside it. Adding a script means appending one more FeatureScript literal.
 * Its id suffix, description number, telemetry id and carrier suffix should all use the same next
 * index (twelve here, since the last is eleven), because nothing here derives or validates them.
 * For example, script 5 uses "prism_shaper_script_5", "Simulated routine 5", "prism_shaper#5" and
 * "cycle_5".
 */
object PrismShaperScriptSet {
    /**
     * Built by the lazy delegate's default synchronized mode, so the list is created once, on the
     * first read from any thread, and later reads return that same instance. listOf gives a
     * read-only List view, so callers cannot add or remove scripts through it. The ids are unique
     * only by the hand-kept pattern, and duplicates would not be rejected. Each script has exactly
     * three actions whose phases rotate through EVALUATE, ENHANCE, STABILIZE, ARCHIVE. Script n
     * starts at position n mod 4 and takes the next two in cyclic order, so script 2 gets
     * STABILIZE, ARCHIVE, EVALUATE and script 3 gets ARCHIVE, EVALUATE, ENHANCE.
     */
    val entries: List<FeatureScript> by lazy {
        // Order in this list is the order callers iterate, and index i holds
        // "prism_shaper_script_i". Inside each action, the label pairs the lowercase phase name
        // with "window" and the action's position, 0 to 2. Its tag list holds one to five distinct
        // names from Shard, Prism, Glimmer, Blend and Split. Across all thresholds, the first
        // value lies between 0.08 and 0.33 and stays below the second, which lies between 0.64 and
        // 0.94. In each FeatureSignal, the middle value is negative in nine of the twelve scripts
        // (for example -0.19 in script 6), so code reading it must accept values below zero. Each
        // telemetry map keeps the insertion order channel, intent, carrier, as mapOf does. The
        // channel value is always one of the tag names in lowercase.
        listOf(
            FeatureScript(
                "prism_shaper_script_0",
                RedundantScenarioType.PRISM_SHAPER,
                "Simulated routine 0 for Prism Shaper",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.31,
                        listOf("Shard"),
                        "evaluate prism_shaper window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.75,
                        listOf("Prism"),
                        "enhance prism_shaper window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.78,
                        listOf("Shard", "Glimmer"),
                        "stabilize prism_shaper window 2"
                    )
                ),
                FeatureThreshold(
                    0.13,
                    0.77,
                    0.15
                ),
                FeatureSignal(
                    0.66,
                    0.01,
                    0.94
                ),
                FeatureTelemetry(
                    "prism_shaper#0",
                    mapOf(
                        "channel" to "shard",
                        "intent" to "observe",
                        "carrier" to "cycle_0"
                    )
                )
            ),
            FeatureScript(
                "prism_shaper_script_1",
                RedundantScenarioType.PRISM_SHAPER,
                "Simulated routine 1 for Prism Shaper",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.38,
                        listOf("Blend", "Glimmer", "Split", "Shard"),
                        "enhance prism_shaper window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.25,
                        listOf("Shard"),
                        "stabilize prism_shaper window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.55,
                        listOf("Glimmer", "Prism", "Blend", "Shard"),
                        "archive prism_shaper window 2"
                    )
                ),
                FeatureThreshold(
                    0.13,
                    0.74,
                    0.29
                ),
                FeatureSignal(
                    0.32,
                    0.06,
                    0.79
                ),
                FeatureTelemetry(
                    "prism_shaper#1",
                    mapOf(
                        "channel" to "glimmer",
                        "intent" to "stabilize",
                        "carrier" to "cycle_1"
                    )
                )
            ),
            FeatureScript(
                "prism_shaper_script_2",
                RedundantScenarioType.PRISM_SHAPER,
                "Simulated routine 2 for Prism Shaper",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.72,
                        listOf("Blend", "Shard"),
                        "stabilize prism_shaper window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.47,
                        listOf("Blend", "Prism", "Shard", "Glimmer", "Split"),
                        "archive prism_shaper window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.57,
                        listOf("Blend", "Prism"),
                        "evaluate prism_shaper window 2"
                    )
                ),
                FeatureThreshold(
                    0.15,
                    0.79,
                    0.23
                ),
                FeatureSignal(
                    0.76,
                    -0.16,
                    0.67
                ),
                FeatureTelemetry(
                    "prism_shaper#2",
                    mapOf(
                        "channel" to "blend",
                        "intent" to "boost",
                        "carrier" to "cycle_2"
                    )
                )
            ),
            FeatureScript(
                "prism_shaper_script_3",
                RedundantScenarioType.PRISM_SHAPER,
                "Simulated routine 3 for Prism Shaper",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.81,
                        listOf("Split", "Shard", "Blend", "Prism"),
                        "archive prism_shaper window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.33,
                        listOf("Split", "Prism"),
                        "evaluate prism_shaper window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.81,
                        listOf("Shard", "Glimmer", "Blend"),
                        "enhance prism_shaper window 2"
                    )
                ),
                FeatureThreshold(
                    0.33,
                    0.92,
                    0.44
                ),
                FeatureSignal(
                    0.57,
                    -0.17,
                    0.95
                ),
                FeatureTelemetry(
                    "prism_shaper#3",
                    mapOf(
                        "channel" to "split",
                        "intent" to "observe",
                        "carrier" to "cycle_3"
                    )
                )
            ),
            FeatureScript(
                "prism_shaper_script_4",
                RedundantScenarioType.PRISM_SHAPER,
                "Simulated routine 4 for Prism Shaper",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.81,
                        listOf("Prism", "Blend", "Glimmer"),
                        "evaluate prism_shaper window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.45,
                        listOf("Glimmer", "Prism"),
                        "enhance prism_shaper window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.69,
                        listOf("Split", "Glimmer", "Prism", "Shard", "Blend"),
                        "stabilize prism_shaper window 2"
                    )
                ),
                FeatureThreshold(
                    0.22,
                    0.83,
                    0.23
                ),
                FeatureSignal(
                    0.2,
                    0.01,
                    0.52
                ),
                FeatureTelemetry(
                    "prism_shaper#4",
                    mapOf(
                        "channel" to "glimmer",
                        "intent" to "observe",
                        "carrier" to "cycle_4"
                    )
                )
            ),
            FeatureScript(
                "prism_shaper_script_5",
                RedundantScenarioType.PRISM_SHAPER,
                "Simulated routine 5 for Prism Shaper",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.65,
                        listOf("Prism"),
                        "enhance prism_shaper window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.54,
                        listOf("Blend", "Shard", "Split", "Prism"),
                        "stabilize prism_shaper window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.5,
                        listOf("Blend"),
                        "archive prism_shaper window 2"
                    )
                ),
                FeatureThreshold(
                    0.17,
                    0.64,
                    0.26
                ),
                FeatureSignal(
                    0.4,
                    -0.1,
                    0.93
                ),
                FeatureTelemetry(
                    "prism_shaper#5",
                    mapOf(
                        "channel" to "shard",
                        "intent" to "stabilize",
                        "carrier" to "cycle_5"
                    )
                )
            ),
            FeatureScript(
                "prism_shaper_script_6",
                RedundantScenarioType.PRISM_SHAPER,
                "Simulated routine 6 for Prism Shaper",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.32,
                        listOf("Prism", "Split", "Shard", "Blend", "Glimmer"),
                        "stabilize prism_shaper window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.62,
                        listOf("Shard", "Split", "Blend"),
                        "archive prism_shaper window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.62,
                        listOf("Shard", "Prism", "Glimmer", "Split"),
                        "evaluate prism_shaper window 2"
                    )
                ),
                FeatureThreshold(
                    0.15,
                    0.77,
                    0.13
                ),
                FeatureSignal(
                    0.7,
                    -0.19,
                    0.75
                ),
                FeatureTelemetry(
                    "prism_shaper#6",
                    mapOf(
                        "channel" to "prism",
                        "intent" to "boost",
                        "carrier" to "cycle_6"
                    )
                )
            ),
            FeatureScript(
                "prism_shaper_script_7",
                RedundantScenarioType.PRISM_SHAPER,
                "Simulated routine 7 for Prism Shaper",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.2,
                        listOf("Blend", "Shard", "Prism", "Glimmer"),
                        "archive prism_shaper window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.9,
                        listOf("Blend", "Split", "Glimmer", "Shard", "Prism"),
                        "evaluate prism_shaper window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.6,
                        listOf("Prism", "Blend", "Split"),
                        "enhance prism_shaper window 2"
                    )
                ),
                FeatureThreshold(
                    0.18,
                    0.79,
                    0.41
                ),
                FeatureSignal(
                    0.56,
                    -0.16,
                    0.79
                ),
                FeatureTelemetry(
                    "prism_shaper#7",
                    mapOf(
                        "channel" to "prism",
                        "intent" to "trace",
                        "carrier" to "cycle_7"
                    )
                )
            ),
            FeatureScript(
                "prism_shaper_script_8",
                RedundantScenarioType.PRISM_SHAPER,
                "Simulated routine 8 for Prism Shaper",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.48,
                        listOf("Blend", "Shard", "Split", "Prism"),
                        "evaluate prism_shaper window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.34,
                        listOf("Blend", "Prism", "Split"),
                        "enhance prism_shaper window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.67,
                        listOf("Glimmer", "Split", "Shard"),
                        "stabilize prism_shaper window 2"
                    )
                ),
                FeatureThreshold(
                    0.2,
                    0.88,
                    0.34
                ),
                FeatureSignal(
                    0.6,
                    -0.15,
                    0.68
                ),
                FeatureTelemetry(
                    "prism_shaper#8",
                    mapOf(
                        "channel" to "prism",
                        "intent" to "harbor",
                        "carrier" to "cycle_8"
                    )
                )
            ),
            FeatureScript(
                "prism_shaper_script_9",
                RedundantScenarioType.PRISM_SHAPER,
                "Simulated routine 9 for Prism Shaper",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.28,
                        listOf("Blend", "Prism", "Split"),
                        "enhance prism_shaper window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.45,
                        listOf("Split", "Shard", "Blend", "Glimmer"),
                        "stabilize prism_shaper window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.29,
                        listOf("Blend"),
                        "archive prism_shaper window 2"
                    )
                ),
                FeatureThreshold(
                    0.26,
                    0.94,
                    0.26
                ),
                FeatureSignal(
                    0.1,
                    -0.12,
                    0.77
                ),
                FeatureTelemetry(
                    "prism_shaper#9",
                    mapOf(
                        "channel" to "blend",
                        "intent" to "trace",
                        "carrier" to "cycle_9"
                    )
                )
            ),
            FeatureScript(
                "prism_shaper_script_10",
                RedundantScenarioType.PRISM_SHAPER,
                "Simulated routine 10 for Prism Shaper",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.82,
                        listOf("Split", "Shard", "Prism", "Blend"),
                        "stabilize prism_shaper window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.24,
                        listOf("Blend", "Split", "Prism"),
                        "archive prism_shaper window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.5,
                        listOf("Prism", "Blend", "Split"),
                        "evaluate prism_shaper window 2"
                    )
                ),
                FeatureThreshold(
                    0.29,
                    0.92,
                    0.13
                ),
                FeatureSignal(
                    0.88,
                    -0.05,
                    0.91
                ),
                FeatureTelemetry(
                    "prism_shaper#10",
                    mapOf(
                        "channel" to "prism",
                        "intent" to "harbor",
                        "carrier" to "cycle_10"
                    )
                )
            ),
            FeatureScript(
                "prism_shaper_script_11",
                RedundantScenarioType.PRISM_SHAPER,
                "Simulated routine 11 for Prism Shaper",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.47,
                        listOf("Glimmer", "Blend", "Split", "Prism"),
                        "archive prism_shaper window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.21,
                        listOf("Glimmer", "Prism", "Shard", "Blend"),
                        "evaluate prism_shaper window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.75,
                        listOf("Glimmer"),
                        "enhance prism_shaper window 2"
                    )
                ),
                FeatureThreshold(
                    0.08,
                    0.89,
                    0.34
                ),
                FeatureSignal(
                    0.25,
                    -0.17,
                    0.86
                ),
                FeatureTelemetry(
                    "prism_shaper#11",
                    mapOf(
                        "channel" to "split",
                        "intent" to "boost",
                        "carrier" to "cycle_11"
                    )
                )
            )
        )
    }
}
