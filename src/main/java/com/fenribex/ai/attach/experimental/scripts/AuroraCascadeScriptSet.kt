/*
 * Builds a fixed catalogue of twelve FeatureScript records for the AURORA_CASCADE scenario type
 * and exposes it as one read-only list. The AuroraCascadeScriptSet object holds no mutable state.
 * Its entries property builds the list through buildEntries on first access and then returns that
 * same instance. Each record bundles an id, the scenario type, a description, three FeatureAction
 * steps, a FeatureThreshold, a FeatureSignal and a FeatureTelemetry tag. No call order is
 * required: callers read entries whenever they need the set, and nothing here ever changes it.
 */
package com.fenribex.ai.attach.experimental.scripts

import com.fenribex.ai.attach.core.RedundantScenarioType
import com.fenribex.ai.attach.experimental.FeatureAction
import com.fenribex.ai.attach.experimental.FeatureScript
import com.fenribex.ai.attach.experimental.FeatureSignal
import com.fenribex.ai.attach.experimental.FeatureTelemetry
import com.fenribex.ai.attach.experimental.FeatureThreshold

/**
 * Being a Kotlin object, the set is a single instance shared by every caller. It needs no
 * construction and takes no parameters, so the content is identical in every run and only edits to
 * buildEntries change it.
 */
object AuroraCascadeScriptSet {
    /**
     * Kotlin's lazy delegate uses synchronized mode by default, so buildEntries runs at most once
     * even when several threads read entries at the same moment. Every later read returns that
     * same list. Loading the object alone does not build the list; only the first read of entries
     * does. If buildEntries threw, no value would be cached and the next read would try again.
     */
    val entries: List<FeatureScript> by lazy { buildEntries() }

