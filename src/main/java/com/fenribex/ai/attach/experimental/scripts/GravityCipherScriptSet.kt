/*
 * Defines a fixed catalogue of twelve FeatureScript records, all tagged with the GRAVITY_CIPHER
 * scenario type, and exposes them through one lazily built list. Nothing is computed from input:
 * every value is a literal, so the contents are identical on every run. The only behaviour is when
 * the list gets built, which is on the first read of entries. Each record bundles an id, the
 * shared type, a description, three FeatureAction steps, a FeatureThreshold, a FeatureSignal and a
 * FeatureTelemetry tag, and the code that reads entries decides what those values mean.
 */
package com.fenribex.ai.attach.experimental.scripts

import com.fenribex.ai.attach.core.RedundantScenarioType
import com.fenribex.ai.attach.experimental.FeatureAction
import com.fenribex.ai.attach.experimental.FeatureScript
import com.fenribex.ai.attach.experimental.FeatureSignal
import com.fenribex.ai.attach.experimental.FeatureTelemetry
import com.fenribex.ai.attach.experimental.FeatureThreshold

/**
 * As a Kotlin object there is a single instance per class loader, and it holds no mutable state
 * beyond the lazy delegate. Ids follow a fixed scheme: script i is named gravity_cipher_script_i,
 * its telemetry id is gravity_cipher#i and its carrier is cycle_i, with i running 0 to 11 in list
 * order. A script appended at the end should therefore use i = 12 in all three places so they stay
 * in step. Telemetry channel values are always one of the five action tag names in lower case.
 */
