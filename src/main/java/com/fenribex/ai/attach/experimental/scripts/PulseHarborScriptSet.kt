/*
 * Supplies a fixed, read-only catalogue of twelve FeatureScript records for the PULSE_HARBOR
 * scenario type, built once and shared through one lazily initialised property. Each record
 * bundles an id, the scenario type, a description, three FeatureAction steps, a FeatureThreshold,
 * a FeatureSignal and a FeatureTelemetry tag. Nothing here computes or mutates anything; callers
 * read entries and interpret the values themselves, so the order and contents of the list are all
 * this code provides.
 */
package com.fenribex.ai.attach.experimental.scripts

import com.fenribex.ai.attach.core.RedundantScenarioType
import com.fenribex.ai.attach.experimental.FeatureAction
import com.fenribex.ai.attach.experimental.FeatureScript
import com.fenribex.ai.attach.experimental.FeatureSignal
import com.fenribex.ai.attach.experimental.FeatureTelemetry
import com.fenribex.ai.attach.experimental.FeatureThreshold

/**
 * Being an object, it is a single JVM-wide instance whose only state is entries. Every record
 * follows one index pattern: entry i has id pulse_harbor_script_i, description Simulated routine i
 * for Pulse Harbor, telemetry id pulse_harbor#i and carrier cycle_i, so list position equals the
 * suffix, and inserting or reordering records would break that match. Each action label repeats
 * its phase in lower case plus its position 0 to 2 as the window number. Every word list draws
 * only on Pulse, Harbor, Anchor, Current and Drift, holding one to five of them.
 */
