/*
 * Holds a fixed catalogue of twelve FeatureScript records for the SERAPHIC_PULSE scenario type,
 * built only from literal values, with no input, I/O or branching. Each record bundles an id, the
 * scenario type, a description, three FeatureAction steps, one FeatureThreshold, one FeatureSignal
 * and one FeatureTelemetry that carries a channel/intent/carrier map. The list is assembled on the
 * first read of entries, and that same instance is returned to every later caller. Callers need no
 * setup and no call order, and reading entries is the only way in.
 */
package com.fenribex.ai.attach.experimental.scripts

import com.fenribex.ai.attach.core.RedundantScenarioType
import com.fenribex.ai.attach.experimental.FeatureAction
import com.fenribex.ai.attach.experimental.FeatureScript
import com.fenribex.ai.attach.experimental.FeatureSignal
import com.fenribex.ai.attach.experimental.FeatureTelemetry
import com.fenribex.ai.attach.experimental.FeatureThreshold

/**
 * As a Kotlin object this is a single process-wide instance with no constructor parameters and no
 * mutable state, so callers read entries directly. In every FeatureThreshold the first value (0.10
 * to 0.33) is below the second (0.59 to 0.88), while the third (0.11 to 0.43) falls on either side
 * of the first. The middle FeatureSignal value is the only number that goes negative, ranging from
 * -0.17 to 0.17. Telemetry channels come from pulse, lumen, seraph, grace and chord, and intents
 * come from trace, boost, stabilize, observe and harbor.
 */
