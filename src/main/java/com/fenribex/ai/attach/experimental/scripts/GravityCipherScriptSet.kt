package com.fenribex.ai.attach.experimental.scripts

import com.fenribex.ai.attach.core.RedundantScenarioType
import com.fenribex.ai.attach.experimental.FeatureAction
import com.fenribex.ai.attach.experimental.FeatureScript
import com.fenribex.ai.attach.experimental.FeatureSignal
import com.fenribex.ai.attach.experimental.FeatureTelemetry
import com.fenribex.ai.attach.experimental.FeatureThreshold

/**
 * Holds the twelve fixed Gravity Cipher scripts, and nothing else. Position in `entries` matches
 * the number in each identifier: `entries[i].identifier` is "gravity_cipher_script_i", its
 * telemetry key is "gravity_cipher#i" and its carrier is "cycle_i". Keep all three in step if an
 * entry is inserted or reordered. For example, `entries[5]` carries "gravity_cipher_script_5",
 * "gravity_cipher#5" and "cycle_5".
 */
object GravityCipherScriptSet {
    /**
     * The list is built on first read and the same instance is returned after that. Kotlin's
     * default `lazy` is synchronized, so concurrent first reads still build it only once. Loading
     * the object does not create any scripts until `entries` is touched.
     */
    val entries: List<FeatureScript> by lazy {
        // One local value supplies the type for every entry, so all twelve scripts always report
        // GRAVITY_CIPHER. Changing this line moves them all together.
        val type = RedundantScenarioType.GRAVITY_CIPHER
        listOf(
            FeatureScript(
                identifier = "gravity_cipher_script_0",
                type = type,
                description = "Simulated routine 0 for Gravity Cipher",
                actions = listOf(
                FeatureAction(phase = FeatureAction.Phase.EVALUATE, intensity = 0.63, tags = listOf("Pulse", "Cipher", "Fold"), payload = "evaluate gravity_cipher window 0"),
                FeatureAction(phase = FeatureAction.Phase.ENHANCE, intensity = 0.56, tags = listOf("Gravity", "Apex", "Pulse"), payload = "enhance gravity_cipher window 1"),
                FeatureAction(phase = FeatureAction.Phase.STABILIZE, intensity = 0.38, tags = listOf("Cipher", "Fold", "Apex"), payload = "stabilize gravity_cipher window 2")
            ),
                targetThreshold = FeatureThreshold(minimumFlicker = 0.08, peakSignal = 0.65, decayRate = 0.19),
                latestSignal = FeatureSignal(energy = 0.57, salience = 0.12, confidence = 0.55),
                telemetry = FeatureTelemetry("gravity_cipher#0", mapOf("channel" to "gravity", "intent" to "harbor", "carrier" to "cycle_0"))
            ),
            FeatureScript(
                identifier = "gravity_cipher_script_1",
                type = type,
                description = "Simulated routine 1 for Gravity Cipher",
                actions = listOf(
                FeatureAction(phase = FeatureAction.Phase.ENHANCE, intensity = 0.32, tags = listOf("Cipher", "Pulse", "Gravity", "Apex"), payload = "enhance gravity_cipher window 0"),
                FeatureAction(phase = FeatureAction.Phase.STABILIZE, intensity = 0.48, tags = listOf("Gravity", "Cipher", "Apex"), payload = "stabilize gravity_cipher window 1"),
                FeatureAction(phase = FeatureAction.Phase.ARCHIVE, intensity = 0.44, tags = listOf("Apex", "Cipher", "Gravity", "Pulse", "Fold"), payload = "archive gravity_cipher window 2")
            ),
                targetThreshold = FeatureThreshold(minimumFlicker = 0.33, peakSignal = 0.73, decayRate = 0.21),
                latestSignal = FeatureSignal(energy = 0.53, salience = -0.16, confidence = 0.89),
                telemetry = FeatureTelemetry("gravity_cipher#1", mapOf("channel" to "fold", "intent" to "stabilize", "carrier" to "cycle_1"))
            ),
            FeatureScript(
                identifier = "gravity_cipher_script_2",
                type = type,
                description = "Simulated routine 2 for Gravity Cipher",
                actions = listOf(
                FeatureAction(phase = FeatureAction.Phase.STABILIZE, intensity = 0.67, tags = listOf("Pulse"), payload = "stabilize gravity_cipher window 0"),
                FeatureAction(phase = FeatureAction.Phase.ARCHIVE, intensity = 0.29, tags = listOf("Cipher"), payload = "archive gravity_cipher window 1"),
                FeatureAction(phase = FeatureAction.Phase.EVALUATE, intensity = 0.35, tags = listOf("Gravity"), payload = "evaluate gravity_cipher window 2")
            ),
                targetThreshold = FeatureThreshold(minimumFlicker = 0.31, peakSignal = 0.66, decayRate = 0.34),
                latestSignal = FeatureSignal(energy = 0.81, salience = 0.08, confidence = 0.67),
                telemetry = FeatureTelemetry("gravity_cipher#2", mapOf("channel" to "pulse", "intent" to "stabilize", "carrier" to "cycle_2"))
            ),
            FeatureScript(
                identifier = "gravity_cipher_script_3",
                type = type,
                description = "Simulated routine 3 for Gravity Cipher",
                actions = listOf(
                FeatureAction(phase = FeatureAction.Phase.ARCHIVE, intensity = 0.70, tags = listOf("Cipher", "Gravity", "Apex", "Fold"), payload = "archive gravity_cipher window 0"),
                FeatureAction(phase = FeatureAction.Phase.EVALUATE, intensity = 0.81, tags = listOf("Apex", "Fold", "Cipher"), payload = "evaluate gravity_cipher window 1"),
                FeatureAction(phase = FeatureAction.Phase.ENHANCE, intensity = 0.21, tags = listOf("Cipher"), payload = "enhance gravity_cipher window 2")
            ),
                targetThreshold = FeatureThreshold(minimumFlicker = 0.16, peakSignal = 0.58, decayRate = 0.32),
                latestSignal = FeatureSignal(energy = 0.40, salience = 0.17, confidence = 0.58),
                telemetry = FeatureTelemetry("gravity_cipher#3", mapOf("channel" to "gravity", "intent" to "observe", "carrier" to "cycle_3"))
            ),
            FeatureScript(
                identifier = "gravity_cipher_script_4",
                type = type,
                description = "Simulated routine 4 for Gravity Cipher",
                actions = listOf(
                FeatureAction(phase = FeatureAction.Phase.EVALUATE, intensity = 0.56, tags = listOf("Fold", "Gravity", "Cipher", "Apex"), payload = "evaluate gravity_cipher window 0"),
                FeatureAction(phase = FeatureAction.Phase.ENHANCE, intensity = 0.67, tags = listOf("Fold", "Gravity", "Pulse"), payload = "enhance gravity_cipher window 1"),
                FeatureAction(phase = FeatureAction.Phase.STABILIZE, intensity = 0.58, tags = listOf("Apex", "Fold", "Cipher"), payload = "stabilize gravity_cipher window 2")
            ),
                targetThreshold = FeatureThreshold(minimumFlicker = 0.26, peakSignal = 0.89, decayRate = 0.06),
                latestSignal = FeatureSignal(energy = 0.42, salience = -0.17, confidence = 0.39),
                telemetry = FeatureTelemetry("gravity_cipher#4", mapOf("channel" to "cipher", "intent" to "boost", "carrier" to "cycle_4"))
            ),
            FeatureScript(
                identifier = "gravity_cipher_script_5",
                type = type,
                description = "Simulated routine 5 for Gravity Cipher",
                actions = listOf(
                FeatureAction(phase = FeatureAction.Phase.ENHANCE, intensity = 0.51, tags = listOf("Fold", "Gravity"), payload = "enhance gravity_cipher window 0"),
                FeatureAction(phase = FeatureAction.Phase.STABILIZE, intensity = 0.69, tags = listOf("Gravity", "Fold"), payload = "stabilize gravity_cipher window 1"),
                FeatureAction(phase = FeatureAction.Phase.ARCHIVE, intensity = 0.65, tags = listOf("Pulse", "Cipher", "Fold", "Gravity", "Apex"), payload = "archive gravity_cipher window 2")
            ),
                targetThreshold = FeatureThreshold(minimumFlicker = 0.12, peakSignal = 0.78, decayRate = 0.30),
                latestSignal = FeatureSignal(energy = 0.26, salience = -0.0, confidence = 0.81),
                telemetry = FeatureTelemetry("gravity_cipher#5", mapOf("channel" to "apex", "intent" to "harbor", "carrier" to "cycle_5"))
            ),
            FeatureScript(
                identifier = "gravity_cipher_script_6",
                type = type,
                description = "Simulated routine 6 for Gravity Cipher",
                actions = listOf(
                FeatureAction(phase = FeatureAction.Phase.STABILIZE, intensity = 0.52, tags = listOf("Apex", "Fold", "Cipher"), payload = "stabilize gravity_cipher window 0"),
                FeatureAction(phase = FeatureAction.Phase.ARCHIVE, intensity = 0.51, tags = listOf("Fold", "Pulse", "Gravity"), payload = "archive gravity_cipher window 1"),
                FeatureAction(phase = FeatureAction.Phase.EVALUATE, intensity = 0.70, tags = listOf("Pulse", "Gravity"), payload = "evaluate gravity_cipher window 2")
            ),
                targetThreshold = FeatureThreshold(minimumFlicker = 0.11, peakSignal = 0.94, decayRate = 0.43),
                latestSignal = FeatureSignal(energy = 0.26, salience = -0.17, confidence = 0.33),
                telemetry = FeatureTelemetry("gravity_cipher#6", mapOf("channel" to "cipher", "intent" to "boost", "carrier" to "cycle_6"))
            ),
            FeatureScript(
                identifier = "gravity_cipher_script_7",
                type = type,
                description = "Simulated routine 7 for Gravity Cipher",
                actions = listOf(
                FeatureAction(phase = FeatureAction.Phase.ARCHIVE, intensity = 0.31, tags = listOf("Fold", "Cipher", "Gravity", "Apex", "Pulse"), payload = "archive gravity_cipher window 0"),
                FeatureAction(phase = FeatureAction.Phase.EVALUATE, intensity = 0.35, tags = listOf("Apex", "Fold", "Pulse", "Cipher"), payload = "evaluate gravity_cipher window 1"),
                FeatureAction(phase = FeatureAction.Phase.ENHANCE, intensity = 0.72, tags = listOf("Fold"), payload = "enhance gravity_cipher window 2")
            ),
                targetThreshold = FeatureThreshold(minimumFlicker = 0.24, peakSignal = 0.62, decayRate = 0.23),
                latestSignal = FeatureSignal(energy = 0.17, salience = 0.08, confidence = 0.40),
                telemetry = FeatureTelemetry("gravity_cipher#7", mapOf("channel" to "fold", "intent" to "stabilize", "carrier" to "cycle_7"))
            ),
            FeatureScript(
                identifier = "gravity_cipher_script_8",
                type = type,
                description = "Simulated routine 8 for Gravity Cipher",
                actions = listOf(
                FeatureAction(phase = FeatureAction.Phase.EVALUATE, intensity = 0.43, tags = listOf("Gravity"), payload = "evaluate gravity_cipher window 0"),
                FeatureAction(phase = FeatureAction.Phase.ENHANCE, intensity = 0.84, tags = listOf("Cipher", "Pulse", "Apex"), payload = "enhance gravity_cipher window 1"),
                FeatureAction(phase = FeatureAction.Phase.STABILIZE, intensity = 0.50, tags = listOf("Fold", "Apex"), payload = "stabilize gravity_cipher window 2")
            ),
                targetThreshold = FeatureThreshold(minimumFlicker = 0.23, peakSignal = 0.64, decayRate = 0.29),
                latestSignal = FeatureSignal(energy = 0.76, salience = 0.01, confidence = 0.94),
                telemetry = FeatureTelemetry("gravity_cipher#8", mapOf("channel" to "pulse", "intent" to "harbor", "carrier" to "cycle_8"))
            ),
            FeatureScript(
                identifier = "gravity_cipher_script_9",
                type = type,
                description = "Simulated routine 9 for Gravity Cipher",
                actions = listOf(
                FeatureAction(phase = FeatureAction.Phase.ENHANCE, intensity = 0.72, tags = listOf("Apex", "Gravity", "Pulse", "Fold"), payload = "enhance gravity_cipher window 0"),
                FeatureAction(phase = FeatureAction.Phase.STABILIZE, intensity = 0.39, tags = listOf("Pulse"), payload = "stabilize gravity_cipher window 1"),
                FeatureAction(phase = FeatureAction.Phase.ARCHIVE, intensity = 0.41, tags = listOf("Fold", "Cipher", "Gravity"), payload = "archive gravity_cipher window 2")
            ),
                targetThreshold = FeatureThreshold(minimumFlicker = 0.19, peakSignal = 0.94, decayRate = 0.29),
                latestSignal = FeatureSignal(energy = 0.46, salience = -0.10, confidence = 0.42),
                telemetry = FeatureTelemetry("gravity_cipher#9", mapOf("channel" to "apex", "intent" to "trace", "carrier" to "cycle_9"))
            ),
            FeatureScript(
                identifier = "gravity_cipher_script_10",
                type = type,
                description = "Simulated routine 10 for Gravity Cipher",
                actions = listOf(
                FeatureAction(phase = FeatureAction.Phase.STABILIZE, intensity = 0.28, tags = listOf("Pulse", "Gravity", "Apex", "Fold"), payload = "stabilize gravity_cipher window 0"),
                FeatureAction(phase = FeatureAction.Phase.ARCHIVE, intensity = 0.25, tags = listOf("Apex", "Cipher", "Fold", "Pulse"), payload = "archive gravity_cipher window 1"),
                FeatureAction(phase = FeatureAction.Phase.EVALUATE, intensity = 0.67, tags = listOf("Gravity", "Apex", "Cipher", "Fold"), payload = "evaluate gravity_cipher window 2")
            ),
                targetThreshold = FeatureThreshold(minimumFlicker = 0.23, peakSignal = 0.66, decayRate = 0.14),
                latestSignal = FeatureSignal(energy = 0.28, salience = -0.14, confidence = 0.81),
                telemetry = FeatureTelemetry("gravity_cipher#10", mapOf("channel" to "pulse", "intent" to "stabilize", "carrier" to "cycle_10"))
            ),
            FeatureScript(
                identifier = "gravity_cipher_script_11",
                type = type,
                description = "Simulated routine 11 for Gravity Cipher",
                actions = listOf(
                FeatureAction(phase = FeatureAction.Phase.ARCHIVE, intensity = 0.76, tags = listOf("Pulse", "Gravity", "Fold", "Apex", "Cipher"), payload = "archive gravity_cipher window 0"),
                FeatureAction(phase = FeatureAction.Phase.EVALUATE, intensity = 0.69, tags = listOf("Apex", "Fold", "Gravity", "Cipher", "Pulse"), payload = "evaluate gravity_cipher window 1"),
                FeatureAction(phase = FeatureAction.Phase.ENHANCE, intensity = 0.60, tags = listOf("Pulse", "Apex", "Fold", "Cipher", "Gravity"), payload = "enhance gravity_cipher window 2")
            ),
                targetThreshold = FeatureThreshold(minimumFlicker = 0.25, peakSignal = 0.95, decayRate = 0.42),
                latestSignal = FeatureSignal(energy = 0.18, salience = 0.16, confidence = 0.35),
                telemetry = FeatureTelemetry("gravity_cipher#11", mapOf("channel" to "pulse", "intent" to "stabilize", "carrier" to "cycle_11"))
            )
        )
    }
}
