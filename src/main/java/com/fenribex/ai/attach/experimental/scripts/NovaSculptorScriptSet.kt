/*
 * Supplies a fixed, in-code catalogue of twelve FeatureScript records, all tied to the
 * NOVA_SCULPTOR scenario. The catalogue is built once on first use and then handed out as the same
 * read-only list. Each record bundles an id, the scenario, a description, exactly three
 * FeatureAction steps, one FeatureThreshold, one FeatureSignal and one FeatureTelemetry, all
 * passed positionally. Nothing here reads input or computes anything. The only state is the lazily
 * cached list, so callers need no setup and no call order beyond reading entries.
 */
package com.fenribex.ai.attach.experimental.scripts

import com.fenribex.ai.attach.core.RedundantScenarioType
import com.fenribex.ai.attach.experimental.FeatureAction
import com.fenribex.ai.attach.experimental.FeatureScript
import com.fenribex.ai.attach.experimental.FeatureSignal
import com.fenribex.ai.attach.experimental.FeatureTelemetry
import com.fenribex.ai.attach.experimental.FeatureThreshold

/**
 * As a Kotlin object there is a single instance, created when the object is first referenced. It
 * has no methods and no mutable fields, and entries is its only property. Because that property is
 * lazy, referring to the object alone does not build the twelve records; they are built only when
 * entries itself is read.
 */
