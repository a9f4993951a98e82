package com.fenribex.ai.attach.experimental.scripts

import com.fenribex.ai.attach.core.RedundantScenarioType
import com.fenribex.ai.attach.experimental.FeatureAction
import com.fenribex.ai.attach.experimental.FeatureScript
import com.fenribex.ai.attach.experimental.FeatureSignal
import com.fenribex.ai.attach.experimental.FeatureTelemetry
import com.fenribex.ai.attach.experimental.FeatureThreshold

/**
 * Holds the twelve fixed Prism Shaper scripts. Several naming rules are kept only by hand, so a
 * new or reordered entry has to follow them. The position in the list equals the number in the id
 * "prism_shaper_script_N", in the telemetry identifier "prism_shaper#N" and in the carrier
 * "cycle_N", so entries[5] is prism_shaper_script_5 with prism_shaper#5. Every entry has relatedTo
 * set to PRISM_SHAPER and exactly three actions. The window number in each action's notes matches
 * that action's position in its list (0, 1, 2). Each action's phase is the lower-case verb its
 * notes start with. The three phases follow the cycle EVALUATE, ENHANCE, STABILIZE, ARCHIVE. The
 * first phase is picked by the entry's index modulo 4. For example, index 6 gives 6 mod 4 = 2, so
 * script 6 runs STABILIZE, ARCHIVE, EVALUATE, and index 9 gives 1, so it runs ENHANCE, STABILIZE,
 * ARCHIVE.
 */