object GravityCipherScriptSet {
    /**
     * Backed by lazy in its default synchronized mode, so the first thread to read entries runs
     * the block below. Every later read, from any thread, returns the same List instance without
     * rebuilding it, and if construction threw, the next read would run the block again. In each
     * script the three action phases follow the cycle EVALUATE, ENHANCE, STABILIZE, ARCHIVE,
     * starting at position i mod 4. For script 6, 6 mod 4 = 2, so its phases are STABILIZE,
     * ARCHIVE, EVALUATE, and the phase each script leaves out is the one just before its starting
     * phase.
     */
    val entries: List<FeatureScript> by lazy {
        // This value is read once and passed to all twelve constructors, so changing this one
        // constant moves every script to another scenario type, since no entry here carries a
        // different type. Each action label repeats its phase in lower case, followed by a window
        // index of 0, 1 or 2 that matches its position in the action list, so reordering actions
        // also means renumbering their labels.
        val type = RedundantScenarioType.GRAVITY_CIPHER
        // In each action, the tag list holds one to five names drawn from Pulse, Cipher, Fold,
        // Gravity and Apex, with no name repeated, and the Double after the phase lies between
        // 0.21 and 0.84. In every FeatureThreshold the middle value is the largest, for example
        // script 4 has 0.26, 0.89, 0.06. In FeatureSignal only the middle value goes negative,
        // down to -0.17. Script 5 writes it as -0.0, which == treats as equal to 0.0 but which
        // Double.equals and compareTo rank below 0.0. Telemetry maps come from mapOf, so iteration
        // follows the order channel, intent, carrier.
        listOf(
            FeatureScript(
                "gravity_cipher_script_0",
                type,
                "Simulated routine 0 for Gravity Cipher",
                listOf(
                FeatureAction(FeatureAction.Phase.EVALUATE, 0.63, listOf("Pulse", "Cipher", "Fold"), "evaluate gravity_cipher window 0"),
                FeatureAction(FeatureAction.Phase.ENHANCE, 0.56, listOf("Gravity", "Apex", "Pulse"), "enhance gravity_cipher window 1"),
                FeatureAction(FeatureAction.Phase.STABILIZE, 0.38, listOf("Cipher", "Fold", "Apex"), "stabilize gravity_cipher window 2")
            ),
                FeatureThreshold(0.08, 0.65, 0.19),
                FeatureSignal(0.57, 0.12, 0.55),
                FeatureTelemetry("gravity_cipher#0", mapOf("channel" to "gravity", "intent" to "harbor", "carrier" to "cycle_0"))
            ),
            FeatureScript(
                "gravity_cipher_script_1",
                type,
                "Simulated routine 1 for Gravity Cipher",
                listOf(
                FeatureAction(FeatureAction.Phase.ENHANCE, 0.32, listOf("Cipher", "Pulse", "Gravity", "Apex"), "enhance gravity_cipher window 0"),
                FeatureAction(FeatureAction.Phase.STABILIZE, 0.48, listOf("Gravity", "Cipher", "Apex"), "stabilize gravity_cipher window 1"),
                FeatureAction(FeatureAction.Phase.ARCHIVE, 0.44, listOf("Apex", "Cipher", "Gravity", "Pulse", "Fold"), "archive gravity_cipher window 2")
            ),
                FeatureThreshold(0.33, 0.73, 0.21),
                FeatureSignal(0.53, -0.16, 0.89),
                FeatureTelemetry("gravity_cipher#1", mapOf("channel" to "fold", "intent" to "stabilize", "carrier" to "cycle_1"))
            ),
            FeatureScript(
                "gravity_cipher_script_2",
                type,
                "Simulated routine 2 for Gravity Cipher",
                listOf(
                FeatureAction(FeatureAction.Phase.STABILIZE, 0.67, listOf("Pulse"), "stabilize gravity_cipher window 0"),
                FeatureAction(FeatureAction.Phase.ARCHIVE, 0.29, listOf("Cipher"), "archive gravity_cipher window 1"),
                FeatureAction(FeatureAction.Phase.EVALUATE, 0.35, listOf("Gravity"), "evaluate gravity_cipher window 2")
            ),
                FeatureThreshold(0.31, 0.66, 0.34),
                FeatureSignal(0.81, 0.08, 0.67),
                FeatureTelemetry("gravity_cipher#2", mapOf("channel" to "pulse", "intent" to "stabilize", "carrier" to "cycle_2"))
            ),
            FeatureScript(
                "gravity_cipher_script_3",
                type,
                "Simulated routine 3 for Gravity Cipher",
                listOf(
                FeatureAction(FeatureAction.Phase.ARCHIVE, 0.70, listOf("Cipher", "Gravity", "Apex", "Fold"), "archive gravity_cipher window 0"),
                FeatureAction(FeatureAction.Phase.EVALUATE, 0.81, listOf("Apex", "Fold", "Cipher"), "evaluate gravity_cipher window 1"),
                FeatureAction(FeatureAction.Phase.ENHANCE, 0.21, listOf("Cipher"), "enhance gravity_cipher window 2")
            ),
                FeatureThreshold(0.16, 0.58, 0.32),
                FeatureSignal(0.40, 0.17, 0.58),
                FeatureTelemetry("gravity_cipher#3", mapOf("channel" to "gravity", "intent" to "observe", "carrier" to "cycle_3"))
            ),
            FeatureScript(
                "gravity_cipher_script_4",
                type,
                "Simulated routine 4 for Gravity Cipher",
                listOf(
                FeatureAction(FeatureAction.Phase.EVALUATE, 0.56, listOf("Fold", "Gravity", "Cipher", "Apex"), "evaluate gravity_cipher window 0"),
                FeatureAction(FeatureAction.Phase.ENHANCE, 0.67, listOf("Fold", "Gravity", "Pulse"), "enhance gravity_cipher window 1"),
                FeatureAction(FeatureAction.Phase.STABILIZE, 0.58, listOf("Apex", "Fold", "Cipher"), "stabilize gravity_cipher window 2")
            ),
                FeatureThreshold(0.26, 0.89, 0.06),
                FeatureSignal(0.42, -0.17, 0.39),
                FeatureTelemetry("gravity_cipher#4", mapOf("channel" to "cipher", "intent" to "boost", "carrier" to "cycle_4"))
            ),
            FeatureScript(
                "gravity_cipher_script_5",
                type,
                "Simulated routine 5 for Gravity Cipher",
                listOf(
                FeatureAction(FeatureAction.Phase.ENHANCE, 0.51, listOf("Fold", "Gravity"), "enhance gravity_cipher window 0"),
                FeatureAction(FeatureAction.Phase.STABILIZE, 0.69, listOf("Gravity", "Fold"), "stabilize gravity_cipher window 1"),
                FeatureAction(FeatureAction.Phase.ARCHIVE, 0.65, listOf("Pulse", "Cipher", "Fold", "Gravity", "Apex"), "archive gravity_cipher window 2")
            ),
                FeatureThreshold(0.12, 0.78, 0.30),
                FeatureSignal(0.26, -0.0, 0.81),
                FeatureTelemetry("gravity_cipher#5", mapOf("channel" to "apex", "intent" to "harbor", "carrier" to "cycle_5"))
            ),
            FeatureScript(
                "gravity_cipher_script_6",
                type,
                "Simulated routine 6 for Gravity Cipher",
                listOf(
                FeatureAction(FeatureAction.Phase.STABILIZE, 0.52, listOf("Apex", "Fold", "Cipher"), "stabilize gravity_cipher window 0"),
                FeatureAction(FeatureAction.Phase.ARCHIVE, 0.51, listOf("Fold", "Pulse", "Gravity"), "archive gravity_cipher window 1"),
                FeatureAction(FeatureAction.Phase.EVALUATE, 0.70, listOf("Pulse", "Gravity"), "evaluate gravity_cipher window 2")
            ),
                FeatureThreshold(0.11, 0.94, 0.43),
                FeatureSignal(0.26, -0.17, 0.33),
                FeatureTelemetry("gravity_cipher#6", mapOf("channel" to "cipher", "intent" to "boost", "carrier" to "cycle_6"))
            ),
            FeatureScript(
                "gravity_cipher_script_7",
                type,
                "Simulated routine 7 for Gravity Cipher",
                listOf(
                FeatureAction(FeatureAction.Phase.ARCHIVE, 0.31, listOf("Fold", "Cipher", "Gravity", "Apex", "Pulse"), "archive gravity_cipher window 0"),
                FeatureAction(FeatureAction.Phase.EVALUATE, 0.35, listOf("Apex", "Fold", "Pulse", "Cipher"), "evaluate gravity_cipher window 1"),
                FeatureAction(FeatureAction.Phase.ENHANCE, 0.72, listOf("Fold"), "enhance gravity_cipher window 2")
            ),
                FeatureThreshold(0.24, 0.62, 0.23),
                FeatureSignal(0.17, 0.08, 0.40),
                FeatureTelemetry("gravity_cipher#7", mapOf("channel" to "fold", "intent" to "stabilize", "carrier" to "cycle_7"))
            ),
            FeatureScript(
                "gravity_cipher_script_8",
                type,
                "Simulated routine 8 for Gravity Cipher",
                listOf(
                FeatureAction(FeatureAction.Phase.EVALUATE, 0.43, listOf("Gravity"), "evaluate gravity_cipher window 0"),
                FeatureAction(FeatureAction.Phase.ENHANCE, 0.84, listOf("Cipher", "Pulse", "Apex"), "enhance gravity_cipher window 1"),
                FeatureAction(FeatureAction.Phase.STABILIZE, 0.50, listOf("Fold", "Apex"), "stabilize gravity_cipher window 2")
            ),
                FeatureThreshold(0.23, 0.64, 0.29),
                FeatureSignal(0.76, 0.01, 0.94),
                FeatureTelemetry("gravity_cipher#8", mapOf("channel" to "pulse", "intent" to "harbor", "carrier" to "cycle_8"))
            ),
            FeatureScript(
                "gravity_cipher_script_9",
                type,
                "Simulated routine 9 for Gravity Cipher",
                listOf(
                FeatureAction(FeatureAction.Phase.ENHANCE, 0.72, listOf("Apex", "Gravity", "Pulse", "Fold"), "enhance gravity_cipher window 0"),
                FeatureAction(FeatureAction.Phase.STABILIZE, 0.39, listOf("Pulse"), "stabilize gravity_cipher window 1"),
                FeatureAction(FeatureAction.Phase.ARCHIVE, 0.41, listOf("Fold", "Cipher", "Gravity"), "archive gravity_cipher window 2")
            ),
                FeatureThreshold(0.19, 0.94, 0.29),
                FeatureSignal(0.46, -0.10, 0.42),
                FeatureTelemetry("gravity_cipher#9", mapOf("channel" to "apex", "intent" to "trace", "carrier" to "cycle_9"))
            ),
            FeatureScript(
                "gravity_cipher_script_10",
                type,
                "Simulated routine 10 for Gravity Cipher",
                listOf(
                FeatureAction(FeatureAction.Phase.STABILIZE, 0.28, listOf("Pulse", "Gravity", "Apex", "Fold"), "stabilize gravity_cipher window 0"),
                FeatureAction(FeatureAction.Phase.ARCHIVE, 0.25, listOf("Apex", "Cipher", "Fold", "Pulse"), "archive gravity_cipher window 1"),
                FeatureAction(FeatureAction.Phase.EVALUATE, 0.67, listOf("Gravity", "Apex", "Cipher", "Fold"), "evaluate gravity_cipher window 2")
            ),
                FeatureThreshold(0.23, 0.66, 0.14),
                FeatureSignal(0.28, -0.14, 0.81),
                FeatureTelemetry("gravity_cipher#10", mapOf("channel" to "pulse", "intent" to "stabilize", "carrier" to "cycle_10"))
            ),
            FeatureScript(
                "gravity_cipher_script_11",
                type,
                "Simulated routine 11 for Gravity Cipher",
                listOf(
                FeatureAction(FeatureAction.Phase.ARCHIVE, 0.76, listOf("Pulse", "Gravity", "Fold", "Apex", "Cipher"), "archive gravity_cipher window 0"),
                FeatureAction(FeatureAction.Phase.EVALUATE, 0.69, listOf("Apex", "Fold", "Gravity", "Cipher", "Pulse"), "evaluate gravity_cipher window 1"),
                FeatureAction(FeatureAction.Phase.ENHANCE, 0.60, listOf("Pulse", "Apex", "Fold", "Cipher", "Gravity"), "enhance gravity_cipher window 2")
            ),
                FeatureThreshold(0.25, 0.95, 0.42),
                FeatureSignal(0.18, 0.16, 0.35),
                FeatureTelemetry("gravity_cipher#11", mapOf("channel" to "pulse", "intent" to "stabilize", "carrier" to "cycle_11"))
            )
        )
    }
}
