/*
 * Supplies a fixed catalogue of twelve FeatureScript records, all tagged with
 * RedundantScenarioType.CRYSTAL_FORGE, through the single entries property of a singleton object.
 * No code here reads input or changes state. The whole list is assembled from literals the first
 * time entries is read, and later reads return that same list. Each record bundles an id, the
 * shared scenario type, a description, three FeatureAction steps, one FeatureThreshold, one
 * FeatureSignal and one FeatureTelemetry.
 */
package com.fenribex.ai.attach.experimental.scripts

import com.fenribex.ai.attach.core.RedundantScenarioType
import com.fenribex.ai.attach.experimental.FeatureAction
import com.fenribex.ai.attach.experimental.FeatureScript
import com.fenribex.ai.attach.experimental.FeatureSignal
import com.fenribex.ai.attach.experimental.FeatureTelemetry
import com.fenribex.ai.attach.experimental.FeatureThreshold

// This file defines Crystal Forge experimental script set.
object CrystalForgeScriptSet {
    /**
     * By lazy in its default synchronized mode means concurrent first readers still see a list
     * built only once, and every later read returns that same instance without running the block
     * again. If building threw, the property would stay uninitialized and the next read would
     * retry the block. listOf yields a read-only List, so callers cannot add or remove scripts
     * through this reference. Reordering the records below shifts the index every caller sees.
     */
    val entries: List<FeatureScript> by lazy {
        // Every record below takes this one value, so changing it retags all twelve scripts at
        // once. Across those records the numbers keep fixed ranges. Every action weight lies from
        // 0.21 to 0.89. The middle FeatureThreshold value, from 0.59 to 0.97, is always above the
        // first value (at most 0.33) and the third (at most 0.45). The middle FeatureSignal value
        // stays from -0.19 to 0.19. Script 1 writes it as -0.0, which equals 0.0 under a primitive
        // Double == but counts as less than 0.0 under boxed equals or compareTo.
        val type = RedundantScenarioType.CRYSTAL_FORGE
        // Position i in this list matches the suffix in each record: id crystal_forge_script_i,
        // telemetry key crystal_forge#i and carrier cycle_i. Each script's three actions take
        // consecutive phases from the cycle EVALUATE, ENHANCE, STABILIZE, ARCHIVE, starting at i
        // mod 4. For example, script 5 gives 5 mod 4 = 1, so ENHANCE, STABILIZE, ARCHIVE, the same
        // as script 1. Each action label repeats its phase in lower case and its position 0 to 2.
        // Its word list holds one to five of Vein, Shard, Glow, Forge, Grain.
        listOf(
            FeatureScript(
                "crystal_forge_script_0",
                type,
                "Simulated routine 0 for Crystal Forge",
                listOf(
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.47, listOf("Vein", "Shard", "Glow"), "evaluate crystal_forge window 0"),
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.23, listOf("Forge", "Vein", "Shard"), "enhance crystal_forge window 1"),
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.62, listOf("Grain", "Forge", "Shard", "Glow", "Vein"), "stabilize crystal_forge window 2")
                ),
                FeatureThreshold(0.27, 0.65, 0.31),
                FeatureSignal(0.37, 0.18, 0.41),
                FeatureTelemetry("crystal_forge#0", mapOf("channel" to "glow", "intent" to "trace", "carrier" to "cycle_0"))
            ),
            FeatureScript(
                "crystal_forge_script_1",
                type,
                "Simulated routine 1 for Crystal Forge",
                listOf(
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.71, listOf("Glow", "Shard", "Grain"), "enhance crystal_forge window 0"),
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.7, listOf("Grain"), "stabilize crystal_forge window 1"),
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.89, listOf("Shard", "Glow", "Grain"), "archive crystal_forge window 2")
                ),
                FeatureThreshold(0.06, 0.66, 0.07),
                FeatureSignal(0.5, -0.0, 0.33),
                FeatureTelemetry("crystal_forge#1", mapOf("channel" to "vein", "intent" to "boost", "carrier" to "cycle_1"))
            ),
            FeatureScript(
                "crystal_forge_script_2",
                type,
                "Simulated routine 2 for Crystal Forge",
                listOf(
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.78, listOf("Grain", "Glow", "Forge"), "stabilize crystal_forge window 0"),
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.31, listOf("Grain", "Vein", "Forge", "Shard", "Glow"), "archive crystal_forge window 1"),
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.47, listOf("Grain", "Glow", "Forge", "Shard"), "evaluate crystal_forge window 2")
                ),
                FeatureThreshold(0.23, 0.83, 0.29),
                FeatureSignal(0.31, 0.1, 0.82),
                FeatureTelemetry("crystal_forge#2", mapOf("channel" to "glow", "intent" to "boost", "carrier" to "cycle_2"))
            ),
            FeatureScript(
                "crystal_forge_script_3",
                type,
                "Simulated routine 3 for Crystal Forge",
                listOf(
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.33, listOf("Forge", "Shard", "Vein"), "archive crystal_forge window 0"),
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.63, listOf("Vein", "Glow", "Grain"), "evaluate crystal_forge window 1"),
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.48, listOf("Vein", "Shard", "Glow", "Grain", "Forge"), "enhance crystal_forge window 2")
                ),
                FeatureThreshold(0.1, 0.63, 0.21),
                FeatureSignal(0.15, 0.01, 0.57),
                FeatureTelemetry("crystal_forge#3", mapOf("channel" to "forge", "intent" to "stabilize", "carrier" to "cycle_3"))
            ),
            FeatureScript(
                "crystal_forge_script_4",
                type,
                "Simulated routine 4 for Crystal Forge",
                listOf(
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.53, listOf("Forge", "Grain"), "evaluate crystal_forge window 0"),
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.79, listOf("Grain", "Glow", "Vein", "Shard", "Forge"), "enhance crystal_forge window 1"),
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.76, listOf("Shard", "Glow", "Vein", "Forge"), "stabilize crystal_forge window 2")
                ),
                FeatureThreshold(0.27, 0.61, 0.3),
                FeatureSignal(0.81, -0.08, 0.75),
                FeatureTelemetry("crystal_forge#4", mapOf("channel" to "shard", "intent" to "harbor", "carrier" to "cycle_4"))
            ),
            FeatureScript(
                "crystal_forge_script_5",
                type,
                "Simulated routine 5 for Crystal Forge",
                listOf(
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.65, listOf("Grain", "Shard"), "enhance crystal_forge window 0"),
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.74, listOf("Vein", "Glow"), "stabilize crystal_forge window 1"),
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.54, listOf("Shard", "Glow", "Grain", "Vein", "Forge"), "archive crystal_forge window 2")
                ),
                FeatureThreshold(0.16, 0.78, 0.11),
                FeatureSignal(0.77, -0.01, 0.56),
                FeatureTelemetry("crystal_forge#5", mapOf("channel" to "vein", "intent" to "harbor", "carrier" to "cycle_5"))
            ),
            FeatureScript(
                "crystal_forge_script_6",
                type,
                "Simulated routine 6 for Crystal Forge",
                listOf(
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.21, listOf("Glow"), "stabilize crystal_forge window 0"),
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.45, listOf("Grain", "Shard", "Forge"), "archive crystal_forge window 1"),
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.22, listOf("Shard", "Glow", "Grain"), "evaluate crystal_forge window 2")
                ),
                FeatureThreshold(0.33, 0.59, 0.22),
                FeatureSignal(0.11, -0.19, 0.41),
                FeatureTelemetry("crystal_forge#6", mapOf("channel" to "vein", "intent" to "observe", "carrier" to "cycle_6"))
            ),
            FeatureScript(
                "crystal_forge_script_7",
                type,
                "Simulated routine 7 for Crystal Forge",
                listOf(
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.29, listOf("Shard", "Grain"), "archive crystal_forge window 0"),
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.41, listOf("Glow", "Forge", "Vein"), "evaluate crystal_forge window 1"),
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.78, listOf("Forge", "Grain", "Vein", "Shard"), "enhance crystal_forge window 2")
                ),
                FeatureThreshold(0.2, 0.76, 0.45),
                FeatureSignal(0.18, 0.06, 0.9),
                FeatureTelemetry("crystal_forge#7", mapOf("channel" to "vein", "intent" to "harbor", "carrier" to "cycle_7"))
            ),
            FeatureScript(
                "crystal_forge_script_8",
                type,
                "Simulated routine 8 for Crystal Forge",
                listOf(
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.51, listOf("Shard", "Grain", "Forge", "Glow"), "evaluate crystal_forge window 0"),
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.35, listOf("Shard", "Forge", "Vein", "Glow", "Grain"), "enhance crystal_forge window 1"),
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.77, listOf("Shard"), "stabilize crystal_forge window 2")
                ),
                FeatureThreshold(0.29, 0.61, 0.2),
                FeatureSignal(0.58, -0.11, 0.83),
                FeatureTelemetry("crystal_forge#8", mapOf("channel" to "shard", "intent" to "harbor", "carrier" to "cycle_8"))
            ),
            FeatureScript(
                "crystal_forge_script_9",
                type,
                "Simulated routine 9 for Crystal Forge",
                listOf(
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.63, listOf("Forge", "Glow"), "enhance crystal_forge window 0"),
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.54, listOf("Shard", "Vein", "Forge", "Glow"), "stabilize crystal_forge window 1"),
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.35, listOf("Vein"), "archive crystal_forge window 2")
                ),
                FeatureThreshold(0.27, 0.97, 0.2),
                FeatureSignal(0.15, 0.0, 0.58),
                FeatureTelemetry("crystal_forge#9", mapOf("channel" to "glow", "intent" to "trace", "carrier" to "cycle_9"))
            ),
            FeatureScript(
                "crystal_forge_script_10",
                type,
                "Simulated routine 10 for Crystal Forge",
                listOf(
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.32, listOf("Shard", "Glow", "Forge"), "stabilize crystal_forge window 0"),
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.85, listOf("Vein"), "archive crystal_forge window 1"),
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.52, listOf("Glow", "Grain"), "evaluate crystal_forge window 2")
                ),
                FeatureThreshold(0.17, 0.6, 0.07),
                FeatureSignal(0.48, 0.19, 0.74),
                FeatureTelemetry("crystal_forge#10", mapOf("channel" to "shard", "intent" to "trace", "carrier" to "cycle_10"))
            ),
            FeatureScript(
                "crystal_forge_script_11",
                type,
                "Simulated routine 11 for Crystal Forge",
                listOf(
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.39, listOf("Forge", "Glow"), "archive crystal_forge window 0"),
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.54, listOf("Shard", "Vein", "Glow", "Grain", "Forge"), "evaluate crystal_forge window 1"),
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.5, listOf("Shard"), "enhance crystal_forge window 2")
                ),
                FeatureThreshold(0.28, 0.75, 0.16),
                FeatureSignal(0.47, 0.18, 0.89),
                FeatureTelemetry("crystal_forge#11", mapOf("channel" to "vein", "intent" to "harbor", "carrier" to "cycle_11"))
            ),
        )
    }
}
