/*
 * Supplies a fixed catalog of twelve FeatureScript values, all tagged
 * RedundantScenarioType.CHRONO_BLOOM. The list is built once on demand and then returned unchanged
 * on every read of entries. Each script bundles an id, a description, three FeatureAction steps, a
 * FeatureThreshold, a FeatureSignal and a FeatureTelemetry record, all from literal constants, so
 * nothing here reads input, shares mutable state or needs a call order. Callers only read the
 * list. Changing behaviour means editing these literals and keeping the numbering of ids,
 * telemetry keys and carriers in step with each entry's position.
 */
package com.fenribex.ai.attach.experimental.scripts

import com.fenribex.ai.attach.core.RedundantScenarioType
import com.fenribex.ai.attach.experimental.FeatureAction
import com.fenribex.ai.attach.experimental.FeatureScript
import com.fenribex.ai.attach.experimental.FeatureSignal
import com.fenribex.ai.attach.experimental.FeatureTelemetry
import com.fenribex.ai.attach.experimental.FeatureThreshold

/**
 * As an object, the catalog is a single instance whose only state is the lazy entries property,
 * and internal limits its use to the same module. All twelve entries follow one pattern: entry n
 * has id chrono_bloom_script_n, a description naming routine n, telemetry key chrono_bloom#n and
 * carrier cycle_n. For example, the entry at index 7 reads chrono_bloom_script_7 and cycle_7.
 * Lookups by list index and by id therefore agree, and a new entry must continue that numbering to
 * keep it so.
 */