    /**
     * Each script's three actions follow the phase cycle EVALUATE, ENHANCE, STABILIZE, ARCHIVE.
     * Script n starts at position n mod 4 and takes the next two phases in order, wrapping around.
     * For example, script 6 gives 6 mod 4 = 2, so its actions are STABILIZE, ARCHIVE, EVALUATE.
     * Each action's label is its phase in lowercase followed by "aurora_cascade window k", where k
     * is the action's position 0 to 2. Tag lists hold one to five names taken from Drift, Prism,
     * Ray, Flux and Fade, with no name repeated within a list. In every FeatureThreshold, the
     * second value is the largest of the three.
     */
    private fun buildEntries(): List<FeatureScript> {
        // This one local value is passed to all twelve FeatureScript constructors, so every entry
        // reports the same scenario type. Changing this line retypes the whole set at once.
        val type = RedundantScenarioType.AURORA_CASCADE
        // List order is entry order: position n holds the script whose id ends in n, and the same
        // n appears in its telemetry key and carrier. For example, position 3 holds
        // "aurora_cascade_script_3", telemetry "aurora_cascade#3" and carrier "cycle_3". Nothing
        // here checks that ids or keys are unique, so a new script must keep this numbering by
        // hand. A telemetry channel is the lowercase form of one of the five tag names, and its
        // intent is one of observe, trace, harbor or boost. In FeatureSignal, only the middle
        // value is ever negative; across the set it ranges from -0.17 to 0.2.
        return listOf(
            FeatureScript(
                "aurora_cascade_script_0",
                type,
                "Simulated routine 0 for Aurora Cascade",
                listOf(
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.85, listOf("Drift", "Prism", "Ray"), "evaluate aurora_cascade window 0"),
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.8, listOf("Flux", "Drift", "Ray"), "enhance aurora_cascade window 1"),
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.48, listOf("Fade"), "stabilize aurora_cascade window 2")
                ),
                FeatureThreshold(0.24, 0.78, 0.2),
                FeatureSignal(0.57, -0.13, 0.84),
                FeatureTelemetry("aurora_cascade#0", mapOf("channel" to "drift", "intent" to "observe", "carrier" to "cycle_0"))
            ),
            FeatureScript(
                "aurora_cascade_script_1",
                type,
                "Simulated routine 1 for Aurora Cascade",
                listOf(
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.28, listOf("Prism", "Ray"), "enhance aurora_cascade window 0"),
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.68, listOf("Drift", "Ray", "Flux", "Fade", "Prism"), "stabilize aurora_cascade window 1"),
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.25, listOf("Flux", "Fade", "Ray", "Drift", "Prism"), "archive aurora_cascade window 2")
                ),
                FeatureThreshold(0.26, 0.7, 0.21),
                FeatureSignal(0.74, 0.12, 0.73),
                FeatureTelemetry("aurora_cascade#1", mapOf("channel" to "ray", "intent" to "trace", "carrier" to "cycle_1"))
            ),
            FeatureScript(
                "aurora_cascade_script_2",
                type,
                "Simulated routine 2 for Aurora Cascade",
                listOf(
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.5, listOf("Fade", "Flux"), "stabilize aurora_cascade window 0"),
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.74, listOf("Ray", "Prism", "Fade", "Flux", "Drift"), "archive aurora_cascade window 1"),
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.74, listOf("Drift"), "evaluate aurora_cascade window 2")
                ),
                FeatureThreshold(0.08, 0.63, 0.35),
                FeatureSignal(0.9, 0.03, 0.31),
                FeatureTelemetry("aurora_cascade#2", mapOf("channel" to "fade", "intent" to "observe", "carrier" to "cycle_2"))
            ),
            FeatureScript(
                "aurora_cascade_script_3",
                type,
                "Simulated routine 3 for Aurora Cascade",
                listOf(
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.76, listOf("Ray", "Flux", "Fade"), "archive aurora_cascade window 0"),
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.29, listOf("Prism"), "evaluate aurora_cascade window 1"),
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.42, listOf("Prism"), "enhance aurora_cascade window 2")
                ),
                FeatureThreshold(0.26, 0.8, 0.44),
                FeatureSignal(0.12, 0.01, 0.65),
                FeatureTelemetry("aurora_cascade#3", mapOf("channel" to "ray", "intent" to "trace", "carrier" to "cycle_3"))
            ),
            FeatureScript(
                "aurora_cascade_script_4",
                type,
                "Simulated routine 4 for Aurora Cascade",
                listOf(
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.4, listOf("Flux", "Drift"), "evaluate aurora_cascade window 0"),
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.44, listOf("Prism"), "enhance aurora_cascade window 1"),
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.45, listOf("Ray", "Prism", "Flux", "Fade", "Drift"), "stabilize aurora_cascade window 2")
                ),
                FeatureThreshold(0.18, 0.78, 0.15),
                FeatureSignal(0.14, -0.14, 0.53),
                FeatureTelemetry("aurora_cascade#4", mapOf("channel" to "flux", "intent" to "harbor", "carrier" to "cycle_4"))
            ),
            FeatureScript(
                "aurora_cascade_script_5",
                type,
                "Simulated routine 5 for Aurora Cascade",
                listOf(
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.76, listOf("Drift", "Prism", "Ray", "Fade", "Flux"), "enhance aurora_cascade window 0"),
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.23, listOf("Fade", "Prism", "Ray", "Drift", "Flux"), "stabilize aurora_cascade window 1"),
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.73, listOf("Ray", "Drift", "Prism", "Flux", "Fade"), "archive aurora_cascade window 2")
                ),
                FeatureThreshold(0.17, 0.73, 0.15),
                FeatureSignal(0.28, 0.2, 0.52),
                FeatureTelemetry("aurora_cascade#5", mapOf("channel" to "fade", "intent" to "boost", "carrier" to "cycle_5"))
            ),
            FeatureScript(
                "aurora_cascade_script_6",
                type,
                "Simulated routine 6 for Aurora Cascade",
                listOf(
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.77, listOf("Drift"), "stabilize aurora_cascade window 0"),
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.69, listOf("Flux", "Ray", "Prism"), "archive aurora_cascade window 1"),
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.57, listOf("Drift", "Prism", "Flux", "Fade", "Ray"), "evaluate aurora_cascade window 2")
                ),
                FeatureThreshold(0.32, 0.8, 0.44),
                FeatureSignal(0.4, 0.05, 0.48),
                FeatureTelemetry("aurora_cascade#6", mapOf("channel" to "prism", "intent" to "harbor", "carrier" to "cycle_6"))
            ),
            FeatureScript(
                "aurora_cascade_script_7",
                type,
                "Simulated routine 7 for Aurora Cascade",
                listOf(
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.85, listOf("Flux", "Prism", "Ray", "Fade", "Drift"), "archive aurora_cascade window 0"),
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.41, listOf("Prism", "Drift"), "evaluate aurora_cascade window 1"),
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.88, listOf("Drift", "Fade", "Ray", "Flux", "Prism"), "enhance aurora_cascade window 2")
                ),
                FeatureThreshold(0.24, 0.6, 0.15),
                FeatureSignal(0.14, 0.12, 0.44),
                FeatureTelemetry("aurora_cascade#7", mapOf("channel" to "fade", "intent" to "observe", "carrier" to "cycle_7"))
            ),
            FeatureScript(
                "aurora_cascade_script_8",
                type,
                "Simulated routine 8 for Aurora Cascade",
                listOf(
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.67, listOf("Flux", "Drift", "Prism"), "evaluate aurora_cascade window 0"),
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.75, listOf("Prism"), "enhance aurora_cascade window 1"),
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.26, listOf("Ray"), "stabilize aurora_cascade window 2")
                ),
                FeatureThreshold(0.29, 0.62, 0.35),
                FeatureSignal(0.62, 0.08, 0.82),
                FeatureTelemetry("aurora_cascade#8", mapOf("channel" to "drift", "intent" to "harbor", "carrier" to "cycle_8"))
            ),
            FeatureScript(
                "aurora_cascade_script_9",
                type,
                "Simulated routine 9 for Aurora Cascade",
                listOf(
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.62, listOf("Drift"), "enhance aurora_cascade window 0"),
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.36, listOf("Ray", "Drift", "Prism", "Flux"), "stabilize aurora_cascade window 1"),
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.25, listOf("Prism"), "archive aurora_cascade window 2")
                ),
                FeatureThreshold(0.24, 0.92, 0.11),
                FeatureSignal(0.26, -0.17, 0.66),
                FeatureTelemetry("aurora_cascade#9", mapOf("channel" to "drift", "intent" to "trace", "carrier" to "cycle_9"))
            ),
            FeatureScript(
                "aurora_cascade_script_10",
                type,
                "Simulated routine 10 for Aurora Cascade",
                listOf(
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.59, listOf("Drift"), "stabilize aurora_cascade window 0"),
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.87, listOf("Fade", "Ray", "Flux", "Drift", "Prism"), "archive aurora_cascade window 1"),
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.41, listOf("Flux", "Ray", "Fade"), "evaluate aurora_cascade window 2")
                ),
                FeatureThreshold(0.16, 0.8, 0.06),
                FeatureSignal(0.85, 0.07, 0.92),
                FeatureTelemetry("aurora_cascade#10", mapOf("channel" to "flux", "intent" to "trace", "carrier" to "cycle_10"))
            ),
            FeatureScript(
                "aurora_cascade_script_11",
                type,
                "Simulated routine 11 for Aurora Cascade",
                listOf(
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.48, listOf("Flux", "Drift"), "archive aurora_cascade window 0"),
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.88, listOf("Prism", "Flux"), "evaluate aurora_cascade window 1"),
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.5, listOf("Fade"), "enhance aurora_cascade window 2")
                ),
                FeatureThreshold(0.28, 0.57, 0.35),
                FeatureSignal(0.14, 0.1, 0.82),
                FeatureTelemetry("aurora_cascade#11", mapOf("channel" to "fade", "intent" to "harbor", "carrier" to "cycle_11"))
            )
        )
    }
}