object SeraphicPulseScriptSet {
    /**
     * The lazy delegate delays building the twelve records and their nested lists and maps until
     * first access. Under Kotlin's default synchronized mode, concurrent first readers see one
     * computed list, and every later read returns that same List object. If a constructor in the
     * block threw, no value would be cached, and the next read would run the block again.
     */
    val entries: List<FeatureScript> by lazy {
        // Captured once so that all twelve records share this enum constant as their second
        // constructor argument; changing this line retags the whole set at once.
        val type = RedundantScenarioType.SERAPHIC_PULSE
        // Position in the list matches the numeric suffix in each record: index i holds id
        // seraphic_pulse_script_i, description routine i, telemetry key seraphic_pulse#i and
        // carrier cycle_i, so entries[5] is script 5. Action phases follow the cycle EVALUATE,
        // ENHANCE, STABILIZE, ARCHIVE, with script i starting at position i mod 4 and taking three
        // steps; for script 6, 6 mod 4 = 2 gives STABILIZE, ARCHIVE, EVALUATE. Each action text
        // names window 0, 1, 2 in step order, the second action argument runs from 0.21 to 0.87,
        // and tag lists hold one to five names from Chord, Grace, Lumen, Pulse and Seraph.
        listOf(
            FeatureScript("seraphic_pulse_script_0", type, "Simulated routine 0 for Seraphic Pulse", listOf(
                FeatureAction(FeatureAction.Phase.EVALUATE, 0.27, listOf("Chord"), "evaluate seraphic_pulse window 0"),
                FeatureAction(FeatureAction.Phase.ENHANCE, 0.45, listOf("Chord"), "enhance seraphic_pulse window 1"),
                FeatureAction(FeatureAction.Phase.STABILIZE, 0.84, listOf("Grace", "Lumen"), "stabilize seraphic_pulse window 2")
            ), FeatureThreshold(0.15, 0.7, 0.39), FeatureSignal(0.55, 0.07, 0.59), FeatureTelemetry("seraphic_pulse#0", mapOf("channel" to "pulse", "intent" to "trace", "carrier" to "cycle_0"))),
            FeatureScript("seraphic_pulse_script_1", type, "Simulated routine 1 for Seraphic Pulse", listOf(
                FeatureAction(FeatureAction.Phase.ENHANCE, 0.21, listOf("Pulse", "Seraph", "Chord", "Grace", "Lumen"), "enhance seraphic_pulse window 0"),
                FeatureAction(FeatureAction.Phase.STABILIZE, 0.7, listOf("Pulse", "Chord", "Lumen"), "stabilize seraphic_pulse window 1"),
                FeatureAction(FeatureAction.Phase.ARCHIVE, 0.22, listOf("Lumen"), "archive seraphic_pulse window 2")
            ), FeatureThreshold(0.19, 0.74, 0.27), FeatureSignal(0.76, 0.02, 0.5), FeatureTelemetry("seraphic_pulse#1", mapOf("channel" to "lumen", "intent" to "boost", "carrier" to "cycle_1"))),
            FeatureScript("seraphic_pulse_script_2", type, "Simulated routine 2 for Seraphic Pulse", listOf(
                FeatureAction(FeatureAction.Phase.STABILIZE, 0.49, listOf("Pulse"), "stabilize seraphic_pulse window 0"),
                FeatureAction(FeatureAction.Phase.ARCHIVE, 0.56, listOf("Seraph", "Pulse", "Grace", "Chord"), "archive seraphic_pulse window 1"),
                FeatureAction(FeatureAction.Phase.EVALUATE, 0.67, listOf("Seraph", "Chord", "Grace", "Lumen", "Pulse"), "evaluate seraphic_pulse window 2")
            ), FeatureThreshold(0.12, 0.72, 0.43), FeatureSignal(0.27, 0.03, 0.69), FeatureTelemetry("seraphic_pulse#2", mapOf("channel" to "seraph", "intent" to "boost", "carrier" to "cycle_2"))),
            FeatureScript("seraphic_pulse_script_3", type, "Simulated routine 3 for Seraphic Pulse", listOf(
                FeatureAction(FeatureAction.Phase.ARCHIVE, 0.61, listOf("Seraph"), "archive seraphic_pulse window 0"),
                FeatureAction(FeatureAction.Phase.EVALUATE, 0.69, listOf("Lumen", "Pulse", "Chord", "Grace"), "evaluate seraphic_pulse window 1"),
                FeatureAction(FeatureAction.Phase.ENHANCE, 0.76, listOf("Grace", "Seraph", "Lumen"), "enhance seraphic_pulse window 2")
            ), FeatureThreshold(0.31, 0.7, 0.28), FeatureSignal(0.86, -0.09, 0.93), FeatureTelemetry("seraphic_pulse#3", mapOf("channel" to "lumen", "intent" to "boost", "carrier" to "cycle_3"))),
            FeatureScript("seraphic_pulse_script_4", type, "Simulated routine 4 for Seraphic Pulse", listOf(
                FeatureAction(FeatureAction.Phase.EVALUATE, 0.87, listOf("Lumen"), "evaluate seraphic_pulse window 0"),
                FeatureAction(FeatureAction.Phase.ENHANCE, 0.24, listOf("Lumen", "Pulse", "Seraph", "Grace"), "enhance seraphic_pulse window 1"),
                FeatureAction(FeatureAction.Phase.STABILIZE, 0.45, listOf("Seraph"), "stabilize seraphic_pulse window 2")
            ), FeatureThreshold(0.29, 0.78, 0.33), FeatureSignal(0.27, 0.17, 0.31), FeatureTelemetry("seraphic_pulse#4", mapOf("channel" to "lumen", "intent" to "stabilize", "carrier" to "cycle_4"))),
            FeatureScript("seraphic_pulse_script_5", type, "Simulated routine 5 for Seraphic Pulse", listOf(
                FeatureAction(FeatureAction.Phase.ENHANCE, 0.65, listOf("Chord", "Lumen", "Pulse", "Grace"), "enhance seraphic_pulse window 0"),
                FeatureAction(FeatureAction.Phase.STABILIZE, 0.42, listOf("Pulse", "Lumen", "Chord"), "stabilize seraphic_pulse window 1"),
                FeatureAction(FeatureAction.Phase.ARCHIVE, 0.51, listOf("Grace", "Lumen", "Seraph", "Chord", "Pulse"), "archive seraphic_pulse window 2")
            ), FeatureThreshold(0.19, 0.88, 0.26), FeatureSignal(0.53, -0.13, 0.9), FeatureTelemetry("seraphic_pulse#5", mapOf("channel" to "grace", "intent" to "boost", "carrier" to "cycle_5"))),
            FeatureScript("seraphic_pulse_script_6", type, "Simulated routine 6 for Seraphic Pulse", listOf(
                FeatureAction(FeatureAction.Phase.STABILIZE, 0.64, listOf("Pulse", "Grace", "Seraph"), "stabilize seraphic_pulse window 0"),
                FeatureAction(FeatureAction.Phase.ARCHIVE, 0.63, listOf("Seraph", "Lumen"), "archive seraphic_pulse window 1"),
                FeatureAction(FeatureAction.Phase.EVALUATE, 0.8, listOf("Chord", "Seraph", "Lumen", "Pulse", "Grace"), "evaluate seraphic_pulse window 2")
            ), FeatureThreshold(0.32, 0.64, 0.11), FeatureSignal(0.71, -0.04, 0.37), FeatureTelemetry("seraphic_pulse#6", mapOf("channel" to "chord", "intent" to "observe", "carrier" to "cycle_6"))),
            FeatureScript("seraphic_pulse_script_7", type, "Simulated routine 7 for Seraphic Pulse", listOf(
                FeatureAction(FeatureAction.Phase.ARCHIVE, 0.66, listOf("Chord", "Seraph", "Grace", "Lumen", "Pulse"), "archive seraphic_pulse window 0"),
                FeatureAction(FeatureAction.Phase.EVALUATE, 0.84, listOf("Lumen", "Pulse", "Grace", "Chord", "Seraph"), "evaluate seraphic_pulse window 1"),
                FeatureAction(FeatureAction.Phase.ENHANCE, 0.65, listOf("Lumen"), "enhance seraphic_pulse window 2")
            ), FeatureThreshold(0.2, 0.65, 0.38), FeatureSignal(0.1, -0.17, 0.32), FeatureTelemetry("seraphic_pulse#7", mapOf("channel" to "seraph", "intent" to "harbor", "carrier" to "cycle_7"))),
            FeatureScript("seraphic_pulse_script_8", type, "Simulated routine 8 for Seraphic Pulse", listOf(
                FeatureAction(FeatureAction.Phase.EVALUATE, 0.21, listOf("Lumen", "Seraph", "Pulse", "Grace", "Chord"), "evaluate seraphic_pulse window 0"),
                FeatureAction(FeatureAction.Phase.ENHANCE, 0.66, listOf("Chord", "Grace", "Pulse"), "enhance seraphic_pulse window 1"),
                FeatureAction(FeatureAction.Phase.STABILIZE, 0.62, listOf("Grace"), "stabilize seraphic_pulse window 2")
            ), FeatureThreshold(0.33, 0.59, 0.18), FeatureSignal(0.14, 0.07, 0.7), FeatureTelemetry("seraphic_pulse#8", mapOf("channel" to "grace", "intent" to "harbor", "carrier" to "cycle_8"))),
            FeatureScript("seraphic_pulse_script_9", type, "Simulated routine 9 for Seraphic Pulse", listOf(
                FeatureAction(FeatureAction.Phase.ENHANCE, 0.87, listOf("Grace"), "enhance seraphic_pulse window 0"),
                FeatureAction(FeatureAction.Phase.STABILIZE, 0.33, listOf("Chord", "Pulse", "Seraph", "Grace"), "stabilize seraphic_pulse window 1"),
                FeatureAction(FeatureAction.Phase.ARCHIVE, 0.81, listOf("Pulse", "Grace"), "archive seraphic_pulse window 2")
            ), FeatureThreshold(0.19, 0.83, 0.15), FeatureSignal(0.44, -0.01, 0.83), FeatureTelemetry("seraphic_pulse#9", mapOf("channel" to "seraph", "intent" to "observe", "carrier" to "cycle_9"))),
            FeatureScript("seraphic_pulse_script_10", type, "Simulated routine 10 for Seraphic Pulse", listOf(
                FeatureAction(FeatureAction.Phase.STABILIZE, 0.51, listOf("Lumen", "Chord", "Grace"), "stabilize seraphic_pulse window 0"),
                FeatureAction(FeatureAction.Phase.ARCHIVE, 0.5, listOf("Seraph", "Grace"), "archive seraphic_pulse window 1"),
                FeatureAction(FeatureAction.Phase.EVALUATE, 0.72, listOf("Seraph", "Grace", "Chord", "Pulse", "Lumen"), "evaluate seraphic_pulse window 2")
            ), FeatureThreshold(0.1, 0.68, 0.33), FeatureSignal(0.11, -0.02, 0.35), FeatureTelemetry("seraphic_pulse#10", mapOf("channel" to "pulse", "intent" to "stabilize", "carrier" to "cycle_10"))),
            FeatureScript("seraphic_pulse_script_11", type, "Simulated routine 11 for Seraphic Pulse", listOf(
                FeatureAction(FeatureAction.Phase.ARCHIVE, 0.5, listOf("Chord", "Pulse"), "archive seraphic_pulse window 0"),
                FeatureAction(FeatureAction.Phase.EVALUATE, 0.21, listOf("Grace", "Chord", "Pulse", "Lumen", "Seraph"), "evaluate seraphic_pulse window 1"),
                FeatureAction(FeatureAction.Phase.ENHANCE, 0.84, listOf("Pulse", "Chord"), "enhance seraphic_pulse window 2")
            ), FeatureThreshold(0.12, 0.7, 0.22), FeatureSignal(0.49, -0.03, 0.56), FeatureTelemetry("seraphic_pulse#11", mapOf("channel" to "lumen", "intent" to "stabilize", "carrier" to "cycle_11"))),
        )
    }
}