internal object ChronoBloomScriptSet {
    /**
     * Kotlin's lazy delegate is synchronized by default, so the list is built on the first read of
     * entries, even when several threads read it at once, and the same List instance is returned
     * afterwards. Across all entries the first FeatureThreshold value lies between 0.05 and 0.28,
     * the second between 0.56 and 0.95 and the third between 0.09 and 0.41, so the second is the
     * largest of the three in every entry. In FeatureSignal the first value stays within 0.12 to
     * 0.80, the middle within -0.20 to 0.20 (the only negatives here) and the third within 0.51 to
     * 0.95.
     */
    val entries: List<FeatureScript> by lazy {
        // listOf returns a read-only List in declaration order. The three actions in each script
        // take consecutive phases from the cycle EVALUATE, ENHANCE, STABILIZE, ARCHIVE, starting
        // at position n mod 4 for entry n and wrapping around. For example, entry 6 starts at 6
        // mod 4 = 2, giving STABILIZE, ARCHIVE, EVALUATE. Action labels name windows 0, 1 and 2 in
        // list order, each action's number lies between 0.22 and 0.89, and each action carries one
        // to five of the words Clock, Spiral, Phase, Sync and Bloom. Telemetry channel and intent
        // pairs repeat, such as bloom with trace at entries 0 and 5, so they cannot identify an
        // entry on their own.
        listOf(
            FeatureScript(
                "chrono_bloom_script_0",
                RedundantScenarioType.CHRONO_BLOOM,
                "Simulated routine 0 for Chrono Bloom",
                listOf(
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.42, listOf("Clock", "Spiral", "Phase", "Sync", "Bloom"), "evaluate chrono_bloom window 0"),
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.89, listOf("Bloom", "Spiral", "Clock", "Phase", "Sync"), "enhance chrono_bloom window 1"),
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.51, listOf("Bloom", "Clock", "Spiral", "Sync", "Phase"), "stabilize chrono_bloom window 2"),
                ),
                FeatureThreshold(0.24, 0.56, 0.41),
                FeatureSignal(0.80, -0.15, 0.53),
                FeatureTelemetry("chrono_bloom#0", mapOf("channel" to "bloom", "intent" to "trace", "carrier" to "cycle_0")),
            ),
            FeatureScript(
                "chrono_bloom_script_1",
                RedundantScenarioType.CHRONO_BLOOM,
                "Simulated routine 1 for Chrono Bloom",
                listOf(
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.61, listOf("Sync"), "enhance chrono_bloom window 0"),
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.87, listOf("Spiral", "Phase"), "stabilize chrono_bloom window 1"),
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.88, listOf("Sync", "Bloom", "Clock", "Phase", "Spiral"), "archive chrono_bloom window 2"),
                ),
                FeatureThreshold(0.20, 0.95, 0.39),
                FeatureSignal(0.60, 0.03, 0.93),
                FeatureTelemetry("chrono_bloom#1", mapOf("channel" to "spiral", "intent" to "stabilize", "carrier" to "cycle_1")),
            ),
            FeatureScript(
                "chrono_bloom_script_2",
                RedundantScenarioType.CHRONO_BLOOM,
                "Simulated routine 2 for Chrono Bloom",
                listOf(
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.36, listOf("Sync", "Bloom", "Clock"), "stabilize chrono_bloom window 0"),
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.25, listOf("Sync", "Spiral", "Clock", "Bloom"), "archive chrono_bloom window 1"),
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.79, listOf("Sync", "Phase", "Clock", "Bloom", "Spiral"), "evaluate chrono_bloom window 2"),
                ),
                FeatureThreshold(0.05, 0.67, 0.40),
                FeatureSignal(0.12, -0.07, 0.54),
                FeatureTelemetry("chrono_bloom#2", mapOf("channel" to "phase", "intent" to "observe", "carrier" to "cycle_2")),
            ),
            FeatureScript(
                "chrono_bloom_script_3",
                RedundantScenarioType.CHRONO_BLOOM,
                "Simulated routine 3 for Chrono Bloom",
                listOf(
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.75, listOf("Phase"), "archive chrono_bloom window 0"),
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.78, listOf("Spiral"), "evaluate chrono_bloom window 1"),
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.25, listOf("Phase", "Clock", "Spiral", "Sync", "Bloom"), "enhance chrono_bloom window 2"),
                ),
                FeatureThreshold(0.25, 0.74, 0.13),
                FeatureSignal(0.36, 0.10, 0.77),
                FeatureTelemetry("chrono_bloom#3", mapOf("channel" to "clock", "intent" to "boost", "carrier" to "cycle_3")),
            ),
            FeatureScript(
                "chrono_bloom_script_4",
                RedundantScenarioType.CHRONO_BLOOM,
                "Simulated routine 4 for Chrono Bloom",
                listOf(
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.41, listOf("Clock", "Bloom", "Spiral", "Sync"), "evaluate chrono_bloom window 0"),
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.76, listOf("Spiral", "Clock", "Bloom"), "enhance chrono_bloom window 1"),
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.27, listOf("Sync"), "stabilize chrono_bloom window 2"),
                ),
                FeatureThreshold(0.28, 0.61, 0.32),
                FeatureSignal(0.67, -0.17, 0.74),
                FeatureTelemetry("chrono_bloom#4", mapOf("channel" to "clock", "intent" to "trace", "carrier" to "cycle_4")),
            ),
            FeatureScript(
                "chrono_bloom_script_5",
                RedundantScenarioType.CHRONO_BLOOM,
                "Simulated routine 5 for Chrono Bloom",
                listOf(
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.89, listOf("Phase", "Sync", "Spiral", "Bloom", "Clock"), "enhance chrono_bloom window 0"),
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.33, listOf("Phase", "Clock"), "stabilize chrono_bloom window 1"),
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.80, listOf("Phase", "Clock", "Bloom", "Sync"), "archive chrono_bloom window 2"),
                ),
                FeatureThreshold(0.25, 0.89, 0.09),
                FeatureSignal(0.27, -0.15, 0.82),
                FeatureTelemetry("chrono_bloom#5", mapOf("channel" to "bloom", "intent" to "trace", "carrier" to "cycle_5")),
            ),
            FeatureScript(
                "chrono_bloom_script_6",
                RedundantScenarioType.CHRONO_BLOOM,
                "Simulated routine 6 for Chrono Bloom",
                listOf(
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.33, listOf("Clock", "Spiral"), "stabilize chrono_bloom window 0"),
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.41, listOf("Sync", "Bloom", "Clock", "Phase"), "archive chrono_bloom window 1"),
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.34, listOf("Sync", "Spiral", "Phase", "Clock"), "evaluate chrono_bloom window 2"),
                ),
                FeatureThreshold(0.27, 0.87, 0.41),
                FeatureSignal(0.16, 0.06, 0.95),
                FeatureTelemetry("chrono_bloom#6", mapOf("channel" to "phase", "intent" to "observe", "carrier" to "cycle_6")),
            ),
            FeatureScript(
                "chrono_bloom_script_7",
                RedundantScenarioType.CHRONO_BLOOM,
                "Simulated routine 7 for Chrono Bloom",
                listOf(
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.79, listOf("Bloom", "Sync", "Spiral", "Clock"), "archive chrono_bloom window 0"),
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.22, listOf("Phase", "Bloom"), "evaluate chrono_bloom window 1"),
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.29, listOf("Clock", "Spiral", "Bloom", "Phase"), "enhance chrono_bloom window 2"),
                ),
                FeatureThreshold(0.05, 0.73, 0.22),
                FeatureSignal(0.39, 0.05, 0.51),
                FeatureTelemetry("chrono_bloom#7", mapOf("channel" to "phase", "intent" to "harbor", "carrier" to "cycle_7")),
            ),
            FeatureScript(
                "chrono_bloom_script_8",
                RedundantScenarioType.CHRONO_BLOOM,
                "Simulated routine 8 for Chrono Bloom",
                listOf(
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.83, listOf("Spiral", "Sync"), "evaluate chrono_bloom window 0"),
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.81, listOf("Spiral"), "enhance chrono_bloom window 1"),
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.35, listOf("Spiral", "Bloom", "Phase", "Clock", "Sync"), "stabilize chrono_bloom window 2"),
                ),
                FeatureThreshold(0.06, 0.77, 0.19),
                FeatureSignal(0.43, -0.20, 0.82),
                FeatureTelemetry("chrono_bloom#8", mapOf("channel" to "sync", "intent" to "harbor", "carrier" to "cycle_8")),
            ),
            FeatureScript(
                "chrono_bloom_script_9",
                RedundantScenarioType.CHRONO_BLOOM,
                "Simulated routine 9 for Chrono Bloom",
                listOf(
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.72, listOf("Spiral"), "enhance chrono_bloom window 0"),
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.32, listOf("Phase", "Sync", "Spiral"), "stabilize chrono_bloom window 1"),
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.61, listOf("Spiral"), "archive chrono_bloom window 2"),
                ),
                FeatureThreshold(0.23, 0.59, 0.09),
                FeatureSignal(0.51, 0.20, 0.67),
                FeatureTelemetry("chrono_bloom#9", mapOf("channel" to "clock", "intent" to "boost", "carrier" to "cycle_9")),
            ),
            FeatureScript(
                "chrono_bloom_script_10",
                RedundantScenarioType.CHRONO_BLOOM,
                "Simulated routine 10 for Chrono Bloom",
                listOf(
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.85, listOf("Bloom", "Phase", "Clock"), "stabilize chrono_bloom window 0"),
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.50, listOf("Sync", "Clock"), "archive chrono_bloom window 1"),
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.33, listOf("Clock", "Spiral", "Sync", "Bloom"), "evaluate chrono_bloom window 2"),
                ),
                FeatureThreshold(0.19, 0.66, 0.14),
                FeatureSignal(0.80, -0.10, 0.59),
                FeatureTelemetry("chrono_bloom#10", mapOf("channel" to "spiral", "intent" to "stabilize", "carrier" to "cycle_10")),
            ),
            FeatureScript(
                "chrono_bloom_script_11",
                RedundantScenarioType.CHRONO_BLOOM,
                "Simulated routine 11 for Chrono Bloom",
                listOf(
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.46, listOf("Sync"), "archive chrono_bloom window 0"),
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.35, listOf("Bloom"), "evaluate chrono_bloom window 1"),
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.46, listOf("Bloom", "Phase", "Spiral", "Clock", "Sync"), "enhance chrono_bloom window 2"),
                ),
                FeatureThreshold(0.15, 0.68, 0.40),
                FeatureSignal(0.51, -0.13, 0.85),
                FeatureTelemetry("chrono_bloom#11", mapOf("channel" to "spiral", "intent" to "boost", "carrier" to "cycle_11")),
            ),
        )
    }
}
