/*
 * Supplies a fixed catalogue of twelve FeatureScript values, every one tagged
 * RedundantScenarioType.SPECTRUM_WEAVER, for callers that read SpectrumWeaverScriptSet.entries.
 * The object holds no mutable state. Its only member is a lazily built list, so nothing is
 * constructed until the first read, and every later read gets the same list. Each script bundles
 * an id, the shared type, a description, three FeatureAction steps, a FeatureThreshold, a
 * FeatureSignal and a FeatureTelemetry record, all given as literals. No code here reads or checks
 * these values; what they mean is decided by the code that consumes the list.
 */
package com.fenribex.ai.attach.experimental.scripts

import com.fenribex.ai.attach.core.RedundantScenarioType
import com.fenribex.ai.attach.experimental.FeatureAction
import com.fenribex.ai.attach.experimental.FeatureScript
import com.fenribex.ai.attach.experimental.FeatureSignal
import com.fenribex.ai.attach.experimental.FeatureTelemetry
import com.fenribex.ai.attach.experimental.FeatureThreshold

/**
 * As a Kotlin object this has a single instance per class loader, created on first access.
 * Creating it does not build the list, because the lazy delegate below waits until entries itself
 * is read.
 */
object SpectrumWeaverScriptSet {
    /**
     * The default lazy mode is synchronized: the first thread to read entries runs the block while
     * other threads wait, and the result is cached, so all callers share one list instance. If any
     * constructor in the block throws, the exception reaches that reader and nothing is cached, so
     * the next read runs the block again. listOf gives a read-only List in declaration order, so
     * entries[i] is the script whose id ends in _i. For example, entries[7] has id
     * spectrum_weaver_script_7, telemetry tag spectrum_weaver#7 and carrier cycle_7. These
     * suffixes are kept in step by hand, and no code checks them.
     */
    val entries: List<FeatureScript> by lazy {
        // Read once and passed as the second argument of all twelve FeatureScript calls, so every
        // entry reports the same scenario type. Changing this line retags the whole set, while a
        // script meant for a different type would have to pass its own value instead of this one.
        val type = RedundantScenarioType.SPECTRUM_WEAVER
        // Every script has exactly three actions, whose phases follow the cycle EVALUATE, ENHANCE,
        // STABILIZE, ARCHIVE. Script i starts at place i mod 4 and takes three in a row, wrapping
        // around, so script 6 (6 mod 4 = 2) declares STABILIZE, ARCHIVE, EVALUATE. Each action
        // label names its phase in lower case and ends with its place in the list, window 0 to 2.
        // In each FeatureThreshold the first and third values both sit below the second. Only the
        // middle FeatureSignal value is ever negative, ranging from -0.17 to 0.19.
        listOf(
            FeatureScript(
                    "spectrum_weaver_script_0",
                type,
                "Simulated routine 0 for Spectrum Weaver",
                listOf(
                        FeatureAction(FeatureAction.Phase.EVALUATE, 0.53, listOf("Gradient", "Weft"), "evaluate spectrum_weaver window 0"),
                        FeatureAction(FeatureAction.Phase.ENHANCE, 0.80, listOf("Warp", "Pulse", "Thread"), "enhance spectrum_weaver window 1"),
                        FeatureAction(FeatureAction.Phase.STABILIZE, 0.49, listOf("Weft", "Thread", "Gradient"), "stabilize spectrum_weaver window 2")
                ),
                FeatureThreshold(
                    0.17,
                    0.67,
                    0.32
                ),
                FeatureSignal(
                    0.27,
                    -0.07,
                    0.52
                ),
                FeatureTelemetry(
                    "spectrum_weaver#0",
                    mapOf("channel" to "thread", "intent" to "stabilize", "carrier" to "cycle_0")
                )
            ),
            FeatureScript(
                    "spectrum_weaver_script_1",
                type,
                "Simulated routine 1 for Spectrum Weaver",
                listOf(
                        FeatureAction(FeatureAction.Phase.ENHANCE, 0.68, listOf("Gradient", "Pulse"), "enhance spectrum_weaver window 0"),
                        FeatureAction(FeatureAction.Phase.STABILIZE, 0.35, listOf("Gradient"), "stabilize spectrum_weaver window 1"),
                        FeatureAction(FeatureAction.Phase.ARCHIVE, 0.42, listOf("Weft", "Pulse", "Warp", "Gradient"), "archive spectrum_weaver window 2")
                ),
                FeatureThreshold(
                    0.09,
                    0.65,
                    0.15
                ),
                FeatureSignal(
                    0.13,
                    0.08,
                    0.76
                ),
                FeatureTelemetry(
                    "spectrum_weaver#1",
                    mapOf("channel" to "thread", "intent" to "boost", "carrier" to "cycle_1")
                )
            ),
            FeatureScript(
                    "spectrum_weaver_script_2",
                type,
                "Simulated routine 2 for Spectrum Weaver",
                listOf(
                        FeatureAction(FeatureAction.Phase.STABILIZE, 0.78, listOf("Weft", "Pulse", "Thread"), "stabilize spectrum_weaver window 0"),
                        FeatureAction(FeatureAction.Phase.ARCHIVE, 0.80, listOf("Warp", "Weft"), "archive spectrum_weaver window 1"),
                        FeatureAction(FeatureAction.Phase.EVALUATE, 0.68, listOf("Warp"), "evaluate spectrum_weaver window 2")
                ),
                FeatureThreshold(
                    0.26,
                    0.66,
                    0.42
                ),
                FeatureSignal(
                    0.62,
                    -0.17,
                    0.77
                ),
                FeatureTelemetry(
                    "spectrum_weaver#2",
                    mapOf("channel" to "pulse", "intent" to "observe", "carrier" to "cycle_2")
                )
            ),
            FeatureScript(
                    "spectrum_weaver_script_3",
                type,
                "Simulated routine 3 for Spectrum Weaver",
                listOf(
                        FeatureAction(FeatureAction.Phase.ARCHIVE, 0.59, listOf("Warp", "Weft", "Pulse", "Gradient"), "archive spectrum_weaver window 0"),
                        FeatureAction(FeatureAction.Phase.EVALUATE, 0.27, listOf("Weft", "Pulse", "Thread", "Warp"), "evaluate spectrum_weaver window 1"),
                        FeatureAction(FeatureAction.Phase.ENHANCE, 0.55, listOf("Weft", "Pulse", "Gradient", "Thread"), "enhance spectrum_weaver window 2")
                ),
                FeatureThreshold(
                    0.24,
                    0.94,
                    0.15
                ),
                FeatureSignal(
                    0.31,
                    -0.13,
                    0.75
                ),
                FeatureTelemetry(
                    "spectrum_weaver#3",
                    mapOf("channel" to "warp", "intent" to "harbor", "carrier" to "cycle_3")
                )
            ),
            FeatureScript(
                    "spectrum_weaver_script_4",
                type,
                "Simulated routine 4 for Spectrum Weaver",
                listOf(
                        FeatureAction(FeatureAction.Phase.EVALUATE, 0.52, listOf("Thread", "Warp"), "evaluate spectrum_weaver window 0"),
                        FeatureAction(FeatureAction.Phase.ENHANCE, 0.42, listOf("Warp", "Weft", "Pulse", "Gradient", "Thread"), "enhance spectrum_weaver window 1"),
                        FeatureAction(FeatureAction.Phase.STABILIZE, 0.32, listOf("Pulse", "Gradient"), "stabilize spectrum_weaver window 2")
                ),
                FeatureThreshold(
                    0.17,
                    0.65,
                    0.22
                ),
                FeatureSignal(
                    0.62,
                    -0.1,
                    0.65
                ),
                FeatureTelemetry(
                    "spectrum_weaver#4",
                    mapOf("channel" to "gradient", "intent" to "boost", "carrier" to "cycle_4")
                )
            ),
            FeatureScript(
                    "spectrum_weaver_script_5",
                type,
                "Simulated routine 5 for Spectrum Weaver",
                listOf(
                        FeatureAction(FeatureAction.Phase.ENHANCE, 0.80, listOf("Warp", "Thread", "Gradient", "Pulse"), "enhance spectrum_weaver window 0"),
                        FeatureAction(FeatureAction.Phase.STABILIZE, 0.62, listOf("Gradient", "Thread"), "stabilize spectrum_weaver window 1"),
                        FeatureAction(FeatureAction.Phase.ARCHIVE, 0.76, listOf("Gradient", "Warp"), "archive spectrum_weaver window 2")
                ),
                FeatureThreshold(
                    0.22,
                    0.77,
                    0.10
                ),
                FeatureSignal(
                    0.28,
                    -0.02,
                    0.79
                ),
                FeatureTelemetry(
                    "spectrum_weaver#5",
                    mapOf("channel" to "pulse", "intent" to "trace", "carrier" to "cycle_5")
                )
            ),
            FeatureScript(
                    "spectrum_weaver_script_6",
                type,
                "Simulated routine 6 for Spectrum Weaver",
                listOf(
                        FeatureAction(FeatureAction.Phase.STABILIZE, 0.34, listOf("Gradient", "Warp", "Pulse", "Thread", "Weft"), "stabilize spectrum_weaver window 0"),
                        FeatureAction(FeatureAction.Phase.ARCHIVE, 0.75, listOf("Warp", "Thread", "Pulse"), "archive spectrum_weaver window 1"),
                        FeatureAction(FeatureAction.Phase.EVALUATE, 0.35, listOf("Pulse"), "evaluate spectrum_weaver window 2")
                ),
                FeatureThreshold(
                    0.15,
                    0.83,
                    0.18
                ),
                FeatureSignal(
                    0.53,
                    -0.02,
                    0.80
                ),
                FeatureTelemetry(
                    "spectrum_weaver#6",
                    mapOf("channel" to "thread", "intent" to "boost", "carrier" to "cycle_6")
                )
            ),
            FeatureScript(
                    "spectrum_weaver_script_7",
                type,
                "Simulated routine 7 for Spectrum Weaver",
                listOf(
                        FeatureAction(FeatureAction.Phase.ARCHIVE, 0.85, listOf("Pulse", "Warp", "Thread"), "archive spectrum_weaver window 0"),
                        FeatureAction(FeatureAction.Phase.EVALUATE, 0.37, listOf("Gradient", "Warp", "Thread", "Pulse", "Weft"), "evaluate spectrum_weaver window 1"),
                        FeatureAction(FeatureAction.Phase.ENHANCE, 0.66, listOf("Pulse", "Gradient", "Warp"), "enhance spectrum_weaver window 2")
                ),
                FeatureThreshold(
                    0.11,
                    0.91,
                    0.30
                ),
                FeatureSignal(
                    0.47,
                    0.14,
                    0.32
                ),
                FeatureTelemetry(
                    "spectrum_weaver#7",
                    mapOf("channel" to "thread", "intent" to "harbor", "carrier" to "cycle_7")
                )
            ),
            FeatureScript(
                    "spectrum_weaver_script_8",
                type,
                "Simulated routine 8 for Spectrum Weaver",
                listOf(
                        FeatureAction(FeatureAction.Phase.EVALUATE, 0.64, listOf("Thread", "Warp"), "evaluate spectrum_weaver window 0"),
                        FeatureAction(FeatureAction.Phase.ENHANCE, 0.47, listOf("Thread", "Weft"), "enhance spectrum_weaver window 1"),
                        FeatureAction(FeatureAction.Phase.STABILIZE, 0.83, listOf("Weft", "Warp"), "stabilize spectrum_weaver window 2")
                ),
                FeatureThreshold(
                    0.35,
                    0.56,
                    0.31
                ),
                FeatureSignal(
                    0.87,
                    0.04,
                    0.53
                ),
                FeatureTelemetry(
                    "spectrum_weaver#8",
                    mapOf("channel" to "gradient", "intent" to "harbor", "carrier" to "cycle_8")
                )
            ),
            FeatureScript(
                    "spectrum_weaver_script_9",
                type,
                "Simulated routine 9 for Spectrum Weaver",
                listOf(
                        FeatureAction(FeatureAction.Phase.ENHANCE, 0.21, listOf("Gradient", "Pulse", "Weft"), "enhance spectrum_weaver window 0"),
                        FeatureAction(FeatureAction.Phase.STABILIZE, 0.45, listOf("Weft", "Warp"), "stabilize spectrum_weaver window 1"),
                        FeatureAction(FeatureAction.Phase.ARCHIVE, 0.76, listOf("Warp", "Thread", "Gradient"), "archive spectrum_weaver window 2")
                ),
                FeatureThreshold(
                    0.14,
                    0.94,
                    0.18
                ),
                FeatureSignal(
                    0.56,
                    0.19,
                    0.92
                ),
                FeatureTelemetry(
                    "spectrum_weaver#9",
                    mapOf("channel" to "warp", "intent" to "observe", "carrier" to "cycle_9")
                )
            ),
            FeatureScript(
                    "spectrum_weaver_script_10",
                type,
                "Simulated routine 10 for Spectrum Weaver",
                listOf(
                        FeatureAction(FeatureAction.Phase.STABILIZE, 0.86, listOf("Thread"), "stabilize spectrum_weaver window 0"),
                        FeatureAction(FeatureAction.Phase.ARCHIVE, 0.48, listOf("Pulse", "Warp", "Thread", "Weft", "Gradient"), "archive spectrum_weaver window 1"),
                        FeatureAction(FeatureAction.Phase.EVALUATE, 0.68, listOf("Warp"), "evaluate spectrum_weaver window 2")
                ),
                FeatureThreshold(
                    0.13,
                    0.64,
                    0.32
                ),
                FeatureSignal(
                    0.57,
                    0.01,
                    0.50
                ),
                FeatureTelemetry(
                    "spectrum_weaver#10",
                    mapOf("channel" to "warp", "intent" to "harbor", "carrier" to "cycle_10")
                )
            ),
            FeatureScript(
                    "spectrum_weaver_script_11",
                type,
                "Simulated routine 11 for Spectrum Weaver",
                listOf(
                        FeatureAction(FeatureAction.Phase.ARCHIVE, 0.64, listOf("Thread", "Gradient", "Weft"), "archive spectrum_weaver window 0"),
                        FeatureAction(FeatureAction.Phase.EVALUATE, 0.53, listOf("Thread", "Warp", "Gradient", "Weft"), "evaluate spectrum_weaver window 1"),
                        FeatureAction(FeatureAction.Phase.ENHANCE, 0.61, listOf("Gradient", "Weft", "Warp"), "enhance spectrum_weaver window 2")
                ),
                FeatureThreshold(
                    0.16,
                    0.64,
                    0.32
                ),
                FeatureSignal(
                    0.46,
                    -0.15,
                    0.89
                ),
                FeatureTelemetry(
                    "spectrum_weaver#11",
                    mapOf("channel" to "thread", "intent" to "boost", "carrier" to "cycle_11")
                )
            )
        )
    }
}
