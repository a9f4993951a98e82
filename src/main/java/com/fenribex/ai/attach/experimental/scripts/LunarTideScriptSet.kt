/*
 * Holds a fixed catalogue of twelve FeatureScript entries, all tagged with the LUNAR_TIDE scenario
 * type and exposed as one read-only list. The list is built once, on first read, and each later
 * read returns that same instance. Every script is laid out the same way: an id, the shared type,
 * a description, three FeatureAction steps, a FeatureThreshold, a FeatureSignal, and a
 * FeatureTelemetry record holding a key and a three-entry map. Entry i uses the numeral i in its
 * id, description, telemetry key and carrier value, so the list position of a script and its name
 * agree.
 */
package com.fenribex.ai.attach.experimental.scripts

import com.fenribex.ai.attach.core.RedundantScenarioType
import com.fenribex.ai.attach.experimental.FeatureAction
import com.fenribex.ai.attach.experimental.FeatureScript
import com.fenribex.ai.attach.experimental.FeatureSignal
import com.fenribex.ai.attach.experimental.FeatureTelemetry
import com.fenribex.ai.attach.experimental.FeatureThreshold

/**
 * Being an object, this set has a single instance per class loader, so every caller sees the same
 * list. No state changes after the list is built, and no call order is needed beyond reading
 * entries.
 */
