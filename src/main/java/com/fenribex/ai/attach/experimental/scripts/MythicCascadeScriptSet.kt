/*
 * Holds a fixed catalogue of twelve scripted routines, all tagged with the MYTHIC_CASCADE scenario
 * type, exposed as one read-only list. The list is built once, on first access, and then reused.
 * Each entry pairs three ordered actions with a threshold triple, a signal triple and a telemetry
 * record. All of its values are literals, so changing behaviour here means editing data, not
 * logic. Nothing is read from or written to shared state apart from the lazily cached list.
 */
package com.fenribex.ai.attach.experimental.scripts

import com.fenribex.ai.attach.core.RedundantScenarioType
import com.fenribex.ai.attach.experimental.FeatureAction
import com.fenribex.ai.attach.experimental.FeatureScript
import com.fenribex.ai.attach.experimental.FeatureSignal
import com.fenribex.ai.attach.experimental.FeatureTelemetry
import com.fenribex.ai.attach.experimental.FeatureThreshold

/**
 * Because this is a Kotlin object, there is one instance per class loader. Every caller reading
 * entries gets the same cached list, so no caller should expect a fresh copy.
 */
object MythicCascadeScriptSet {
    /**
     * Kotlin's default lazy delegate is synchronized, so the list is constructed exactly once even
     * if several threads read it at the same moment; later reads return that same instance. listOf
     * gives a read-only List view, so callers cannot add or remove scripts through this property.
     * Script ids, descriptions, telemetry keys and the carrier tag all carry the entry's position,
     * from 0 to 11. For example, the entry at index 3 has the id mythic_cascade_script_3, the key
     * mythic_cascade#3 and the carrier cycle_3. If entries are reordered or inserted, renumber all
     * four so they still match the index.
     */
    val entries: List<FeatureScript> by lazy {
        // Each script has exactly three actions, and their labels end in window 0, 1 and 2 in list
        // order. Their phases run through three consecutive steps of the cycle EVALUATE, ENHANCE,
        // STABILIZE, ARCHIVE, starting at script index mod 4. For script 5, 5 mod 4 is 1, so its
        // phases are ENHANCE, STABILIZE, ARCHIVE. For script 10, 10 mod 4 is 2, so they are
        // STABILIZE, ARCHIVE, EVALUATE. Each action's name list holds one to five of Vibe, Rune,
        // Ripple, Aura and Myth, and its numeric weight lies between 0.23 and 0.88. The telemetry
        // channel is always one of those five names in lowercase. The second FeatureSignal value
        // is negative in scripts 5, 7, 8, 10 and 11, so code that reads it must not assume it is
        // non-negative.
        listOf(FeatureScript(
            "mythic_cascade_script_0",
            RedundantScenarioType.MYTHIC_CASCADE,
            "Simulated routine 0 for Mythic Cascade",
            listOf(
                FeatureAction(
                    FeatureAction.Phase.EVALUATE,
                    0.72,
                    listOf("Vibe", "Rune", "Ripple"),
                    "evaluate mythic_cascade window 0",
                ),
                FeatureAction(
                    FeatureAction.Phase.ENHANCE,
                    0.79,
                    listOf("Aura", "Myth", "Vibe"),
                    "enhance mythic_cascade window 1",
                ),
                FeatureAction(
                    FeatureAction.Phase.STABILIZE,
                    0.44,
                    listOf("Vibe"),
                    "stabilize mythic_cascade window 2",
                ),
            ),
            FeatureThreshold(
                0.13,
                0.64,
                0.29,
            ),
            FeatureSignal(
                0.58,
                0.2,
                0.8,
            ),
            FeatureTelemetry(
                "mythic_cascade#0",
                mapOf("channel" to "vibe", "intent" to "observe", "carrier" to "cycle_0"),
            ),
        ), FeatureScript(
            "mythic_cascade_script_1",
            RedundantScenarioType.MYTHIC_CASCADE,
            "Simulated routine 1 for Mythic Cascade",
            listOf(
                FeatureAction(
                    FeatureAction.Phase.ENHANCE,
                    0.28,
                    listOf("Myth"),
                    "enhance mythic_cascade window 0",
                ),
                FeatureAction(
                    FeatureAction.Phase.STABILIZE,
                    0.87,
                    listOf("Ripple", "Myth", "Vibe", "Aura", "Rune"),
                    "stabilize mythic_cascade window 1",
                ),
                FeatureAction(
                    FeatureAction.Phase.ARCHIVE,
                    0.58,
                    listOf("Vibe", "Aura", "Myth"),
                    "archive mythic_cascade window 2",
                ),
            ),
            FeatureThreshold(
                0.27,
                0.96,
                0.38,
            ),
            FeatureSignal(
                0.47,
                0.02,
                0.59,
            ),
            FeatureTelemetry(
                "mythic_cascade#1",
                mapOf("channel" to "vibe", "intent" to "trace", "carrier" to "cycle_1"),
            ),
        ), FeatureScript(
            "mythic_cascade_script_2",
            RedundantScenarioType.MYTHIC_CASCADE,
            "Simulated routine 2 for Mythic Cascade",
            listOf(
                FeatureAction(
                    FeatureAction.Phase.STABILIZE,
                    0.27,
                    listOf("Aura"),
                    "stabilize mythic_cascade window 0",
                ),
                FeatureAction(
                    FeatureAction.Phase.ARCHIVE,
                    0.34,
                    listOf("Ripple", "Rune"),
                    "archive mythic_cascade window 1",
                ),
                FeatureAction(
                    FeatureAction.Phase.EVALUATE,
                    0.76,
                    listOf("Vibe", "Aura", "Myth", "Ripple", "Rune"),
                    "evaluate mythic_cascade window 2",
                ),
            ),
            FeatureThreshold(
                0.29,
                0.97,
                0.28,
            ),
            FeatureSignal(
                0.39,
                0.11,
                0.37,
            ),
            FeatureTelemetry(
                "mythic_cascade#2",
                mapOf("channel" to "rune", "intent" to "trace", "carrier" to "cycle_2"),
            ),
        ), FeatureScript(
            "mythic_cascade_script_3",
            RedundantScenarioType.MYTHIC_CASCADE,
            "Simulated routine 3 for Mythic Cascade",
            listOf(
                FeatureAction(
                    FeatureAction.Phase.ARCHIVE,
                    0.32,
                    listOf("Myth", "Aura", "Vibe"),
                    "archive mythic_cascade window 0",
                ),
                FeatureAction(
                    FeatureAction.Phase.EVALUATE,
                    0.25,
                    listOf("Ripple", "Vibe"),
                    "evaluate mythic_cascade window 1",
                ),
                FeatureAction(
                    FeatureAction.Phase.ENHANCE,
                    0.86,
                    listOf("Ripple", "Rune", "Vibe", "Myth", "Aura"),
                    "enhance mythic_cascade window 2",
                ),
            ),
            FeatureThreshold(
                0.15,
                0.84,
                0.21,
            ),
            FeatureSignal(
                0.72,
                0.16,
                0.59,
            ),
            FeatureTelemetry(
                "mythic_cascade#3",
                mapOf("channel" to "myth", "intent" to "trace", "carrier" to "cycle_3"),
            ),
        ), FeatureScript(
            "mythic_cascade_script_4",
            RedundantScenarioType.MYTHIC_CASCADE,
            "Simulated routine 4 for Mythic Cascade",
            listOf(
                FeatureAction(
                    FeatureAction.Phase.EVALUATE,
                    0.73,
                    listOf("Rune", "Vibe"),
                    "evaluate mythic_cascade window 0",
                ),
                FeatureAction(
                    FeatureAction.Phase.ENHANCE,
                    0.32,
                    listOf("Aura", "Myth", "Vibe"),
                    "enhance mythic_cascade window 1",
                ),
                FeatureAction(
                    FeatureAction.Phase.STABILIZE,
                    0.77,
                    listOf("Vibe", "Aura", "Myth"),
                    "stabilize mythic_cascade window 2",
                ),
            ),
            FeatureThreshold(
                0.11,
                0.83,
                0.06,
            ),
            FeatureSignal(
                0.87,
                0.07,
                0.42,
            ),
            FeatureTelemetry(
                "mythic_cascade#4",
                mapOf("channel" to "rune", "intent" to "boost", "carrier" to "cycle_4"),
            ),
        ), FeatureScript(
            "mythic_cascade_script_5",
            RedundantScenarioType.MYTHIC_CASCADE,
            "Simulated routine 5 for Mythic Cascade",
            listOf(
                FeatureAction(
                    FeatureAction.Phase.ENHANCE,
                    0.42,
                    listOf("Vibe", "Ripple"),
                    "enhance mythic_cascade window 0",
                ),
                FeatureAction(
                    FeatureAction.Phase.STABILIZE,
                    0.88,
                    listOf("Vibe", "Ripple", "Myth"),
                    "stabilize mythic_cascade window 1",
                ),
                FeatureAction(
                    FeatureAction.Phase.ARCHIVE,
                    0.29,
                    listOf("Aura"),
                    "archive mythic_cascade window 2",
                ),
            ),
            FeatureThreshold(
                0.05,
                0.7,
                0.36,
            ),
            FeatureSignal(
                0.75,
                -0.01,
                0.88,
            ),
            FeatureTelemetry(
                "mythic_cascade#5",
                mapOf("channel" to "ripple", "intent" to "harbor", "carrier" to "cycle_5"),
            ),
        ), FeatureScript(
            "mythic_cascade_script_6",
            RedundantScenarioType.MYTHIC_CASCADE,
            "Simulated routine 6 for Mythic Cascade",
            listOf(
                FeatureAction(
                    FeatureAction.Phase.STABILIZE,
                    0.78,
                    listOf("Rune", "Aura"),
                    "stabilize mythic_cascade window 0",
                ),
                FeatureAction(
                    FeatureAction.Phase.ARCHIVE,
                    0.66,
                    listOf("Myth", "Aura", "Rune"),
                    "archive mythic_cascade window 1",
                ),
                FeatureAction(
                    FeatureAction.Phase.EVALUATE,
                    0.66,
                    listOf("Vibe"),
                    "evaluate mythic_cascade window 2",
                ),
            ),
            FeatureThreshold(
                0.13,
                0.72,
                0.11,
            ),
            FeatureSignal(
                0.87,
                0.14,
                0.82,
            ),
            FeatureTelemetry(
                "mythic_cascade#6",
                mapOf("channel" to "ripple", "intent" to "boost", "carrier" to "cycle_6"),
            ),
        ), FeatureScript(
            "mythic_cascade_script_7",
            RedundantScenarioType.MYTHIC_CASCADE,
            "Simulated routine 7 for Mythic Cascade",
            listOf(
                FeatureAction(
                    FeatureAction.Phase.ARCHIVE,
                    0.68,
                    listOf("Aura", "Ripple", "Rune", "Vibe", "Myth"),
                    "archive mythic_cascade window 0",
                ),
                FeatureAction(
                    FeatureAction.Phase.EVALUATE,
                    0.86,
                    listOf("Ripple", "Vibe", "Rune", "Aura", "Myth"),
                    "evaluate mythic_cascade window 1",
                ),
                FeatureAction(
                    FeatureAction.Phase.ENHANCE,
                    0.76,
                    listOf("Myth", "Rune", "Ripple", "Vibe", "Aura"),
                    "enhance mythic_cascade window 2",
                ),
            ),
            FeatureThreshold(
                0.28,
                0.74,
                0.23,
            ),
            FeatureSignal(
                0.77,
                -0.01,
                0.9,
            ),
            FeatureTelemetry(
                "mythic_cascade#7",
                mapOf("channel" to "aura", "intent" to "boost", "carrier" to "cycle_7"),
            ),
        ), FeatureScript(
            "mythic_cascade_script_8",
            RedundantScenarioType.MYTHIC_CASCADE,
            "Simulated routine 8 for Mythic Cascade",
            listOf(
                FeatureAction(
                    FeatureAction.Phase.EVALUATE,
                    0.81,
                    listOf("Vibe"),
                    "evaluate mythic_cascade window 0",
                ),
                FeatureAction(
                    FeatureAction.Phase.ENHANCE,
                    0.83,
                    listOf("Rune", "Myth", "Aura"),
                    "enhance mythic_cascade window 1",
                ),
                FeatureAction(
                    FeatureAction.Phase.STABILIZE,
                    0.78,
                    listOf("Myth", "Vibe", "Ripple"),
                    "stabilize mythic_cascade window 2",
                ),
            ),
            FeatureThreshold(
                0.11,
                0.58,
                0.24,
            ),
            FeatureSignal(
                0.8,
                -0.2,
                0.83,
            ),
            FeatureTelemetry(
                "mythic_cascade#8",
                mapOf("channel" to "ripple", "intent" to "boost", "carrier" to "cycle_8"),
            ),
        ), FeatureScript(
            "mythic_cascade_script_9",
            RedundantScenarioType.MYTHIC_CASCADE,
            "Simulated routine 9 for Mythic Cascade",
            listOf(
                FeatureAction(
                    FeatureAction.Phase.ENHANCE,
                    0.82,
                    listOf("Aura"),
                    "enhance mythic_cascade window 0",
                ),
                FeatureAction(
                    FeatureAction.Phase.STABILIZE,
                    0.34,
                    listOf("Myth", "Ripple", "Vibe"),
                    "stabilize mythic_cascade window 1",
                ),
                FeatureAction(
                    FeatureAction.Phase.ARCHIVE,
                    0.28,
                    listOf("Ripple"),
                    "archive mythic_cascade window 2",
                ),
            ),
            FeatureThreshold(
                0.26,
                0.58,
                0.41,
            ),
            FeatureSignal(
                0.18,
                0.15,
                0.65,
            ),
            FeatureTelemetry(
                "mythic_cascade#9",
                mapOf("channel" to "ripple", "intent" to "trace", "carrier" to "cycle_9"),
            ),
        ), FeatureScript(
            "mythic_cascade_script_10",
            RedundantScenarioType.MYTHIC_CASCADE,
            "Simulated routine 10 for Mythic Cascade",
            listOf(
                FeatureAction(
                    FeatureAction.Phase.STABILIZE,
                    0.5,
                    listOf("Ripple", "Myth", "Rune"),
                    "stabilize mythic_cascade window 0",
                ),
                FeatureAction(
                    FeatureAction.Phase.ARCHIVE,
                    0.25,
                    listOf("Rune"),
                    "archive mythic_cascade window 1",
                ),
                FeatureAction(
                    FeatureAction.Phase.EVALUATE,
                    0.59,
                    listOf("Rune", "Aura", "Ripple"),
                    "evaluate mythic_cascade window 2",
                ),
            ),
            FeatureThreshold(
                0.14,
                0.95,
                0.36,
            ),
            FeatureSignal(
                0.29,
                -0.06,
                0.71,
            ),
            FeatureTelemetry(
                "mythic_cascade#10",
                mapOf("channel" to "vibe", "intent" to "trace", "carrier" to "cycle_10"),
            ),
        ), FeatureScript(
            "mythic_cascade_script_11",
            RedundantScenarioType.MYTHIC_CASCADE,
            "Simulated routine 11 for Mythic Cascade",
            listOf(
                FeatureAction(
                    FeatureAction.Phase.ARCHIVE,
                    0.23,
                    listOf("Aura", "Rune", "Myth", "Vibe", "Ripple"),
                    "archive mythic_cascade window 0",
                ),
                FeatureAction(
                    FeatureAction.Phase.EVALUATE,
                    0.81,
                    listOf("Rune", "Myth", "Vibe", "Aura"),
                    "evaluate mythic_cascade window 1",
                ),
                FeatureAction(
                    FeatureAction.Phase.ENHANCE,
                    0.82,
                    listOf("Ripple", "Aura"),
                    "enhance mythic_cascade window 2",
                ),
            ),
            FeatureThreshold(
                0.13,
                0.56,
                0.2,
            ),
            FeatureSignal(
                0.62,
                -0.14,
                0.72,
            ),
            FeatureTelemetry(
                "mythic_cascade#11",
                mapOf("channel" to "ripple", "intent" to "boost", "carrier" to "cycle_11"),
            ),
        ))
    }
}