object PrismShaperScriptSet {
    /**
     * The list is built on first read of entries, not when the object is loaded. Kotlin's default
     * lazy mode is synchronized, so threads that race on that first read all get the same list
     * instance. listOf gives a read-only List, so callers cannot add or remove scripts through
     * entries; any change has to be made here. An exception thrown by a constructor below would
     * surface at that first read, and the next read would try the initializer again.
     */
    val entries: List<FeatureScript> by lazy {
        // Value ranges seen across these entries: magnitudes lie between 0.2 and 0.9. Tolerances
        // lie between 0.13 and 0.44. In every threshold, lowerBound is below upperBound. Variance
        // is negative in most entries, down to -0.19, so code reading these values must not expect
        // it to be non-negative. An entry's intensity is not kept inside its own bounds. Script 9
        // has intensity 0.1 with a lowerBound of 0.26, and script 4 has 0.2 against 0.22. Window
        // tags come only from Shard, Prism, Glimmer, Blend and Split. They are written
        // capitalized, while the telemetry channel values use the same words in lower case. Each
        // tag list holds one to five tags, with no tag repeated inside one list. The ids are
        // unique, so looking a script up by id finds at most one.
        listOf(
            FeatureScript(
                id = "prism_shaper_script_0",
                relatedTo = RedundantScenarioType.PRISM_SHAPER,
                notes = "Simulated routine 0 for Prism Shaper",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        magnitude = 0.31,
                        windowTags = listOf("Shard"),
                        notes = "evaluate prism_shaper window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        magnitude = 0.75,
                        windowTags = listOf("Prism"),
                        notes = "enhance prism_shaper window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        magnitude = 0.78,
                        windowTags = listOf("Shard", "Glimmer"),
                        notes = "stabilize prism_shaper window 2"
                    )
                ),
                thresholds = FeatureThreshold(
                    lowerBound = 0.13,
                    upperBound = 0.77,
                    tolerance = 0.15
                ),
                signal = FeatureSignal(
                    intensity = 0.66,
                    variance = 0.01,
                    coherence = 0.94
                ),
                telemetry = FeatureTelemetry(
                    identifier = "prism_shaper#0",
                    metadata = mapOf(
                        "channel" to "shard",
                        "intent" to "observe",
                        "carrier" to "cycle_0"
                    )
                )
            ),
            FeatureScript(
                id = "prism_shaper_script_1",
                relatedTo = RedundantScenarioType.PRISM_SHAPER,
                notes = "Simulated routine 1 for Prism Shaper",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        magnitude = 0.38,
                        windowTags = listOf("Blend", "Glimmer", "Split", "Shard"),
                        notes = "enhance prism_shaper window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        magnitude = 0.25,
                        windowTags = listOf("Shard"),
                        notes = "stabilize prism_shaper window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        magnitude = 0.55,
                        windowTags = listOf("Glimmer", "Prism", "Blend", "Shard"),
                        notes = "archive prism_shaper window 2"
                    )
                ),
                thresholds = FeatureThreshold(
                    lowerBound = 0.13,
                    upperBound = 0.74,
                    tolerance = 0.29
                ),
                signal = FeatureSignal(
                    intensity = 0.32,
                    variance = 0.06,
                    coherence = 0.79
                ),
                telemetry = FeatureTelemetry(
                    identifier = "prism_shaper#1",
                    metadata = mapOf(
                        "channel" to "glimmer",
                        "intent" to "stabilize",
                        "carrier" to "cycle_1"
                    )
                )
            ),
            FeatureScript(
                id = "prism_shaper_script_2",
                relatedTo = RedundantScenarioType.PRISM_SHAPER,
                notes = "Simulated routine 2 for Prism Shaper",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        magnitude = 0.72,
                        windowTags = listOf("Blend", "Shard"),
                        notes = "stabilize prism_shaper window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        magnitude = 0.47,
                        windowTags = listOf("Blend", "Prism", "Shard", "Glimmer", "Split"),
                        notes = "archive prism_shaper window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        magnitude = 0.57,
                        windowTags = listOf("Blend", "Prism"),
                        notes = "evaluate prism_shaper window 2"
                    )
                ),
                thresholds = FeatureThreshold(
                    lowerBound = 0.15,
                    upperBound = 0.79,
                    tolerance = 0.23
                ),
                signal = FeatureSignal(
                    intensity = 0.76,
                    variance = -0.16,
                    coherence = 0.67
                ),
                telemetry = FeatureTelemetry(
                    identifier = "prism_shaper#2",
                    metadata = mapOf(
                        "channel" to "blend",
                        "intent" to "boost",
                        "carrier" to "cycle_2"
                    )
                )
            ),
            FeatureScript(
                id = "prism_shaper_script_3",
                relatedTo = RedundantScenarioType.PRISM_SHAPER,
                notes = "Simulated routine 3 for Prism Shaper",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        magnitude = 0.81,
                        windowTags = listOf("Split", "Shard", "Blend", "Prism"),
                        notes = "archive prism_shaper window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        magnitude = 0.33,
                        windowTags = listOf("Split", "Prism"),
                        notes = "evaluate prism_shaper window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        magnitude = 0.81,
                        windowTags = listOf("Shard", "Glimmer", "Blend"),
                        notes = "enhance prism_shaper window 2"
                    )
                ),
                thresholds = FeatureThreshold(
                    lowerBound = 0.33,
                    upperBound = 0.92,
                    tolerance = 0.44
                ),
                signal = FeatureSignal(
                    intensity = 0.57,
                    variance = -0.17,
                    coherence = 0.95
                ),
                telemetry = FeatureTelemetry(
                    identifier = "prism_shaper#3",
                    metadata = mapOf(
                        "channel" to "split",
                        "intent" to "observe",
                        "carrier" to "cycle_3"
                    )
                )
            ),
            FeatureScript(
                id = "prism_shaper_script_4",
                relatedTo = RedundantScenarioType.PRISM_SHAPER,
                notes = "Simulated routine 4 for Prism Shaper",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        magnitude = 0.81,
                        windowTags = listOf("Prism", "Blend", "Glimmer"),
                        notes = "evaluate prism_shaper window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        magnitude = 0.45,
                        windowTags = listOf("Glimmer", "Prism"),
                        notes = "enhance prism_shaper window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        magnitude = 0.69,
                        windowTags = listOf("Split", "Glimmer", "Prism", "Shard", "Blend"),
                        notes = "stabilize prism_shaper window 2"
                    )
                ),
                thresholds = FeatureThreshold(
                    lowerBound = 0.22,
                    upperBound = 0.83,
                    tolerance = 0.23
                ),
                signal = FeatureSignal(
                    intensity = 0.2,
                    variance = 0.01,
                    coherence = 0.52
                ),
                telemetry = FeatureTelemetry(
                    identifier = "prism_shaper#4",
                    metadata = mapOf(
                        "channel" to "glimmer",
                        "intent" to "observe",
                        "carrier" to "cycle_4"
                    )
                )
            ),
            FeatureScript(
                id = "prism_shaper_script_5",
                relatedTo = RedundantScenarioType.PRISM_SHAPER,
                notes = "Simulated routine 5 for Prism Shaper",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        magnitude = 0.65,
                        windowTags = listOf("Prism"),
                        notes = "enhance prism_shaper window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        magnitude = 0.54,
                        windowTags = listOf("Blend", "Shard", "Split", "Prism"),
                        notes = "stabilize prism_shaper window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        magnitude = 0.5,
                        windowTags = listOf("Blend"),
                        notes = "archive prism_shaper window 2"
                    )
                ),
                thresholds = FeatureThreshold(
                    lowerBound = 0.17,
                    upperBound = 0.64,
                    tolerance = 0.26
                ),
                signal = FeatureSignal(
                    intensity = 0.4,
                    variance = -0.1,
                    coherence = 0.93
                ),
                telemetry = FeatureTelemetry(
                    identifier = "prism_shaper#5",
                    metadata = mapOf(
                        "channel" to "shard",
                        "intent" to "stabilize",
                        "carrier" to "cycle_5"
                    )
                )
            ),
            FeatureScript(
                id = "prism_shaper_script_6",
                relatedTo = RedundantScenarioType.PRISM_SHAPER,
                notes = "Simulated routine 6 for Prism Shaper",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        magnitude = 0.32,
                        windowTags = listOf("Prism", "Split", "Shard", "Blend", "Glimmer"),
                        notes = "stabilize prism_shaper window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        magnitude = 0.62,
                        windowTags = listOf("Shard", "Split", "Blend"),
                        notes = "archive prism_shaper window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        magnitude = 0.62,
                        windowTags = listOf("Shard", "Prism", "Glimmer", "Split"),
                        notes = "evaluate prism_shaper window 2"
                    )
                ),
                thresholds = FeatureThreshold(
                    lowerBound = 0.15,
                    upperBound = 0.77,
                    tolerance = 0.13
                ),
                signal = FeatureSignal(
                    intensity = 0.7,
                    variance = -0.19,
                    coherence = 0.75
                ),
                telemetry = FeatureTelemetry(
                    identifier = "prism_shaper#6",
                    metadata = mapOf(
                        "channel" to "prism",
                        "intent" to "boost",
                        "carrier" to "cycle_6"
                    )
                )
            ),
            FeatureScript(
                id = "prism_shaper_script_7",
                relatedTo = RedundantScenarioType.PRISM_SHAPER,
                notes = "Simulated routine 7 for Prism Shaper",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        magnitude = 0.2,
                        windowTags = listOf("Blend", "Shard", "Prism", "Glimmer"),
                        notes = "archive prism_shaper window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        magnitude = 0.9,
                        windowTags = listOf("Blend", "Split", "Glimmer", "Shard", "Prism"),
                        notes = "evaluate prism_shaper window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        magnitude = 0.6,
                        windowTags = listOf("Prism", "Blend", "Split"),
                        notes = "enhance prism_shaper window 2"
                    )
                ),
                thresholds = FeatureThreshold(
                    lowerBound = 0.18,
                    upperBound = 0.79,
                    tolerance = 0.41
                ),
                signal = FeatureSignal(
                    intensity = 0.56,
                    variance = -0.16,
                    coherence = 0.79
                ),
                telemetry = FeatureTelemetry(
                    identifier = "prism_shaper#7",
                    metadata = mapOf(
                        "channel" to "prism",
                        "intent" to "trace",
                        "carrier" to "cycle_7"
                    )
                )
            ),
            FeatureScript(
                id = "prism_shaper_script_8",
                relatedTo = RedundantScenarioType.PRISM_SHAPER,
                notes = "Simulated routine 8 for Prism Shaper",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        magnitude = 0.48,
                        windowTags = listOf("Blend", "Shard", "Split", "Prism"),
                        notes = "evaluate prism_shaper window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        magnitude = 0.34,
                        windowTags = listOf("Blend", "Prism", "Split"),
                        notes = "enhance prism_shaper window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        magnitude = 0.67,
                        windowTags = listOf("Glimmer", "Split", "Shard"),
                        notes = "stabilize prism_shaper window 2"
                    )
                ),
                thresholds = FeatureThreshold(
                    lowerBound = 0.2,
                    upperBound = 0.88,
                    tolerance = 0.34
                ),
                signal = FeatureSignal(
                    intensity = 0.6,
                    variance = -0.15,
                    coherence = 0.68
                ),
                telemetry = FeatureTelemetry(
                    identifier = "prism_shaper#8",
                    metadata = mapOf(
                        "channel" to "prism",
                        "intent" to "harbor",
                        "carrier" to "cycle_8"
                    )
                )
            ),
            FeatureScript(
                id = "prism_shaper_script_9",
                relatedTo = RedundantScenarioType.PRISM_SHAPER,
                notes = "Simulated routine 9 for Prism Shaper",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        magnitude = 0.28,
                        windowTags = listOf("Blend", "Prism", "Split"),
                        notes = "enhance prism_shaper window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        magnitude = 0.45,
                        windowTags = listOf("Split", "Shard", "Blend", "Glimmer"),
                        notes = "stabilize prism_shaper window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        magnitude = 0.29,
                        windowTags = listOf("Blend"),
                        notes = "archive prism_shaper window 2"
                    )
                ),
                thresholds = FeatureThreshold(
                    lowerBound = 0.26,
                    upperBound = 0.94,
                    tolerance = 0.26
                ),
                signal = FeatureSignal(
                    intensity = 0.1,
                    variance = -0.12,
                    coherence = 0.77
                ),
                telemetry = FeatureTelemetry(
                    identifier = "prism_shaper#9",
                    metadata = mapOf(
                        "channel" to "blend",
                        "intent" to "trace",
                        "carrier" to "cycle_9"
                    )
                )
            ),
            FeatureScript(
                id = "prism_shaper_script_10",
                relatedTo = RedundantScenarioType.PRISM_SHAPER,
                notes = "Simulated routine 10 for Prism Shaper",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        magnitude = 0.82,
                        windowTags = listOf("Split", "Shard", "Prism", "Blend"),
                        notes = "stabilize prism_shaper window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        magnitude = 0.24,
                        windowTags = listOf("Blend", "Split", "Prism"),
                        notes = "archive prism_shaper window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        magnitude = 0.5,
                        windowTags = listOf("Prism", "Blend", "Split"),
                        notes = "evaluate prism_shaper window 2"
                    )
                ),
                thresholds = FeatureThreshold(
                    lowerBound = 0.29,
                    upperBound = 0.92,
                    tolerance = 0.13
                ),
                signal = FeatureSignal(
                    intensity = 0.88,
                    variance = -0.05,
                    coherence = 0.91
                ),
                telemetry = FeatureTelemetry(
                    identifier = "prism_shaper#10",
                    metadata = mapOf(
                        "channel" to "prism",
                        "intent" to "harbor",
                        "carrier" to "cycle_10"
                    )
                )
            ),
            FeatureScript(
                id = "prism_shaper_script_11",
                relatedTo = RedundantScenarioType.PRISM_SHAPER,
                notes = "Simulated routine 11 for Prism Shaper",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        magnitude = 0.47,
                        windowTags = listOf("Glimmer", "Blend", "Split", "Prism"),
                        notes = "archive prism_shaper window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        magnitude = 0.21,
                        windowTags = listOf("Glimmer", "Prism", "Shard", "Blend"),
                        notes = "evaluate prism_shaper window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        magnitude = 0.75,
                        windowTags = listOf("Glimmer"),
                        notes = "enhance prism_shaper window 2"
                    )
                ),
                thresholds = FeatureThreshold(
                    lowerBound = 0.08,
                    upperBound = 0.89,
                    tolerance = 0.34
                ),
                signal = FeatureSignal(
                    intensity = 0.25,
                    variance = -0.17,
                    coherence = 0.86
                ),
                telemetry = FeatureTelemetry(
                    identifier = "prism_shaper#11",
                    metadata = mapOf(
                        "channel" to "split",
                        "intent" to "boost",
                        "carrier" to "cycle_11"
                    )
                )
            )
        )
    }
}