object LunarTideScriptSet {
    /**
     * The lazy delegate runs the block below only on first access, and in its default synchronized
     * mode it runs it once even when threads race. Later reads get the cached list, which listOf
     * exposes as read-only. If a constructor throws during the build, the lazy value is not
     * stored, so the next read runs the block again. Each script lists its three phases in the
     * cyclic order EVALUATE, ENHANCE, STABILIZE, ARCHIVE, with script i starting at phase i mod 4.
     * Script 5, for example, starts at ENHANCE and runs ENHANCE, STABILIZE, ARCHIVE, leaving out
     * EVALUATE.
     */
    val entries: List<FeatureScript> by lazy {
            // Every entry passes this one local value as its type, so changing it here retags all
            // twelve scripts at once. The entries are not kept in sync with the value in any other
            // way.
            val type = RedundantScenarioType.LUNAR_TIDE
            // All arguments are positional. Each FeatureThreshold and FeatureSignal takes three
            // Doubles, so swapping two of them still compiles and goes unnoticed. In every
            // threshold the second value is the largest of the three, from 0.55 in script 1 up to
            // 0.97 in script 9. The second signal value is the only one that goes below zero,
            // ranging from -0.18 in script 3 to 0.17 in script 0. The other two signal values lie
            // between 0.11 and 0.90. Each action's first number lies between 0.24 and 0.90. Each
            // action's string list draws from the five words Shore, Phase, Tide, Gale and Foam and
            // holds one to five of them. Each action's text names its phase in lower case and its
            // position as window 0, 1 or 2. In every telemetry map the channel is one of these
            // words in lower case, never foam. The intent is one of boost, harbor, stabilize,
            // trace or observe, and boost appears only in script 0. When a script is added, these
            // patterns and the matching numeral in all four name fields have to be kept by hand.
            listOf(
                FeatureScript(
                    "lunar_tide_script_0",
                    type,
                    "Simulated routine 0 for Lunar Tide",
                    listOf(
                        FeatureAction(FeatureAction.Phase.EVALUATE, 0.80, listOf("Shore","Phase","Tide"), "evaluate lunar_tide window 0"),
                        FeatureAction(FeatureAction.Phase.ENHANCE, 0.51, listOf("Gale","Shore","Foam"), "enhance lunar_tide window 1"),
                        FeatureAction(FeatureAction.Phase.STABILIZE, 0.58, listOf("Tide","Gale","Foam"), "stabilize lunar_tide window 2")
                    ),
                    FeatureThreshold(0.08, 0.91, 0.19),
                    FeatureSignal(0.71, 0.17, 0.47),
                    FeatureTelemetry(
                        "lunar_tide#0",
                        mapOf("channel" to "shore", "intent" to "boost", "carrier" to "cycle_0")
                    )
                ),
                FeatureScript(
                    "lunar_tide_script_1",
                    type,
                    "Simulated routine 1 for Lunar Tide",
                    listOf(
                        FeatureAction(FeatureAction.Phase.ENHANCE, 0.85, listOf("Gale"), "enhance lunar_tide window 0"),
                        FeatureAction(FeatureAction.Phase.STABILIZE, 0.52, listOf("Phase"), "stabilize lunar_tide window 1"),
                        FeatureAction(FeatureAction.Phase.ARCHIVE, 0.72, listOf("Foam","Phase","Tide"), "archive lunar_tide window 2")
                    ),
                    FeatureThreshold(0.16, 0.55, 0.22),
                    FeatureSignal(0.15, -0.14, 0.40),
                    FeatureTelemetry(
                        "lunar_tide#1",
                        mapOf("channel" to "shore", "intent" to "harbor", "carrier" to "cycle_1")
                    )
                ),
                FeatureScript(
                    "lunar_tide_script_2",
                    type,
                    "Simulated routine 2 for Lunar Tide",
                    listOf(
                        FeatureAction(FeatureAction.Phase.STABILIZE, 0.90, listOf("Gale"), "stabilize lunar_tide window 0"),
                        FeatureAction(FeatureAction.Phase.ARCHIVE, 0.46, listOf("Tide","Foam","Shore","Phase","Gale"), "archive lunar_tide window 1"),
                        FeatureAction(FeatureAction.Phase.EVALUATE, 0.56, listOf("Tide"), "evaluate lunar_tide window 2")
                    ),
                    FeatureThreshold(0.35, 0.89, 0.06),
                    FeatureSignal(0.47, -0.09, 0.55),
                    FeatureTelemetry(
                        "lunar_tide#2",
                        mapOf("channel" to "gale", "intent" to "stabilize", "carrier" to "cycle_2")
                    )
                ),
                FeatureScript(
                    "lunar_tide_script_3",
                    type,
                    "Simulated routine 3 for Lunar Tide",
                    listOf(
                        FeatureAction(FeatureAction.Phase.ARCHIVE, 0.29, listOf("Phase","Foam","Tide","Shore","Gale"), "archive lunar_tide window 0"),
                        FeatureAction(FeatureAction.Phase.EVALUATE, 0.39, listOf("Phase"), "evaluate lunar_tide window 1"),
                        FeatureAction(FeatureAction.Phase.ENHANCE, 0.24, listOf("Foam","Shore","Phase","Gale"), "enhance lunar_tide window 2")
                    ),
                    FeatureThreshold(0.09, 0.95, 0.36),
                    FeatureSignal(0.81, -0.18, 0.61),
                    FeatureTelemetry(
                        "lunar_tide#3",
                        mapOf("channel" to "shore", "intent" to "harbor", "carrier" to "cycle_3")
                    )
                ),
                FeatureScript(
                    "lunar_tide_script_4",
                    type,
                    "Simulated routine 4 for Lunar Tide",
                    listOf(
                        FeatureAction(FeatureAction.Phase.EVALUATE, 0.75, listOf("Phase","Foam","Shore"), "evaluate lunar_tide window 0"),
                        FeatureAction(FeatureAction.Phase.ENHANCE, 0.86, listOf("Foam","Shore","Gale"), "enhance lunar_tide window 1"),
                        FeatureAction(FeatureAction.Phase.STABILIZE, 0.32, listOf("Shore","Gale"), "stabilize lunar_tide window 2")
                    ),
                    FeatureThreshold(0.09, 0.74, 0.32),
                    FeatureSignal(0.54, -0.16, 0.70),
                    FeatureTelemetry(
                        "lunar_tide#4",
                        mapOf("channel" to "tide", "intent" to "stabilize", "carrier" to "cycle_4")
                    )
                ),
                FeatureScript(
                    "lunar_tide_script_5",
                    type,
                    "Simulated routine 5 for Lunar Tide",
                    listOf(
                        FeatureAction(FeatureAction.Phase.ENHANCE, 0.85, listOf("Phase","Tide","Gale","Shore"), "enhance lunar_tide window 0"),
                        FeatureAction(FeatureAction.Phase.STABILIZE, 0.36, listOf("Phase","Foam"), "stabilize lunar_tide window 1"),
                        FeatureAction(FeatureAction.Phase.ARCHIVE, 0.45, listOf("Shore","Foam","Tide"), "archive lunar_tide window 2")
                    ),
                    FeatureThreshold(0.06, 0.59, 0.14),
                    FeatureSignal(0.68, 0.05, 0.90),
                    FeatureTelemetry(
                        "lunar_tide#5",
                        mapOf("channel" to "gale", "intent" to "harbor", "carrier" to "cycle_5")
                    )
                ),
                FeatureScript(
                    "lunar_tide_script_6",
                    type,
                    "Simulated routine 6 for Lunar Tide",
                    listOf(
                        FeatureAction(FeatureAction.Phase.STABILIZE, 0.50, listOf("Shore","Tide"), "stabilize lunar_tide window 0"),
                        FeatureAction(FeatureAction.Phase.ARCHIVE, 0.33, listOf("Foam","Phase","Shore"), "archive lunar_tide window 1"),
                        FeatureAction(FeatureAction.Phase.EVALUATE, 0.84, listOf("Gale","Phase","Foam","Shore"), "evaluate lunar_tide window 2")
                    ),
                    FeatureThreshold(0.27, 0.74, 0.39),
                    FeatureSignal(0.11, -0.10, 0.61),
                    FeatureTelemetry(
                        "lunar_tide#6",
                        mapOf("channel" to "gale", "intent" to "stabilize", "carrier" to "cycle_6")
                    )
                ),
                FeatureScript(
                    "lunar_tide_script_7",
                    type,
                    "Simulated routine 7 for Lunar Tide",
                    listOf(
                        FeatureAction(FeatureAction.Phase.ARCHIVE, 0.65, listOf("Tide","Shore","Phase","Foam"), "archive lunar_tide window 0"),
                        FeatureAction(FeatureAction.Phase.EVALUATE, 0.85, listOf("Foam"), "evaluate lunar_tide window 1"),
                        FeatureAction(FeatureAction.Phase.ENHANCE, 0.51, listOf("Phase"), "enhance lunar_tide window 2")
                    ),
                    FeatureThreshold(0.11, 0.95, 0.16),
                    FeatureSignal(0.43, 0.14, 0.48),
                    FeatureTelemetry(
                        "lunar_tide#7",
                        mapOf("channel" to "shore", "intent" to "trace", "carrier" to "cycle_7")
                    )
                ),
                FeatureScript(
                    "lunar_tide_script_8",
                    type,
                    "Simulated routine 8 for Lunar Tide",
                    listOf(
                        FeatureAction(FeatureAction.Phase.EVALUATE, 0.37, listOf("Phase","Tide","Gale","Foam"), "evaluate lunar_tide window 0"),
                        FeatureAction(FeatureAction.Phase.ENHANCE, 0.67, listOf("Phase","Tide","Shore"), "enhance lunar_tide window 1"),
                        FeatureAction(FeatureAction.Phase.STABILIZE, 0.53, listOf("Phase","Foam","Gale"), "stabilize lunar_tide window 2")
                    ),
                    FeatureThreshold(0.22, 0.64, 0.26),
                    FeatureSignal(0.49, -0.17, 0.48),
                    FeatureTelemetry(
                        "lunar_tide#8",
                        mapOf("channel" to "phase", "intent" to "harbor", "carrier" to "cycle_8")
                    )
                ),
                FeatureScript(
                    "lunar_tide_script_9",
                    type,
                    "Simulated routine 9 for Lunar Tide",
                    listOf(
                        FeatureAction(FeatureAction.Phase.ENHANCE, 0.38, listOf("Shore","Gale","Phase","Tide","Foam"), "enhance lunar_tide window 0"),
                        FeatureAction(FeatureAction.Phase.STABILIZE, 0.32, listOf("Gale","Phase"), "stabilize lunar_tide window 1"),
                        FeatureAction(FeatureAction.Phase.ARCHIVE, 0.32, listOf("Phase","Tide","Shore","Gale"), "archive lunar_tide window 2")
                    ),
                    FeatureThreshold(0.13, 0.97, 0.21),
                    FeatureSignal(0.76, -0.05, 0.67),
                    FeatureTelemetry(
                        "lunar_tide#9",
                        mapOf("channel" to "shore", "intent" to "trace", "carrier" to "cycle_9")
                    )
                ),
                FeatureScript(
                    "lunar_tide_script_10",
                    type,
                    "Simulated routine 10 for Lunar Tide",
                    listOf(
                        FeatureAction(FeatureAction.Phase.STABILIZE, 0.87, listOf("Tide","Foam","Phase","Shore"), "stabilize lunar_tide window 0"),
                        FeatureAction(FeatureAction.Phase.ARCHIVE, 0.86, listOf("Phase"), "archive lunar_tide window 1"),
                        FeatureAction(FeatureAction.Phase.EVALUATE, 0.55, listOf("Tide","Phase","Shore"), "evaluate lunar_tide window 2")
                    ),
                    FeatureThreshold(0.16, 0.96, 0.06),
                    FeatureSignal(0.86, 0.09, 0.85),
                    FeatureTelemetry(
                        "lunar_tide#10",
                        mapOf("channel" to "gale", "intent" to "observe", "carrier" to "cycle_10")
                    )
                ),
                FeatureScript(
                    "lunar_tide_script_11",
                    type,
                    "Simulated routine 11 for Lunar Tide",
                    listOf(
                        FeatureAction(FeatureAction.Phase.ARCHIVE, 0.39, listOf("Tide","Gale","Foam","Phase","Shore"), "archive lunar_tide window 0"),
                        FeatureAction(FeatureAction.Phase.EVALUATE, 0.32, listOf("Gale","Tide","Phase","Foam"), "evaluate lunar_tide window 1"),
                        FeatureAction(FeatureAction.Phase.ENHANCE, 0.49, listOf("Shore","Foam","Tide","Gale"), "enhance lunar_tide window 2")
                    ),
                    FeatureThreshold(0.13, 0.68, 0.45),
                    FeatureSignal(0.36, 0.16, 0.56),
                    FeatureTelemetry(
                        "lunar_tide#11",
                        mapOf("channel" to "gale", "intent" to "observe", "carrier" to "cycle_11")
                    )
                )
            )
        }
}