object NovaSculptorScriptSet {
    /**
     * Uses the default synchronized lazy mode. The first thread to read entries runs the block
     * under a lock while other threads wait, and every later read returns that same list instance
     * without rebuilding it. If any constructor in the block throws, lazy rethrows the exception
     * to that caller and runs the block again on the next read, so a failure is not cached. The
     * list comes from listOf and the telemetry maps from mapOf, both read-only, and mapOf keeps
     * insertion order, so a map iterates as channel, intent, carrier.
     */
    val entries: List<FeatureScript> by lazy {
        // One local value feeds the second argument of every FeatureScript call, so changing it
        // here retags all twelve entries at once. Across the entries, action weights run from 0.20
        // to 0.89, and each name list holds one to five distinct picks from Glow, Shard, Forge,
        // Shell and Nova. Each threshold's first value sits below its second (0.17 and 0.74 in
        // entry 0). The second signal value is the only one below zero, from -0.17 to 0.13. Entry
        // 7 writes -0.00, which Kotlin reads as negative zero: equal to 0.0 under == on Double,
        // but not under equals or compareTo.
        val scenario = RedundantScenarioType.NOVA_SCULPTOR
        // List order is index order. The entry at position i has id nova_sculptor_script_i,
        // description Simulated routine i, telemetry tag nova_sculptor#i and carrier cycle_i, and
        // each action label ends in window 0, 1 or 2, matching its place in its list. Phases walk
        // the cycle EVALUATE, ENHANCE, STABILIZE, ARCHIVE, taking three in a row from position i
        // mod 4. For entry 6, 6 mod 4 is 2, giving STABILIZE, ARCHIVE, EVALUATE, and each label
        // starts with the same phase word. Arguments bind by position, so reordering same-typed
        // constructor parameters would still compile.
        listOf(
            FeatureScript(
                "nova_sculptor_script_0",
                scenario,
                "Simulated routine 0 for Nova Sculptor",
                listOf(
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.50, listOf("Glow",
            "Shard",
            "Forge"), "evaluate nova_sculptor window 0"),
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.21, listOf("Shard",
            "Glow",
            "Shell"), "enhance nova_sculptor window 1"),
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.48, listOf("Forge",
            "Shard"), "stabilize nova_sculptor window 2")
                ),
                FeatureThreshold(0.17, 0.74, 0.07),
                FeatureSignal(0.66, -0.17, 0.76),
                FeatureTelemetry(
                    "nova_sculptor#0",
                    mapOf("channel" to "shard", "intent" to "boost", "carrier" to "cycle_0")
                )
            ),
            FeatureScript(
                "nova_sculptor_script_1",
                scenario,
                "Simulated routine 1 for Nova Sculptor",
                listOf(
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.34, listOf("Nova",
            "Shard",
            "Glow",
            "Forge"), "enhance nova_sculptor window 0"),
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.59, listOf("Nova",
            "Glow",
            "Forge",
            "Shard",
            "Shell"), "stabilize nova_sculptor window 1"),
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.72, listOf("Nova",
            "Shard",
            "Forge"), "archive nova_sculptor window 2")
                ),
                FeatureThreshold(0.30, 0.72, 0.28),
                FeatureSignal(0.66, 0.10, 0.73),
                FeatureTelemetry(
                    "nova_sculptor#1",
                    mapOf("channel" to "shell", "intent" to "harbor", "carrier" to "cycle_1")
                )
            ),
            FeatureScript(
                "nova_sculptor_script_2",
                scenario,
                "Simulated routine 2 for Nova Sculptor",
                listOf(
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.60, listOf("Glow",
            "Nova",
            "Shard"), "stabilize nova_sculptor window 0"),
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.60, listOf("Nova"), "archive nova_sculptor window 1"),
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.29, listOf("Shell",
            "Shard",
            "Forge",
            "Nova",
            "Glow"), "evaluate nova_sculptor window 2")
                ),
                FeatureThreshold(0.05, 0.70, 0.32),
                FeatureSignal(0.22, 0.07, 0.67),
                FeatureTelemetry(
                    "nova_sculptor#2",
                    mapOf("channel" to "glow", "intent" to "boost", "carrier" to "cycle_2")
                )
            ),
            FeatureScript(
                "nova_sculptor_script_3",
                scenario,
                "Simulated routine 3 for Nova Sculptor",
                listOf(
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.28, listOf("Glow"), "archive nova_sculptor window 0"),
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.77, listOf("Glow",
            "Shell",
            "Shard",
            "Forge"), "evaluate nova_sculptor window 1"),
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.62, listOf("Nova",
            "Glow",
            "Shard"), "enhance nova_sculptor window 2")
                ),
                FeatureThreshold(0.33, 0.61, 0.33),
                FeatureSignal(0.30, 0.05, 0.49),
                FeatureTelemetry(
                    "nova_sculptor#3",
                    mapOf("channel" to "shell", "intent" to "stabilize", "carrier" to "cycle_3")
                )
            ),
            FeatureScript(
                "nova_sculptor_script_4",
                scenario,
                "Simulated routine 4 for Nova Sculptor",
                listOf(
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.59, listOf("Nova",
            "Glow",
            "Forge",
            "Shard"), "evaluate nova_sculptor window 0"),
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.30, listOf("Shard",
            "Glow",
            "Forge",
            "Nova"), "enhance nova_sculptor window 1"),
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.46, listOf("Forge",
            "Nova"), "stabilize nova_sculptor window 2")
                ),
                FeatureThreshold(0.05, 0.98, 0.34),
                FeatureSignal(0.66, -0.17, 0.40),
                FeatureTelemetry(
                    "nova_sculptor#4",
                    mapOf("channel" to "shell", "intent" to "stabilize", "carrier" to "cycle_4")
                )
            ),
            FeatureScript(
                "nova_sculptor_script_5",
                scenario,
                "Simulated routine 5 for Nova Sculptor",
                listOf(
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.62, listOf("Glow",
            "Shard"), "enhance nova_sculptor window 0"),
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.42,
                        listOf("Nova",
            "Forge",
            "Shell",
            "Shard"),
                        "stabilize nova_sculptor window 1"
                    ),
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.63, listOf("Glow",
            "Nova"), "archive nova_sculptor window 2")
                ),
                FeatureThreshold(0.34, 0.86, 0.43),
                FeatureSignal(0.78, 0.11, 0.84),
                FeatureTelemetry(
                    "nova_sculptor#5",
                    mapOf("channel" to "glow", "intent" to "boost", "carrier" to "cycle_5")
                )
            ),
            FeatureScript(
                "nova_sculptor_script_6",
                scenario,
                "Simulated routine 6 for Nova Sculptor",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.27,
                        listOf("Glow",
            "Nova",
            "Shard",
            "Shell"),
                        "stabilize nova_sculptor window 0"
                    ),
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.52, listOf("Shard",
            "Glow"), "archive nova_sculptor window 1"),
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.24, listOf("Shell",
            "Shard",
            "Forge",
            "Glow",
            "Nova"), "evaluate nova_sculptor window 2")
                ),
                FeatureThreshold(0.30, 0.76, 0.29),
                FeatureSignal(0.84, -0.10, 0.84),
                FeatureTelemetry(
                    "nova_sculptor#6",
                    mapOf("channel" to "forge", "intent" to "trace", "carrier" to "cycle_6")
                )
            ),
            FeatureScript(
                "nova_sculptor_script_7",
                scenario,
                "Simulated routine 7 for Nova Sculptor",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.72,
                        listOf("Forge",
            "Nova",
            "Shard",
            "Shell"),
                        "archive nova_sculptor window 0"
                    ),
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.89, listOf("Glow",
            "Nova",
            "Shard",
            "Forge",
            "Shell"), "evaluate nova_sculptor window 1"),
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.30, listOf("Forge"), "enhance nova_sculptor window 2")
                ),
                FeatureThreshold(0.27, 0.85, 0.18),
                FeatureSignal(0.46, -0.00, 0.87),
                FeatureTelemetry(
                    "nova_sculptor#7",
                    mapOf("channel" to "shell", "intent" to "trace", "carrier" to "cycle_7")
                )
            ),
            FeatureScript(
                "nova_sculptor_script_8",
                scenario,
                "Simulated routine 8 for Nova Sculptor",
                listOf(
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.82, listOf("Shard",
            "Forge",
            "Nova"), "evaluate nova_sculptor window 0"),
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.24,
                        listOf("Shard",
            "Forge",
            "Nova",
            "Shell"),
                        "enhance nova_sculptor window 1"
                    ),
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.44, listOf("Glow",
            "Shard",
            "Shell"), "stabilize nova_sculptor window 2")
                ),
                FeatureThreshold(0.31, 0.66, 0.24),
                FeatureSignal(0.20, 0.11, 0.68),
                FeatureTelemetry(
                    "nova_sculptor#8",
                    mapOf("channel" to "forge", "intent" to "trace", "carrier" to "cycle_8")
                )
            ),
            FeatureScript(
                "nova_sculptor_script_9",
                scenario,
                "Simulated routine 9 for Nova Sculptor",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.37,
                        listOf("Shell",
            "Glow",
            "Shard",
            "Nova"),
                        "enhance nova_sculptor window 0"
                    ),
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.86, listOf("Glow",
            "Nova",
            "Shard",
            "Shell"), "stabilize nova_sculptor window 1"),
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.76, listOf("Shell",
            "Shard"), "archive nova_sculptor window 2")
                ),
                FeatureThreshold(0.10, 0.56, 0.14),
                FeatureSignal(0.86, -0.01, 0.88),
                FeatureTelemetry(
                    "nova_sculptor#9",
                    mapOf("channel" to "shard", "intent" to "boost", "carrier" to "cycle_9")
                )
            ),
            FeatureScript(
                "nova_sculptor_script_10",
                scenario,
                "Simulated routine 10 for Nova Sculptor",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.63,
                        listOf("Shell",
            "Glow",
            "Forge",
            "Nova"),
                        "stabilize nova_sculptor window 0"
                    ),
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.20, listOf("Glow",
            "Nova",
            "Shell",
            "Forge"), "archive nova_sculptor window 1"),
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.44, listOf("Glow",
            "Shell",
            "Nova",
            "Forge"), "evaluate nova_sculptor window 2")
                ),
                FeatureThreshold(0.19, 0.70, 0.27),
                FeatureSignal(0.30, -0.12, 0.31),
                FeatureTelemetry(
                    "nova_sculptor#10",
                    mapOf("channel" to "forge", "intent" to "harbor", "carrier" to "cycle_10")
                )
            ),
            FeatureScript(
                "nova_sculptor_script_11",
                scenario,
                "Simulated routine 11 for Nova Sculptor",
                listOf(
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.30, listOf("Nova"), "archive nova_sculptor window 0"),
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.29, listOf("Shell"), "evaluate nova_sculptor window 1"),
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.83,
                        listOf("Forge",
            "Shard",
            "Nova",
            "Shell"),
                        "enhance nova_sculptor window 2"
                    )
                ),
                FeatureThreshold(0.08, 0.83, 0.10),
                FeatureSignal(0.45, 0.13, 0.73),
                FeatureTelemetry(
                    "nova_sculptor#11",
                    mapOf("channel" to "shard", "intent" to "observe", "carrier" to "cycle_11")
                )
            )
        )
    }
}