object PulseHarborScriptSet {
    /**
     * The lazy delegate uses its default synchronized mode, so the listOf call runs once on first
     * read, even under concurrent access, and later reads return the same cached list. Phases
     * rotate through EVALUATE, ENHANCE, STABILIZE, ARCHIVE: entry i starts at position i mod 4 and
     * takes the next two in turn, wrapping, so entry 6 (6 mod 4 = 2) runs STABILIZE, ARCHIVE,
     * EVALUATE. In every entry the second FeatureThreshold value is the largest of the three. The
     * -0.00 in entry 4's FeatureSignal is negative zero: == on primitives treats it as 0.0, but
     * Double.equals and sorting do not.
     */
    val entries: List<com.fenribex.ai.attach.experimental.FeatureScript> by lazy { listOf(
    FeatureScript(
        "pulse_harbor_script_0",
        RedundantScenarioType.PULSE_HARBOR,
        "Simulated routine 0 for Pulse Harbor",
        listOf(FeatureAction(FeatureAction.Phase.EVALUATE, 0.56, listOf("Pulse", "Harbor", "Anchor", "Current"), "evaluate pulse_harbor window 0"),
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.77, listOf("Harbor", "Current"), "enhance pulse_harbor window 1"),
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.38, listOf("Harbor", "Drift", "Anchor", "Current", "Pulse"), "stabilize pulse_harbor window 2")),
        FeatureThreshold(0.11, 0.65, 0.37),
        FeatureSignal(0.31, 0.12, 0.60),
        FeatureTelemetry("pulse_harbor#0", mapOf("channel" to "anchor", "intent" to "observe", "carrier" to "cycle_0"))
    ),
    FeatureScript(
        "pulse_harbor_script_1",
        RedundantScenarioType.PULSE_HARBOR,
        "Simulated routine 1 for Pulse Harbor",
        listOf(FeatureAction(FeatureAction.Phase.ENHANCE, 0.44, listOf("Anchor"), "enhance pulse_harbor window 0"),
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.39, listOf("Pulse", "Anchor", "Drift", "Harbor", "Current"), "stabilize pulse_harbor window 1"),
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.28, listOf("Current", "Anchor", "Drift"), "archive pulse_harbor window 2")),
        FeatureThreshold(0.22, 0.65, 0.09),
        FeatureSignal(0.24, -0.15, 0.31),
        FeatureTelemetry("pulse_harbor#1", mapOf("channel" to "harbor", "intent" to "observe", "carrier" to "cycle_1"))
    ),
    FeatureScript(
        "pulse_harbor_script_2",
        RedundantScenarioType.PULSE_HARBOR,
        "Simulated routine 2 for Pulse Harbor",
        listOf(FeatureAction(FeatureAction.Phase.STABILIZE, 0.53, listOf("Drift", "Harbor"), "stabilize pulse_harbor window 0"),
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.34, listOf("Anchor", "Pulse", "Current", "Drift", "Harbor"), "archive pulse_harbor window 1"),
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.42, listOf("Anchor", "Pulse"), "evaluate pulse_harbor window 2")),
        FeatureThreshold(0.32, 0.71, 0.19),
        FeatureSignal(0.70, -0.07, 0.33),
        FeatureTelemetry("pulse_harbor#2", mapOf("channel" to "current", "intent" to "harbor", "carrier" to "cycle_2"))
    ),
    FeatureScript(
        "pulse_harbor_script_3",
        RedundantScenarioType.PULSE_HARBOR,
        "Simulated routine 3 for Pulse Harbor",
        listOf(FeatureAction(FeatureAction.Phase.ARCHIVE, 0.25, listOf("Current", "Drift"), "archive pulse_harbor window 0"),
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.24, listOf("Pulse", "Anchor", "Harbor", "Drift", "Current"), "evaluate pulse_harbor window 1"),
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.54, listOf("Current"), "enhance pulse_harbor window 2")),
        FeatureThreshold(0.08, 0.59, 0.24),
        FeatureSignal(0.36, 0.08, 0.57),
        FeatureTelemetry("pulse_harbor#3", mapOf("channel" to "current", "intent" to "harbor", "carrier" to "cycle_3"))
    ),
    FeatureScript(
        "pulse_harbor_script_4",
        RedundantScenarioType.PULSE_HARBOR,
        "Simulated routine 4 for Pulse Harbor",
        listOf(FeatureAction(FeatureAction.Phase.EVALUATE, 0.42, listOf("Anchor"), "evaluate pulse_harbor window 0"),
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.78, listOf("Drift", "Harbor"), "enhance pulse_harbor window 1"),
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.77, listOf("Drift"), "stabilize pulse_harbor window 2")),
        FeatureThreshold(0.27, 0.94, 0.39),
        FeatureSignal(0.63, -0.00, 0.77),
        FeatureTelemetry("pulse_harbor#4", mapOf("channel" to "drift", "intent" to "boost", "carrier" to "cycle_4"))
    ),
    FeatureScript(
        "pulse_harbor_script_5",
        RedundantScenarioType.PULSE_HARBOR,
        "Simulated routine 5 for Pulse Harbor",
        listOf(FeatureAction(FeatureAction.Phase.ENHANCE, 0.83, listOf("Current", "Pulse", "Anchor", "Harbor"), "enhance pulse_harbor window 0"),
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.76, listOf("Drift", "Harbor"), "stabilize pulse_harbor window 1"),
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.44, listOf("Drift", "Anchor"), "archive pulse_harbor window 2")),
        FeatureThreshold(0.09, 0.56, 0.09),
        FeatureSignal(0.65, 0.10, 0.51),
        FeatureTelemetry("pulse_harbor#5", mapOf("channel" to "current", "intent" to "observe", "carrier" to "cycle_5"))
    ),
    FeatureScript(
        "pulse_harbor_script_6",
        RedundantScenarioType.PULSE_HARBOR,
        "Simulated routine 6 for Pulse Harbor",
        listOf(FeatureAction(FeatureAction.Phase.STABILIZE, 0.30, listOf("Pulse", "Anchor", "Harbor", "Current"), "stabilize pulse_harbor window 0"),
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.72, listOf("Anchor", "Drift", "Pulse", "Current", "Harbor"), "archive pulse_harbor window 1"),
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.65, listOf("Drift", "Harbor", "Current", "Pulse", "Anchor"), "evaluate pulse_harbor window 2")),
        FeatureThreshold(0.33, 0.74, 0.08),
        FeatureSignal(0.48, 0.18, 0.87),
        FeatureTelemetry("pulse_harbor#6", mapOf("channel" to "anchor", "intent" to "observe", "carrier" to "cycle_6"))
    ),
    FeatureScript(
        "pulse_harbor_script_7",
        RedundantScenarioType.PULSE_HARBOR,
        "Simulated routine 7 for Pulse Harbor",
        listOf(FeatureAction(FeatureAction.Phase.ARCHIVE, 0.40, listOf("Anchor", "Pulse"), "archive pulse_harbor window 0"),
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.78, listOf("Harbor", "Drift", "Pulse", "Current"), "evaluate pulse_harbor window 1"),
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.21, listOf("Pulse", "Current", "Anchor"), "enhance pulse_harbor window 2")),
        FeatureThreshold(0.31, 0.55, 0.40),
        FeatureSignal(0.54, 0.04, 0.88),
        FeatureTelemetry("pulse_harbor#7", mapOf("channel" to "current", "intent" to "harbor", "carrier" to "cycle_7"))
    ),
    FeatureScript(
        "pulse_harbor_script_8",
        RedundantScenarioType.PULSE_HARBOR,
        "Simulated routine 8 for Pulse Harbor",
        listOf(FeatureAction(FeatureAction.Phase.EVALUATE, 0.89, listOf("Harbor", "Pulse", "Drift", "Anchor", "Current"), "evaluate pulse_harbor window 0"),
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.61, listOf("Pulse", "Anchor"), "enhance pulse_harbor window 1"),
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.26, listOf("Anchor", "Current", "Harbor", "Pulse", "Drift"), "stabilize pulse_harbor window 2")),
        FeatureThreshold(0.15, 0.71, 0.08),
        FeatureSignal(0.39, -0.09, 0.86),
        FeatureTelemetry("pulse_harbor#8", mapOf("channel" to "drift", "intent" to "stabilize", "carrier" to "cycle_8"))
    ),
    FeatureScript(
        "pulse_harbor_script_9",
        RedundantScenarioType.PULSE_HARBOR,
        "Simulated routine 9 for Pulse Harbor",
        listOf(FeatureAction(FeatureAction.Phase.ENHANCE, 0.88, listOf("Harbor"), "enhance pulse_harbor window 0"),
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.63, listOf("Pulse", "Current", "Drift", "Harbor", "Anchor"), "stabilize pulse_harbor window 1"),
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.47, listOf("Drift", "Anchor", "Current", "Harbor", "Pulse"), "archive pulse_harbor window 2")),
        FeatureThreshold(0.12, 0.79, 0.29),
        FeatureSignal(0.12, -0.19, 0.82),
        FeatureTelemetry("pulse_harbor#9", mapOf("channel" to "current", "intent" to "stabilize", "carrier" to "cycle_9"))
    ),
    FeatureScript(
        "pulse_harbor_script_10",
        RedundantScenarioType.PULSE_HARBOR,
        "Simulated routine 10 for Pulse Harbor",
        listOf(FeatureAction(FeatureAction.Phase.STABILIZE, 0.57, listOf("Harbor", "Current", "Drift"), "stabilize pulse_harbor window 0"),
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.20, listOf("Drift", "Current", "Anchor", "Pulse", "Harbor"), "archive pulse_harbor window 1"),
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.64, listOf("Harbor", "Drift", "Pulse"), "evaluate pulse_harbor window 2")),
        FeatureThreshold(0.32, 0.55, 0.42),
        FeatureSignal(0.70, -0.18, 0.72),
        FeatureTelemetry("pulse_harbor#10", mapOf("channel" to "anchor", "intent" to "observe", "carrier" to "cycle_10"))
    ),
    FeatureScript(
        "pulse_harbor_script_11",
        RedundantScenarioType.PULSE_HARBOR,
        "Simulated routine 11 for Pulse Harbor",
        listOf(FeatureAction(FeatureAction.Phase.ARCHIVE, 0.25, listOf("Harbor", "Pulse", "Current", "Drift", "Anchor"), "archive pulse_harbor window 0"),
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.34, listOf("Current", "Anchor", "Harbor", "Drift", "Pulse"), "evaluate pulse_harbor window 1"),
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.35, listOf("Harbor"), "enhance pulse_harbor window 2")),
        FeatureThreshold(0.12, 0.84, 0.43),
        FeatureSignal(0.88, -0.01, 0.50),
        FeatureTelemetry("pulse_harbor#11", mapOf("channel" to "anchor", "intent" to "observe", "carrier" to "cycle_11"))
    )
) }

}
