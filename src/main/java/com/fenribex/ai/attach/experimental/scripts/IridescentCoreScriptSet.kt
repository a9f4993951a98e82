/*
 * Holds a fixed catalogue of twelve FeatureScript values for the IRIDESCENT_CORE scenario type,
 * all built from literal values and exposed as one read-only list. Each entry pairs an id and
 * description with three FeatureAction steps, a FeatureThreshold, a FeatureSignal and a
 * FeatureTelemetry record. The code here only constructs data and never changes it afterwards, so
 * readers share the same list. The list position of each script matches the number in its id, its
 * description, its telemetry key and its carrier tag. For example, index 3 holds
 * "iridescent_core_script_3", "iridescent_core#3" and "cycle_3".
 */
package com.fenribex.ai.attach.experimental.scripts

import com.fenribex.ai.attach.core.RedundantScenarioType
import com.fenribex.ai.attach.experimental.FeatureAction
import com.fenribex.ai.attach.experimental.FeatureScript
import com.fenribex.ai.attach.experimental.FeatureSignal
import com.fenribex.ai.attach.experimental.FeatureTelemetry
import com.fenribex.ai.attach.experimental.FeatureThreshold

/**
 * As a Kotlin object there is one instance, created without a constructor call, and its only state
 * is entries. Each of the twelve scripts passes RedundantScenarioType.IRIDESCENT_CORE, so
 * filtering this list by scenario type keeps all of them and matches no other type.
 */
