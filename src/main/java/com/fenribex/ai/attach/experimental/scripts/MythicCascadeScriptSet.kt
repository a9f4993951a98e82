package com.fenribex.ai.attach.experimental.scripts

import com.fenribex.ai.attach.core.RedundantScenarioType
import com.fenribex.ai.attach.experimental.FeatureAction
import com.fenribex.ai.attach.experimental.FeatureScript
import com.fenribex.ai.attach.experimental.FeatureSignal
import com.fenribex.ai.attach.experimental.FeatureTelemetry
import com.fenribex.ai.attach.experimental.FeatureThreshold

/**
 * Holds the twelve fixed routines for RedundantScenarioType.MYTHIC_CASCADE, and every entry here
 * uses that scenario. Each index N shows up four times and the copies must agree: the id ends in
 * "_N", routeSlug is "mythic_cascade#N", the carrier tag is "cycle_N", and the summary says
 * "routine N". If you add, remove or reorder an entry, change all four together so none of them
 * points at a different routine.
 */
object MythicCascadeScriptSet {
    /**
     * Nothing in the list is built until the first read of entries, so loading the object alone
     * does not create any FeatureScript. Kotlin's default lazy mode is synchronized, so threads
     * that race on the first read all get the same list instance. If the block throws, no value is
     * stored and the next read runs the whole list again. After the first successful read the list
     * is fixed, and calls get it back without building it again. The result is a read-only List,
     * so callers cannot add or drop entries through it.
     */
    val entries: List<FeatureScript> by lazy {
        // Each routine has exactly three windows, and their phases follow the cycle EVALUATE,
        // ENHANCE, STABILIZE, ARCHIVE. Routine N starts at position N mod 4 in that cycle. For
        // example, routine 6 gives 6 mod 4 = 2, so it starts at STABILIZE and runs STABILIZE,
        // ARCHIVE, EVALUATE, which is what the entry lists. Any window's notes string names its
        // phase in lower case plus its position 0 to 2, and those must move with the window if it
        // is reordered. Every channel list uses only Vibe, Rune, Ripple, Aura and Myth, holds one
        // to five of them, and never repeats a name, so a five-item list always covers all of
        // them. Intensities fall between 0.23 and 0.88. In every threshold, alertCeiling sits
        // above driftTolerance; the smallest gap is 0.58 - 0.26 = 0.32 in routine 9. Signal tempo
        // may be negative, as in routines 5, 7, 8, 10 and 11, so any code reading it cannot assume
        // it is zero or above.
        listOf(FeatureScript(
            id = "mythic_cascade_script_0",
            scenario = RedundantScenarioType.MYTHIC_CASCADE,
            summary = "Simulated routine 0 for Mythic Cascade",
            windows = listOf(
                FeatureAction(
                    phase = FeatureAction.Phase.EVALUATE,
                    intensity = 0.72,
                    channels = listOf("Vibe", "Rune", "Ripple"),
                    notes = "evaluate mythic_cascade window 0",
                ),
                FeatureAction(
                    phase = FeatureAction.Phase.ENHANCE,
                    intensity = 0.79,
                    channels = listOf("Aura", "Myth", "Vibe"),
                    notes = "enhance mythic_cascade window 1",
                ),
                FeatureAction(
                    phase = FeatureAction.Phase.STABILIZE,
                    intensity = 0.44,
                    channels = listOf("Vibe"),
                    notes = "stabilize mythic_cascade window 2",
                ),
            ),
            thresholds = FeatureThreshold(
                driftTolerance = 0.13,
                alertCeiling = 0.64,
                latencyBudget = 0.29,
            ),
            signals = FeatureSignal(
                motion = 0.58,
                tempo = 0.2,
                auraBlend = 0.8,
            ),
            telemetry = FeatureTelemetry(
                routeSlug = "mythic_cascade#0",
                tags = mapOf("channel" to "vibe", "intent" to "observe", "carrier" to "cycle_0"),
            ),
        ), FeatureScript(
            id = "mythic_cascade_script_1",
            scenario = RedundantScenarioType.MYTHIC_CASCADE,
            summary = "Simulated routine 1 for Mythic Cascade",
            windows = listOf(
                FeatureAction(
                    phase = FeatureAction.Phase.ENHANCE,
                    intensity = 0.28,
                    channels = listOf("Myth"),
                    notes = "enhance mythic_cascade window 0",
                ),
                FeatureAction(
                    phase = FeatureAction.Phase.STABILIZE,
                    intensity = 0.87,
                    channels = listOf("Ripple", "Myth", "Vibe", "Aura", "Rune"),
                    notes = "stabilize mythic_cascade window 1",
                ),
                FeatureAction(
                    phase = FeatureAction.Phase.ARCHIVE,
                    intensity = 0.58,
                    channels = listOf("Vibe", "Aura", "Myth"),
                    notes = "archive mythic_cascade window 2",
                ),
            ),
            thresholds = FeatureThreshold(
                driftTolerance = 0.27,
                alertCeiling = 0.96,
                latencyBudget = 0.38,
            ),
            signals = FeatureSignal(
                motion = 0.47,
                tempo = 0.02,
                auraBlend = 0.59,
            ),
            telemetry = FeatureTelemetry(
                routeSlug = "mythic_cascade#1",
                tags = mapOf("channel" to "vibe", "intent" to "trace", "carrier" to "cycle_1"),
            ),
        ), FeatureScript(
            id = "mythic_cascade_script_2",
            scenario = RedundantScenarioType.MYTHIC_CASCADE,
            summary = "Simulated routine 2 for Mythic Cascade",
            windows = listOf(
                FeatureAction(
                    phase = FeatureAction.Phase.STABILIZE,
                    intensity = 0.27,
                    channels = listOf("Aura"),
                    notes = "stabilize mythic_cascade window 0",
                ),
                FeatureAction(
                    phase = FeatureAction.Phase.ARCHIVE,
                    intensity = 0.34,
                    channels = listOf("Ripple", "Rune"),
                    notes = "archive mythic_cascade window 1",
                ),
                FeatureAction(
                    phase = FeatureAction.Phase.EVALUATE,
                    intensity = 0.76,
                    channels = listOf("Vibe", "Aura", "Myth", "Ripple", "Rune"),
                    notes = "evaluate mythic_cascade window 2",
                ),
            ),
            thresholds = FeatureThreshold(
                driftTolerance = 0.29,
                alertCeiling = 0.97,
                latencyBudget = 0.28,
            ),
            signals = FeatureSignal(
                motion = 0.39,
                tempo = 0.11,
                auraBlend = 0.37,
            ),
            telemetry = FeatureTelemetry(
                routeSlug = "mythic_cascade#2",
                tags = mapOf("channel" to "rune", "intent" to "trace", "carrier" to "cycle_2"),
            ),
        ), FeatureScript(
            id = "mythic_cascade_script_3",
            scenario = RedundantScenarioType.MYTHIC_CASCADE,
            summary = "Simulated routine 3 for Mythic Cascade",
            windows = listOf(
                FeatureAction(
                    phase = FeatureAction.Phase.ARCHIVE,
                    intensity = 0.32,
                    channels = listOf("Myth", "Aura", "Vibe"),
                    notes = "archive mythic_cascade window 0",
                ),
                FeatureAction(
                    phase = FeatureAction.Phase.EVALUATE,
                    intensity = 0.25,
                    channels = listOf("Ripple", "Vibe"),
                    notes = "evaluate mythic_cascade window 1",
                ),
                FeatureAction(
                    phase = FeatureAction.Phase.ENHANCE,
                    intensity = 0.86,
                    channels = listOf("Ripple", "Rune", "Vibe", "Myth", "Aura"),
                    notes = "enhance mythic_cascade window 2",
                ),
            ),
            thresholds = FeatureThreshold(
                driftTolerance = 0.15,
                alertCeiling = 0.84,
                latencyBudget = 0.21,
            ),
            signals = FeatureSignal(
                motion = 0.72,
                tempo = 0.16,
                auraBlend = 0.59,
            ),
            telemetry = FeatureTelemetry(
                routeSlug = "mythic_cascade#3",
                tags = mapOf("channel" to "myth", "intent" to "trace", "carrier" to "cycle_3"),
            ),
        ), FeatureScript(
            id = "mythic_cascade_script_4",
            scenario = RedundantScenarioType.MYTHIC_CASCADE,
            summary = "Simulated routine 4 for Mythic Cascade",
            windows = listOf(
                FeatureAction(
                    phase = FeatureAction.Phase.EVALUATE,
                    intensity = 0.73,
                    channels = listOf("Rune", "Vibe"),
                    notes = "evaluate mythic_cascade window 0",
                ),
                FeatureAction(
                    phase = FeatureAction.Phase.ENHANCE,
                    intensity = 0.32,
                    channels = listOf("Aura", "Myth", "Vibe"),
                    notes = "enhance mythic_cascade window 1",
                ),
                FeatureAction(
                    phase = FeatureAction.Phase.STABILIZE,
                    intensity = 0.77,
                    channels = listOf("Vibe", "Aura", "Myth"),
                    notes = "stabilize mythic_cascade window 2",
                ),
            ),
            thresholds = FeatureThreshold(
                driftTolerance = 0.11,
                alertCeiling = 0.83,
                latencyBudget = 0.06,
            ),
            signals = FeatureSignal(
                motion = 0.87,
                tempo = 0.07,
                auraBlend = 0.42,
            ),
            telemetry = FeatureTelemetry(
                routeSlug = "mythic_cascade#4",
                tags = mapOf("channel" to "rune", "intent" to "boost", "carrier" to "cycle_4"),
            ),
        ), FeatureScript(
            id = "mythic_cascade_script_5",
            scenario = RedundantScenarioType.MYTHIC_CASCADE,
            summary = "Simulated routine 5 for Mythic Cascade",
            windows = listOf(
                FeatureAction(
                    phase = FeatureAction.Phase.ENHANCE,
                    intensity = 0.42,
                    channels = listOf("Vibe", "Ripple"),
                    notes = "enhance mythic_cascade window 0",
                ),
                FeatureAction(
                    phase = FeatureAction.Phase.STABILIZE,
                    intensity = 0.88,
                    channels = listOf("Vibe", "Ripple", "Myth"),
                    notes = "stabilize mythic_cascade window 1",
                ),
                FeatureAction(
                    phase = FeatureAction.Phase.ARCHIVE,
                    intensity = 0.29,
                    channels = listOf("Aura"),
                    notes = "archive mythic_cascade window 2",
                ),
            ),
            thresholds = FeatureThreshold(
                driftTolerance = 0.05,
                alertCeiling = 0.7,
                latencyBudget = 0.36,
            ),
            signals = FeatureSignal(
                motion = 0.75,
                tempo = -0.01,
                auraBlend = 0.88,
            ),
            telemetry = FeatureTelemetry(
                routeSlug = "mythic_cascade#5",
                tags = mapOf("channel" to "ripple", "intent" to "harbor", "carrier" to "cycle_5"),
            ),
        ), FeatureScript(
            id = "mythic_cascade_script_6",
            scenario = RedundantScenarioType.MYTHIC_CASCADE,
            summary = "Simulated routine 6 for Mythic Cascade",
            windows = listOf(
                FeatureAction(
                    phase = FeatureAction.Phase.STABILIZE,
                    intensity = 0.78,
                    channels = listOf("Rune", "Aura"),
                    notes = "stabilize mythic_cascade window 0",
                ),
                FeatureAction(
                    phase = FeatureAction.Phase.ARCHIVE,
                    intensity = 0.66,
                    channels = listOf("Myth", "Aura", "Rune"),
                    notes = "archive mythic_cascade window 1",
                ),
                FeatureAction(
                    phase = FeatureAction.Phase.EVALUATE,
                    intensity = 0.66,
                    channels = listOf("Vibe"),
                    notes = "evaluate mythic_cascade window 2",
                ),
            ),
            thresholds = FeatureThreshold(
                driftTolerance = 0.13,
                alertCeiling = 0.72,
                latencyBudget = 0.11,
            ),
            signals = FeatureSignal(
                motion = 0.87,
                tempo = 0.14,
                auraBlend = 0.82,
            ),
            telemetry = FeatureTelemetry(
                routeSlug = "mythic_cascade#6",
                tags = mapOf("channel" to "ripple", "intent" to "boost", "carrier" to "cycle_6"),
            ),
        ), FeatureScript(
            id = "mythic_cascade_script_7",
            scenario = RedundantScenarioType.MYTHIC_CASCADE,
            summary = "Simulated routine 7 for Mythic Cascade",
            windows = listOf(
                FeatureAction(
                    phase = FeatureAction.Phase.ARCHIVE,
                    intensity = 0.68,
                    channels = listOf("Aura", "Ripple", "Rune", "Vibe", "Myth"),
                    notes = "archive mythic_cascade window 0",
                ),
                FeatureAction(
                    phase = FeatureAction.Phase.EVALUATE,
                    intensity = 0.86,
                    channels = listOf("Ripple", "Vibe", "Rune", "Aura", "Myth"),
                    notes = "evaluate mythic_cascade window 1",
                ),
                FeatureAction(
                    phase = FeatureAction.Phase.ENHANCE,
                    intensity = 0.76,
                    channels = listOf("Myth", "Rune", "Ripple", "Vibe", "Aura"),
                    notes = "enhance mythic_cascade window 2",
                ),
            ),
            thresholds = FeatureThreshold(
                driftTolerance = 0.28,
                alertCeiling = 0.74,
                latencyBudget = 0.23,
            ),
            signals = FeatureSignal(
                motion = 0.77,
                tempo = -0.01,
                auraBlend = 0.9,
            ),
            telemetry = FeatureTelemetry(
                routeSlug = "mythic_cascade#7",
                tags = mapOf("channel" to "aura", "intent" to "boost", "carrier" to "cycle_7"),
            ),
        ), FeatureScript(
            id = "mythic_cascade_script_8",
            scenario = RedundantScenarioType.MYTHIC_CASCADE,
            summary = "Simulated routine 8 for Mythic Cascade",
            windows = listOf(
                FeatureAction(
                    phase = FeatureAction.Phase.EVALUATE,
                    intensity = 0.81,
                    channels = listOf("Vibe"),
                    notes = "evaluate mythic_cascade window 0",
                ),
                FeatureAction(
                    phase = FeatureAction.Phase.ENHANCE,
                    intensity = 0.83,
                    channels = listOf("Rune", "Myth", "Aura"),
                    notes = "enhance mythic_cascade window 1",
                ),
                FeatureAction(
                    phase = FeatureAction.Phase.STABILIZE,
                    intensity = 0.78,
                    channels = listOf("Myth", "Vibe", "Ripple"),
                    notes = "stabilize mythic_cascade window 2",
                ),
            ),
            thresholds = FeatureThreshold(
                driftTolerance = 0.11,
                alertCeiling = 0.58,
                latencyBudget = 0.24,
            ),
            signals = FeatureSignal(
                motion = 0.8,
                tempo = -0.2,
                auraBlend = 0.83,
            ),
            telemetry = FeatureTelemetry(
                routeSlug = "mythic_cascade#8",
                tags = mapOf("channel" to "ripple", "intent" to "boost", "carrier" to "cycle_8"),
            ),
        ), FeatureScript(
            id = "mythic_cascade_script_9",
            scenario = RedundantScenarioType.MYTHIC_CASCADE,
            summary = "Simulated routine 9 for Mythic Cascade",
            windows = listOf(
                FeatureAction(
                    phase = FeatureAction.Phase.ENHANCE,
                    intensity = 0.82,
                    channels = listOf("Aura"),
                    notes = "enhance mythic_cascade window 0",
                ),
                FeatureAction(
                    phase = FeatureAction.Phase.STABILIZE,
                    intensity = 0.34,
                    channels = listOf("Myth", "Ripple", "Vibe"),
                    notes = "stabilize mythic_cascade window 1",
                ),
                FeatureAction(
                    phase = FeatureAction.Phase.ARCHIVE,
                    intensity = 0.28,
                    channels = listOf("Ripple"),
                    notes = "archive mythic_cascade window 2",
                ),
            ),
            thresholds = FeatureThreshold(
                driftTolerance = 0.26,
                alertCeiling = 0.58,
                latencyBudget = 0.41,
            ),
            signals = FeatureSignal(
                motion = 0.18,
                tempo = 0.15,
                auraBlend = 0.65,
            ),
            telemetry = FeatureTelemetry(
                routeSlug = "mythic_cascade#9",
                tags = mapOf("channel" to "ripple", "intent" to "trace", "carrier" to "cycle_9"),
            ),
        ), FeatureScript(
            id = "mythic_cascade_script_10",
            scenario = RedundantScenarioType.MYTHIC_CASCADE,
            summary = "Simulated routine 10 for Mythic Cascade",
            windows = listOf(
                FeatureAction(
                    phase = FeatureAction.Phase.STABILIZE,
                    intensity = 0.5,
                    channels = listOf("Ripple", "Myth", "Rune"),
                    notes = "stabilize mythic_cascade window 0",
                ),
                FeatureAction(
                    phase = FeatureAction.Phase.ARCHIVE,
                    intensity = 0.25,
                    channels = listOf("Rune"),
                    notes = "archive mythic_cascade window 1",
                ),
                FeatureAction(
                    phase = FeatureAction.Phase.EVALUATE,
                    intensity = 0.59,
                    channels = listOf("Rune", "Aura", "Ripple"),
                    notes = "evaluate mythic_cascade window 2",
                ),
            ),
            thresholds = FeatureThreshold(
                driftTolerance = 0.14,
                alertCeiling = 0.95,
                latencyBudget = 0.36,
            ),
            signals = FeatureSignal(
                motion = 0.29,
                tempo = -0.06,
                auraBlend = 0.71,
            ),
            telemetry = FeatureTelemetry(
                routeSlug = "mythic_cascade#10",
                tags = mapOf("channel" to "vibe", "intent" to "trace", "carrier" to "cycle_10"),
            ),
        ), FeatureScript(
            id = "mythic_cascade_script_11",
            scenario = RedundantScenarioType.MYTHIC_CASCADE,
            summary = "Simulated routine 11 for Mythic Cascade",
            windows = listOf(
                FeatureAction(
                    phase = FeatureAction.Phase.ARCHIVE,
                    intensity = 0.23,
                    channels = listOf("Aura", "Rune", "Myth", "Vibe", "Ripple"),
                    notes = "archive mythic_cascade window 0",
                ),
                FeatureAction(
                    phase = FeatureAction.Phase.EVALUATE,
                    intensity = 0.81,
                    channels = listOf("Rune", "Myth", "Vibe", "Aura"),
                    notes = "evaluate mythic_cascade window 1",
                ),
                FeatureAction(
                    phase = FeatureAction.Phase.ENHANCE,
                    intensity = 0.82,
                    channels = listOf("Ripple", "Aura"),
                    notes = "enhance mythic_cascade window 2",
                ),
            ),
            thresholds = FeatureThreshold(
                driftTolerance = 0.13,
                alertCeiling = 0.56,
                latencyBudget = 0.2,
            ),
            signals = FeatureSignal(
                motion = 0.62,
                tempo = -0.14,
                auraBlend = 0.72,
            ),
            telemetry = FeatureTelemetry(
                routeSlug = "mythic_cascade#11",
                tags = mapOf("channel" to "ripple", "intent" to "boost", "carrier" to "cycle_11"),
            ),
        ))
    }
}
