/*
 * Builds a fixed catalogue of twelve FeatureScript records, all tagged with the MYRIAD_BLOOM
 * scenario type, and exposes it as one list property. No method here reads or changes the data.
 * Each record is assembled from literal values in this order: an id, the shared scenario type, a
 * description, three FeatureAction steps, a FeatureThreshold, a FeatureSignal and a
 * FeatureTelemetry. Position i in the list matches the number i in the script id, the telemetry id
 * and the carrier tag. For example, index 4 holds myriad_bloom_script_4, myriad_bloom#4 and
 * cycle_4, so new records have to be appended in order to keep these in step.
 */
package com.fenribex.ai.attach.experimental.scripts

import com.fenribex.ai.attach.core.RedundantScenarioType
import com.fenribex.ai.attach.experimental.FeatureAction
import com.fenribex.ai.attach.experimental.FeatureScript
import com.fenribex.ai.attach.experimental.FeatureSignal
import com.fenribex.ai.attach.experimental.FeatureTelemetry
import com.fenribex.ai.attach.experimental.FeatureThreshold

/**
* Feature scripts for [com.fenribex.ai.attach.core.RedundantScenarioType.MYRIAD_BLOOM].
*/
object MyriadBloomScriptSet {
    /**
     * The list is built on the first read of entries, and every later read returns that same
     * instance. Kotlin's default lazy mode is synchronized, so concurrent first reads still run
     * the initializer once. If the initializer throws, the property stays uninitialized and the
     * next read tries again. The declared type is the read-only List, so callers cannot add or
     * remove scripts through this reference. Every action's tag list holds one to five names drawn
     * only from Myriad, Spiral, Petal, Seed and Hue. The channel values are the lower-case forms
     * of those same five names.
     */
    val entries: List<FeatureScript> by lazy {
        // Caching the enum constant in t means all twelve records carry the same scenario type.
        // Changing this one line re-tags the whole set at once. Pointing a single record at
        // another scenario would need its t argument replaced by a different constant.
        val t = RedundantScenarioType.MYRIAD_BLOOM
        // All constructors take positional arguments, so swapping two numbers of the same type
        // compiles silently but changes their meaning. Within each script, the three action phases
        // follow the cycle EVALUATE, ENHANCE, STABILIZE, ARCHIVE, starting at position i mod 4 and
        // wrapping around. For example, script 3 starts at index 3 with ARCHIVE, then wraps to
        // EVALUATE and ENHANCE. Each action's label is its phase in lower case plus "myriad_bloom
        // window k", where k is the action's position 0, 1 or 2. In every FeatureThreshold here,
        // the first value is below the second; for instance, script 1 uses 0.07 and 0.81.
        listOf(
            FeatureScript(
                "myriad_bloom_script_0",
                t,
                "Simulated routine 0 for Myriad Bloom",
                listOf(
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.27, listOf("Myriad", "Spiral", "Petal", "Seed", "Hue"), "evaluate myriad_bloom window 0"),
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.37, listOf("Petal", "Hue"), "enhance myriad_bloom window 1"),
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.51, listOf("Spiral", "Hue"), "stabilize myriad_bloom window 2"),
                ),
                FeatureThreshold(0.20, 0.63, 0.06),
                FeatureSignal(0.27, -0.0400, 0.80),
                FeatureTelemetry("myriad_bloom#0", mapOf("channel" to "spiral", "intent" to "observe", "carrier" to "cycle_0")),
            ),
            FeatureScript(
                "myriad_bloom_script_1",
                t,
                "Simulated routine 1 for Myriad Bloom",
                listOf(
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.62, listOf("Hue", "Myriad"), "enhance myriad_bloom window 0"),
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.78, listOf("Myriad", "Petal", "Spiral", "Seed"), "stabilize myriad_bloom window 1"),
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.54, listOf("Seed", "Hue"), "archive myriad_bloom window 2"),
                ),
                FeatureThreshold(0.07, 0.81, 0.42),
                FeatureSignal(0.11, -0.1000, 0.64),
                FeatureTelemetry("myriad_bloom#1", mapOf("channel" to "seed", "intent" to "boost", "carrier" to "cycle_1")),
            ),
            FeatureScript(
                "myriad_bloom_script_2",
                t,
                "Simulated routine 2 for Myriad Bloom",
                listOf(
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.59, listOf("Hue", "Seed", "Spiral", "Myriad"), "stabilize myriad_bloom window 0"),
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.83, listOf("Petal", "Myriad", "Seed", "Hue", "Spiral"), "archive myriad_bloom window 1"),
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.66, listOf("Hue", "Petal", "Myriad", "Spiral"), "evaluate myriad_bloom window 2"),
                ),
                FeatureThreshold(0.27, 0.94, 0.33),
                FeatureSignal(0.89, -0.1600, 0.75),
                FeatureTelemetry("myriad_bloom#2", mapOf("channel" to "myriad", "intent" to "harbor", "carrier" to "cycle_2")),
            ),
            FeatureScript(
                "myriad_bloom_script_3",
                t,
                "Simulated routine 3 for Myriad Bloom",
                listOf(
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.25, listOf("Hue", "Petal", "Spiral", "Myriad", "Seed"), "archive myriad_bloom window 0"),
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.59, listOf("Seed"), "evaluate myriad_bloom window 1"),
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.81, listOf("Seed", "Spiral", "Petal", "Hue"), "enhance myriad_bloom window 2"),
                ),
                FeatureThreshold(0.23, 0.68, 0.34),
                FeatureSignal(0.18, -0.0900, 0.57),
                FeatureTelemetry("myriad_bloom#3", mapOf("channel" to "seed", "intent" to "observe", "carrier" to "cycle_3")),
            ),
            FeatureScript(
                "myriad_bloom_script_4",
                t,
                "Simulated routine 4 for Myriad Bloom",
                listOf(
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.69, listOf("Myriad"), "evaluate myriad_bloom window 0"),
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.64, listOf("Petal", "Spiral"), "enhance myriad_bloom window 1"),
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.78, listOf("Hue", "Petal", "Spiral"), "stabilize myriad_bloom window 2"),
                ),
                FeatureThreshold(0.21, 0.67, 0.41),
                FeatureSignal(0.27, -0.0800, 0.94),
                FeatureTelemetry("myriad_bloom#4", mapOf("channel" to "spiral", "intent" to "stabilize", "carrier" to "cycle_4")),
            ),
            FeatureScript(
                "myriad_bloom_script_5",
                t,
                "Simulated routine 5 for Myriad Bloom",
                listOf(
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.84, listOf("Myriad", "Spiral", "Hue", "Petal", "Seed"), "enhance myriad_bloom window 0"),
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.36, listOf("Spiral", "Hue", "Myriad"), "stabilize myriad_bloom window 1"),
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.83, listOf("Petal", "Seed", "Myriad", "Spiral"), "archive myriad_bloom window 2"),
                ),
                FeatureThreshold(0.33, 0.56, 0.12),
                FeatureSignal(0.60, -0.1500, 0.36),
                FeatureTelemetry("myriad_bloom#5", mapOf("channel" to "myriad", "intent" to "trace", "carrier" to "cycle_5")),
            ),
            FeatureScript(
                "myriad_bloom_script_6",
                t,
                "Simulated routine 6 for Myriad Bloom",
                listOf(
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.80, listOf("Spiral"), "stabilize myriad_bloom window 0"),
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.73, listOf("Hue", "Petal", "Spiral"), "archive myriad_bloom window 1"),
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.44, listOf("Petal", "Seed"), "evaluate myriad_bloom window 2"),
                ),
                FeatureThreshold(0.13, 0.76, 0.22),
                FeatureSignal(0.57, 0.0000, 0.36),
                FeatureTelemetry("myriad_bloom#6", mapOf("channel" to "seed", "intent" to "harbor", "carrier" to "cycle_6")),
            ),
            FeatureScript(
                "myriad_bloom_script_7",
                t,
                "Simulated routine 7 for Myriad Bloom",
                listOf(
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.84, listOf("Spiral", "Hue", "Petal"), "archive myriad_bloom window 0"),
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.88, listOf("Seed", "Spiral", "Myriad", "Hue", "Petal"), "evaluate myriad_bloom window 1"),
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.43, listOf("Petal"), "enhance myriad_bloom window 2"),
                ),
                FeatureThreshold(0.21, 0.86, 0.17),
                FeatureSignal(0.25, -0.1300, 0.59),
                FeatureTelemetry("myriad_bloom#7", mapOf("channel" to "spiral", "intent" to "harbor", "carrier" to "cycle_7")),
            ),
            FeatureScript(
                "myriad_bloom_script_8",
                t,
                "Simulated routine 8 for Myriad Bloom",
                listOf(
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.47, listOf("Seed", "Petal", "Spiral", "Hue"), "evaluate myriad_bloom window 0"),
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.28, listOf("Hue", "Myriad", "Petal", "Spiral"), "enhance myriad_bloom window 1"),
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.88, listOf("Seed", "Myriad", "Spiral", "Petal", "Hue"), "stabilize myriad_bloom window 2"),
                ),
                FeatureThreshold(0.34, 0.93, 0.24),
                FeatureSignal(0.87, 0.0100, 0.62),
                FeatureTelemetry("myriad_bloom#8", mapOf("channel" to "hue", "intent" to "trace", "carrier" to "cycle_8")),
            ),
            FeatureScript(
                "myriad_bloom_script_9",
                t,
                "Simulated routine 9 for Myriad Bloom",
                listOf(
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.87, listOf("Myriad"), "enhance myriad_bloom window 0"),
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.81, listOf("Hue", "Petal", "Myriad"), "stabilize myriad_bloom window 1"),
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.33, listOf("Myriad"), "archive myriad_bloom window 2"),
                ),
                FeatureThreshold(0.21, 0.56, 0.44),
                FeatureSignal(0.83, 0.0600, 0.33),
                FeatureTelemetry("myriad_bloom#9", mapOf("channel" to "petal", "intent" to "boost", "carrier" to "cycle_9")),
            ),
            FeatureScript(
                "myriad_bloom_script_10",
                t,
                "Simulated routine 10 for Myriad Bloom",
                listOf(
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.49, listOf("Petal", "Hue"), "stabilize myriad_bloom window 0"),
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.78, listOf("Myriad", "Spiral", "Hue"), "archive myriad_bloom window 1"),
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.60, listOf("Myriad", "Seed"), "evaluate myriad_bloom window 2"),
                ),
                FeatureThreshold(0.19, 0.63, 0.29),
                FeatureSignal(0.12, 0.1100, 0.95),
                FeatureTelemetry("myriad_bloom#10", mapOf("channel" to "spiral", "intent" to "boost", "carrier" to "cycle_10")),
            ),
            FeatureScript(
                "myriad_bloom_script_11",
                t,
                "Simulated routine 11 for Myriad Bloom",
                listOf(
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.60, listOf("Myriad"), "archive myriad_bloom window 0"),
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.33, listOf("Myriad", "Seed", "Petal", "Spiral", "Hue"), "evaluate myriad_bloom window 1"),
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.20, listOf("Hue", "Spiral", "Seed"), "enhance myriad_bloom window 2"),
                ),
                FeatureThreshold(0.14, 0.86, 0.12),
                FeatureSignal(0.31, -0.1600, 0.60),
                FeatureTelemetry("myriad_bloom#11", mapOf("channel" to "spiral", "intent" to "harbor", "carrier" to "cycle_11")),
            ),
        )
    }
}