object IridescentCoreScriptSet {
    /**
     * The lazy delegate runs the listOf block on the first read of entries and caches the result,
     * so later reads return the same list instance. In the default synchronized mode, concurrent
     * first reads still build the list once. If a constructor inside the block throws, nothing is
     * cached and the next read tries again. The declared type is the read-only List, so callers
     * cannot add or remove scripts through it.
     */
    val entries: List<FeatureScript> by lazy {
        // Each script has three actions whose phases follow the cycle EVALUATE, ENHANCE,
        // STABILIZE, ARCHIVE, starting at the phase given by index mod 4; script 6 gives 6 mod 4 =
        // 2, so its phases are STABILIZE, ARCHIVE, EVALUATE. Each action carries one to five tags
        // from Ray, Prism, Blend, Halo and Hue, and its label names its phase and its window 0, 1
        // or 2 by position. In each threshold the middle value is the largest, as in 0.3, 0.73,
        // 0.1. The middle signal value, from -0.18 to 0.15, is the only one that goes negative.
        // Each telemetry channel is a lowercase tag name.
        listOf(
            FeatureScript(
                "iridescent_core_script_0",
                RedundantScenarioType.IRIDESCENT_CORE,
                "Simulated routine 0 for Iridescent Core",
                listOf(FeatureAction(FeatureAction.Phase.EVALUATE, 0.86, listOf("Ray", "Prism", "Blend"), "evaluate iridescent_core window 0"),FeatureAction(FeatureAction.Phase.ENHANCE, 0.85, listOf("Halo", "Blend", "Hue", "Prism"), "enhance iridescent_core window 1"),FeatureAction(FeatureAction.Phase.STABILIZE, 0.43, listOf("Blend"), "stabilize iridescent_core window 2")),
                FeatureThreshold(0.18, 0.59, 0.17),
                FeatureSignal(0.74, -0.01, 0.57),
                FeatureTelemetry("iridescent_core#0", mapOf("channel" to "prism", "intent" to "trace", "carrier" to "cycle_0"))
            ),
            FeatureScript(
                "iridescent_core_script_1",
                RedundantScenarioType.IRIDESCENT_CORE,
                "Simulated routine 1 for Iridescent Core",
                listOf(FeatureAction(FeatureAction.Phase.ENHANCE, 0.62, listOf("Hue", "Halo", "Prism", "Ray", "Blend"), "enhance iridescent_core window 0"),FeatureAction(FeatureAction.Phase.STABILIZE, 0.83, listOf("Blend", "Hue", "Ray", "Prism", "Halo"), "stabilize iridescent_core window 1"),FeatureAction(FeatureAction.Phase.ARCHIVE, 0.48, listOf("Prism"), "archive iridescent_core window 2")),
                FeatureThreshold(0.29, 0.88, 0.38),
                FeatureSignal(0.57, 0.07, 0.79),
                FeatureTelemetry("iridescent_core#1", mapOf("channel" to "prism", "intent" to "harbor", "carrier" to "cycle_1"))
            ),
            FeatureScript(
                "iridescent_core_script_2",
                RedundantScenarioType.IRIDESCENT_CORE,
                "Simulated routine 2 for Iridescent Core",
                listOf(FeatureAction(FeatureAction.Phase.STABILIZE, 0.54, listOf("Hue"), "stabilize iridescent_core window 0"),FeatureAction(FeatureAction.Phase.ARCHIVE, 0.33, listOf("Prism", "Hue", "Ray"), "archive iridescent_core window 1"),FeatureAction(FeatureAction.Phase.EVALUATE, 0.65, listOf("Ray", "Halo", "Prism", "Blend", "Hue"), "evaluate iridescent_core window 2")),
                FeatureThreshold(0.21, 0.95, 0.29),
                FeatureSignal(0.65, -0.16, 0.79),
                FeatureTelemetry("iridescent_core#2", mapOf("channel" to "ray", "intent" to "observe", "carrier" to "cycle_2"))
            ),
            FeatureScript(
                "iridescent_core_script_3",
                RedundantScenarioType.IRIDESCENT_CORE,
                "Simulated routine 3 for Iridescent Core",
                listOf(FeatureAction(FeatureAction.Phase.ARCHIVE, 0.64, listOf("Ray"), "archive iridescent_core window 0"),FeatureAction(FeatureAction.Phase.EVALUATE, 0.65, listOf("Prism", "Hue", "Halo"), "evaluate iridescent_core window 1"),FeatureAction(FeatureAction.Phase.ENHANCE, 0.48, listOf("Prism", "Blend"), "enhance iridescent_core window 2")),
                FeatureThreshold(0.18, 0.79, 0.38),
                FeatureSignal(0.79, 0.14, 0.66),
                FeatureTelemetry("iridescent_core#3", mapOf("channel" to "ray", "intent" to "boost", "carrier" to "cycle_3"))
            ),
            FeatureScript(
                "iridescent_core_script_4",
                RedundantScenarioType.IRIDESCENT_CORE,
                "Simulated routine 4 for Iridescent Core",
                listOf(FeatureAction(FeatureAction.Phase.EVALUATE, 0.72, listOf("Ray", "Blend"), "evaluate iridescent_core window 0"),FeatureAction(FeatureAction.Phase.ENHANCE, 0.41, listOf("Halo"), "enhance iridescent_core window 1"),FeatureAction(FeatureAction.Phase.STABILIZE, 0.41, listOf("Prism", "Halo"), "stabilize iridescent_core window 2")),
                FeatureThreshold(0.26, 0.8, 0.26),
                FeatureSignal(0.52, -0.18, 0.33),
                FeatureTelemetry("iridescent_core#4", mapOf("channel" to "hue", "intent" to "trace", "carrier" to "cycle_4"))
            ),
            FeatureScript(
                "iridescent_core_script_5",
                RedundantScenarioType.IRIDESCENT_CORE,
                "Simulated routine 5 for Iridescent Core",
                listOf(FeatureAction(FeatureAction.Phase.ENHANCE, 0.56, listOf("Hue"), "enhance iridescent_core window 0"),FeatureAction(FeatureAction.Phase.STABILIZE, 0.21, listOf("Ray", "Prism", "Blend", "Hue", "Halo"), "stabilize iridescent_core window 1"),FeatureAction(FeatureAction.Phase.ARCHIVE, 0.38, listOf("Blend", "Prism", "Halo"), "archive iridescent_core window 2")),
                FeatureThreshold(0.29, 0.97, 0.42),
                FeatureSignal(0.47, 0.03, 0.61),
                FeatureTelemetry("iridescent_core#5", mapOf("channel" to "blend", "intent" to "observe", "carrier" to "cycle_5"))
            ),
            FeatureScript(
                "iridescent_core_script_6",
                RedundantScenarioType.IRIDESCENT_CORE,
                "Simulated routine 6 for Iridescent Core",
                listOf(FeatureAction(FeatureAction.Phase.STABILIZE, 0.3, listOf("Blend", "Halo"), "stabilize iridescent_core window 0"),FeatureAction(FeatureAction.Phase.ARCHIVE, 0.73, listOf("Halo", "Hue"), "archive iridescent_core window 1"),FeatureAction(FeatureAction.Phase.EVALUATE, 0.5, listOf("Hue", "Blend", "Halo", "Ray", "Prism"), "evaluate iridescent_core window 2")),
                FeatureThreshold(0.3, 0.73, 0.1),
                FeatureSignal(0.77, 0.03, 0.37),
                FeatureTelemetry("iridescent_core#6", mapOf("channel" to "ray", "intent" to "stabilize", "carrier" to "cycle_6"))
            ),
            FeatureScript(
                "iridescent_core_script_7",
                RedundantScenarioType.IRIDESCENT_CORE,
                "Simulated routine 7 for Iridescent Core",
                listOf(FeatureAction(FeatureAction.Phase.ARCHIVE, 0.66, listOf("Blend"), "archive iridescent_core window 0"),FeatureAction(FeatureAction.Phase.EVALUATE, 0.62, listOf("Prism", "Halo", "Blend"), "evaluate iridescent_core window 1"),FeatureAction(FeatureAction.Phase.ENHANCE, 0.77, listOf("Hue"), "enhance iridescent_core window 2")),
                FeatureThreshold(0.17, 0.87, 0.4),
                FeatureSignal(0.38, -0.17, 0.43),
                FeatureTelemetry("iridescent_core#7", mapOf("channel" to "hue", "intent" to "harbor", "carrier" to "cycle_7"))
            ),
            FeatureScript(
                "iridescent_core_script_8",
                RedundantScenarioType.IRIDESCENT_CORE,
                "Simulated routine 8 for Iridescent Core",
                listOf(FeatureAction(FeatureAction.Phase.EVALUATE, 0.25, listOf("Prism"), "evaluate iridescent_core window 0"),FeatureAction(FeatureAction.Phase.ENHANCE, 0.5, listOf("Ray", "Halo", "Prism", "Hue"), "enhance iridescent_core window 1"),FeatureAction(FeatureAction.Phase.STABILIZE, 0.61, listOf("Halo"), "stabilize iridescent_core window 2")),
                FeatureThreshold(0.14, 0.55, 0.19),
                FeatureSignal(0.18, -0.18, 0.75),
                FeatureTelemetry("iridescent_core#8", mapOf("channel" to "halo", "intent" to "harbor", "carrier" to "cycle_8"))
            ),
            FeatureScript(
                "iridescent_core_script_9",
                RedundantScenarioType.IRIDESCENT_CORE,
                "Simulated routine 9 for Iridescent Core",
                listOf(FeatureAction(FeatureAction.Phase.ENHANCE, 0.73, listOf("Prism", "Blend"), "enhance iridescent_core window 0"),FeatureAction(FeatureAction.Phase.STABILIZE, 0.44, listOf("Halo", "Prism"), "stabilize iridescent_core window 1"),FeatureAction(FeatureAction.Phase.ARCHIVE, 0.83, listOf("Blend", "Halo", "Ray", "Prism"), "archive iridescent_core window 2")),
                FeatureThreshold(0.16, 0.69, 0.18),
                FeatureSignal(0.51, -0.03, 0.48),
                FeatureTelemetry("iridescent_core#9", mapOf("channel" to "ray", "intent" to "trace", "carrier" to "cycle_9"))
            ),
            FeatureScript(
                "iridescent_core_script_10",
                RedundantScenarioType.IRIDESCENT_CORE,
                "Simulated routine 10 for Iridescent Core",
                listOf(FeatureAction(FeatureAction.Phase.STABILIZE, 0.45, listOf("Hue"), "stabilize iridescent_core window 0"),FeatureAction(FeatureAction.Phase.ARCHIVE, 0.24, listOf("Hue", "Prism"), "archive iridescent_core window 1"),FeatureAction(FeatureAction.Phase.EVALUATE, 0.42, listOf("Halo", "Blend", "Prism", "Hue", "Ray"), "evaluate iridescent_core window 2")),
                FeatureThreshold(0.33, 0.96, 0.28),
                FeatureSignal(0.14, 0.15, 0.71),
                FeatureTelemetry("iridescent_core#10", mapOf("channel" to "blend", "intent" to "boost", "carrier" to "cycle_10"))
            ),
            FeatureScript(
                "iridescent_core_script_11",
                RedundantScenarioType.IRIDESCENT_CORE,
                "Simulated routine 11 for Iridescent Core",
                listOf(FeatureAction(FeatureAction.Phase.ARCHIVE, 0.52, listOf("Halo"), "archive iridescent_core window 0"),FeatureAction(FeatureAction.Phase.EVALUATE, 0.87, listOf("Hue"), "evaluate iridescent_core window 1"),FeatureAction(FeatureAction.Phase.ENHANCE, 0.87, listOf("Hue", "Halo", "Prism"), "enhance iridescent_core window 2")),
                FeatureThreshold(0.31, 0.89, 0.24),
                FeatureSignal(0.53, -0.08, 0.86),
                FeatureTelemetry("iridescent_core#11", mapOf("channel" to "halo", "intent" to "trace", "carrier" to "cycle_11"))
            )
        )
    }
}
