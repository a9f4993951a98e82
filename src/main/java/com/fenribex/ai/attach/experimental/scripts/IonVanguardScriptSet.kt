/*
 * Holds a fixed catalog of twelve FeatureScript values for RedundantScenarioType.ION_VANGUARD,
 * exposed through the single property entries. Each script pairs an id and label with three
 * FeatureAction steps, one FeatureThreshold, one FeatureSignal and a FeatureTelemetry record. The
 * telemetry tag and carrier repeat the script's number. The list is built once, on the first read
 * of entries. Its order follows the add calls, so the script numbered N sits at index N. The
 * object does not run any script; it only supplies this data to whatever reads entries.
 */
package com.fenribex.ai.attach.experimental.scripts

import com.fenribex.ai.attach.core.RedundantScenarioType
import com.fenribex.ai.attach.experimental.FeatureAction
import com.fenribex.ai.attach.experimental.FeatureScript
import com.fenribex.ai.attach.experimental.FeatureSignal
import com.fenribex.ai.attach.experimental.FeatureTelemetry
import com.fenribex.ai.attach.experimental.FeatureThreshold

/**
 * Scripts targeting ION_VANGUARD scenarios.
 */
object IonVanguardScriptSet {
    /**
     * The lazy delegate uses Kotlin's default synchronized mode, so threads that read entries for
     * the first time at the same moment still cause a single build and all get the same instance.
     * If a constructor inside the builder throws, nothing is cached and the next read tries again.
     */
    val entries by lazy {
        // buildList fills a mutable list inside the block and returns it as a read-only
        // List<FeatureScript>. Inserting, removing or reordering add calls shifts the index of
        // every later script, which then no longer matches the number in its id, tag and carrier.
        buildList {
            // Script 0 sets the pattern the other eleven follow. Its actions step through the
            // cycle EVALUATE, ENHANCE, STABILIZE, ARCHIVE, starting at position 0 mod 4 = 0. The
            // window numbers in the action texts count 0, 1, 2 in list order.
            add(
                FeatureScript(
                    "ion_vanguard_script_0",
                    RedundantScenarioType.ION_VANGUARD,
                    "Simulated routine 0 for Ion Vanguard",
                    listOf(
                        FeatureAction(FeatureAction.Phase.EVALUATE, 0.55, listOf("Blade", "Ion", "Vector"), "evaluate ion_vanguard window 0"),
                        FeatureAction(FeatureAction.Phase.ENHANCE, 0.51, listOf("Front", "Ion", "Blade"), "enhance ion_vanguard window 1"),
                        FeatureAction(FeatureAction.Phase.STABILIZE, 0.84, listOf("Drift"), "stabilize ion_vanguard window 2")
                    ),
                    FeatureThreshold(0.13, 0.86, 0.41),
                    FeatureSignal(0.21, -0.02, 0.6),
                    FeatureTelemetry(
                        "ion_vanguard#0",
                        mapOf("channel" to "vector", "intent" to "boost", "carrier" to "cycle_0")
                    )
                )
            )
            // Script 1 starts one phase later, at ENHANCE (1 mod 4 = 1), and ends on ARCHIVE. Its
            // threshold has the narrowest gap in the set between its first and second values: 0.57
            // - 0.34 = 0.23. In all twelve scripts the first threshold value stays below the
            // second.
            add(
                FeatureScript(
                    "ion_vanguard_script_1",
                    RedundantScenarioType.ION_VANGUARD,
                    "Simulated routine 1 for Ion Vanguard",
                    listOf(
                        FeatureAction(FeatureAction.Phase.ENHANCE, 0.85, listOf("Ion", "Blade", "Drift"), "enhance ion_vanguard window 0"),
                        FeatureAction(FeatureAction.Phase.STABILIZE, 0.84, listOf("Vector", "Front", "Blade"), "stabilize ion_vanguard window 1"),
                        FeatureAction(FeatureAction.Phase.ARCHIVE, 0.8, listOf("Drift"), "archive ion_vanguard window 2")
                    ),
                    FeatureThreshold(0.34, 0.57, 0.44),
                    FeatureSignal(0.81, -0.17, 0.6),
                    FeatureTelemetry(
                        "ion_vanguard#1",
                        mapOf("channel" to "drift", "intent" to "harbor", "carrier" to "cycle_1")
                    )
                )
            )
            // Script 2 begins at STABILIZE (2 mod 4 = 2), so its cycle wraps from ARCHIVE back to
            // EVALUATE for the last action. Its third threshold value, 0.1, falls below the first,
            // 0.34. The third value is therefore not kept between the other two.
            add(
                FeatureScript(
                    "ion_vanguard_script_2",
                    RedundantScenarioType.ION_VANGUARD,
                    "Simulated routine 2 for Ion Vanguard",
                    listOf(
                        FeatureAction(FeatureAction.Phase.STABILIZE, 0.56, listOf("Ion", "Drift"), "stabilize ion_vanguard window 0"),
                        FeatureAction(FeatureAction.Phase.ARCHIVE, 0.69, listOf("Ion", "Drift"), "archive ion_vanguard window 1"),
                        FeatureAction(FeatureAction.Phase.EVALUATE, 0.5, listOf("Drift", "Vector"), "evaluate ion_vanguard window 2")
                    ),
                    FeatureThreshold(0.34, 0.79, 0.1),
                    FeatureSignal(0.41, -0.18, 0.41),
                    FeatureTelemetry(
                        "ion_vanguard#2",
                        mapOf("channel" to "front", "intent" to "observe", "carrier" to "cycle_2")
                    )
                )
            )
            // Script 3 begins at ARCHIVE (3 mod 4 = 3) and wraps round to EVALUATE and then
            // ENHANCE. Its actions have the smallest sum of second arguments in the set: 0.46 +
            // 0.36 + 0.25 = 1.07. Script 1 has the largest, at 2.49.
            add(
                FeatureScript(
                    "ion_vanguard_script_3",
                    RedundantScenarioType.ION_VANGUARD,
                    "Simulated routine 3 for Ion Vanguard",
                    listOf(
                        FeatureAction(FeatureAction.Phase.ARCHIVE, 0.46, listOf("Blade", "Front", "Vector"), "archive ion_vanguard window 0"),
                        FeatureAction(FeatureAction.Phase.EVALUATE, 0.36, listOf("Vector", "Front", "Drift", "Blade"), "evaluate ion_vanguard window 1"),
                        FeatureAction(FeatureAction.Phase.ENHANCE, 0.25, listOf("Ion", "Drift"), "enhance ion_vanguard window 2")
                    ),
                    FeatureThreshold(0.15, 0.87, 0.22),
                    FeatureSignal(0.84, -0.05, 0.4),
                    FeatureTelemetry(
                        "ion_vanguard#3",
                        mapOf("channel" to "blade", "intent" to "observe", "carrier" to "cycle_3")
                    )
                )
            )
            // Script 4 gives 4 mod 4 = 0, so the phase cycle restarts at EVALUATE, as it does
            // again in script 8. Its first action lists four of the five keywords and leaves out
            // Ion.
            add(
                FeatureScript(
                    "ion_vanguard_script_4",
                    RedundantScenarioType.ION_VANGUARD,
                    "Simulated routine 4 for Ion Vanguard",
                    listOf(
                        FeatureAction(FeatureAction.Phase.EVALUATE, 0.57, listOf("Vector", "Blade", "Front", "Drift"), "evaluate ion_vanguard window 0"),
                        FeatureAction(FeatureAction.Phase.ENHANCE, 0.36, listOf("Ion", "Drift"), "enhance ion_vanguard window 1"),
                        FeatureAction(FeatureAction.Phase.STABILIZE, 0.48, listOf("Vector", "Drift"), "stabilize ion_vanguard window 2")
                    ),
                    FeatureThreshold(0.34, 0.6, 0.25),
                    FeatureSignal(0.15, -0.02, 0.53),
                    FeatureTelemetry(
                        "ion_vanguard#4",
                        mapOf("channel" to "drift", "intent" to "trace", "carrier" to "cycle_4")
                    )
                )
            )
            // Script 5 has the longest keyword lists in the set, with four or five words per
            // action. Elsewhere, keyword lists hold one to five of the words Blade, Ion, Vector,
            // Front and Drift, and no list repeats a word. Its signal's middle value, 0.04, is one
            // of only four positive middle values.
            add(
                FeatureScript(
                    "ion_vanguard_script_5",
                    RedundantScenarioType.ION_VANGUARD,
                    "Simulated routine 5 for Ion Vanguard",
                    listOf(
                        FeatureAction(FeatureAction.Phase.ENHANCE, 0.75, listOf("Ion", "Blade", "Vector", "Front"), "enhance ion_vanguard window 0"),
                        FeatureAction(FeatureAction.Phase.STABILIZE, 0.59, listOf("Vector", "Front", "Drift", "Ion", "Blade"), "stabilize ion_vanguard window 1"),
                        FeatureAction(FeatureAction.Phase.ARCHIVE, 0.33, listOf("Front", "Ion", "Blade", "Drift", "Vector"), "archive ion_vanguard window 2")
                    ),
                    FeatureThreshold(0.29, 0.7, 0.41),
                    FeatureSignal(0.47, 0.04, 0.62),
                    FeatureTelemetry(
                        "ion_vanguard#5",
                        mapOf("channel" to "ion", "intent" to "stabilize", "carrier" to "cycle_5")
                    )
                )
            )
            // Script 6 has the largest signal middle value, 0.16. Middle values run from -0.18 in
            // script 2 up to this one. First and third signal values stay between 0.15 and 0.93.
            add(
                FeatureScript(
                    "ion_vanguard_script_6",
                    RedundantScenarioType.ION_VANGUARD,
                    "Simulated routine 6 for Ion Vanguard",
                    listOf(
                        FeatureAction(FeatureAction.Phase.STABILIZE, 0.36, listOf("Blade", "Drift"), "stabilize ion_vanguard window 0"),
                        FeatureAction(FeatureAction.Phase.ARCHIVE, 0.66, listOf("Drift", "Blade"), "archive ion_vanguard window 1"),
                        FeatureAction(FeatureAction.Phase.EVALUATE, 0.51, listOf("Front", "Vector"), "evaluate ion_vanguard window 2")
                    ),
                    FeatureThreshold(0.11, 0.61, 0.3),
                    FeatureSignal(0.41, 0.16, 0.31),
                    FeatureTelemetry(
                        "ion_vanguard#6",
                        mapOf("channel" to "vector", "intent" to "trace", "carrier" to "cycle_6")
                    )
                )
            )
            // Script 7 begins at ARCHIVE (7 mod 4 = 3), as scripts 3 and 11 do. Its first and last
            // actions each name a single keyword: Drift and Front.
            add(
                FeatureScript(
                    "ion_vanguard_script_7",
                    RedundantScenarioType.ION_VANGUARD,
                    "Simulated routine 7 for Ion Vanguard",
                    listOf(
                        FeatureAction(FeatureAction.Phase.ARCHIVE, 0.37, listOf("Drift"), "archive ion_vanguard window 0"),
                        FeatureAction(FeatureAction.Phase.EVALUATE, 0.62, listOf("Blade", "Ion", "Drift", "Front", "Vector"), "evaluate ion_vanguard window 1"),
                        FeatureAction(FeatureAction.Phase.ENHANCE, 0.85, listOf("Front"), "enhance ion_vanguard window 2")
                    ),
                    FeatureThreshold(0.19, 0.83, 0.26),
                    FeatureSignal(0.64, -0.1, 0.67),
                    FeatureTelemetry(
                        "ion_vanguard#7",
                        mapOf("channel" to "ion", "intent" to "trace", "carrier" to "cycle_7")
                    )
                )
            )
            // Script 8 gives 8 mod 4 = 0, so it begins at EVALUATE. Its ENHANCE action has the
            // largest second argument in the set, 0.89. The smallest is 0.22, in the ARCHIVE
            // action of script 10.
            add(
                FeatureScript(
                    "ion_vanguard_script_8",
                    RedundantScenarioType.ION_VANGUARD,
                    "Simulated routine 8 for Ion Vanguard",
                    listOf(
                        FeatureAction(FeatureAction.Phase.EVALUATE, 0.49, listOf("Ion", "Front", "Blade", "Drift", "Vector"), "evaluate ion_vanguard window 0"),
                        FeatureAction(FeatureAction.Phase.ENHANCE, 0.89, listOf("Front"), "enhance ion_vanguard window 1"),
                        FeatureAction(FeatureAction.Phase.STABILIZE, 0.45, listOf("Blade", "Ion", "Drift", "Vector", "Front"), "stabilize ion_vanguard window 2")
                    ),
                    FeatureThreshold(0.15, 0.86, 0.15),
                    FeatureSignal(0.77, -0.05, 0.33),
                    FeatureTelemetry(
                        "ion_vanguard#8",
                        mapOf("channel" to "drift", "intent" to "harbor", "carrier" to "cycle_8")
                    )
                )
            )
            // Script 9 gives 9 mod 4 = 1, so it begins at ENHANCE. Its third signal value, 0.93,
            // is the highest among the twelve. Its telemetry intent "harbor" also appears in
            // scripts 1 and 8.
            add(
                FeatureScript(
                    "ion_vanguard_script_9",
                    RedundantScenarioType.ION_VANGUARD,
                    "Simulated routine 9 for Ion Vanguard",
                    listOf(
                        FeatureAction(FeatureAction.Phase.ENHANCE, 0.75, listOf("Front", "Blade", "Drift", "Ion"), "enhance ion_vanguard window 0"),
                        FeatureAction(FeatureAction.Phase.STABILIZE, 0.7, listOf("Vector", "Ion"), "stabilize ion_vanguard window 1"),
                        FeatureAction(FeatureAction.Phase.ARCHIVE, 0.59, listOf("Drift", "Vector", "Blade"), "archive ion_vanguard window 2")
                    ),
                    FeatureThreshold(0.25, 0.56, 0.35),
                    FeatureSignal(0.7, -0.02, 0.93),
                    FeatureTelemetry(
                        "ion_vanguard#9",
                        mapOf("channel" to "vector", "intent" to "harbor", "carrier" to "cycle_9")
                    )
                )
            )
            // Script 10 gives 10 mod 4 = 2, so it begins at STABILIZE. Its first threshold value,
            // 0.06, is the lowest in the set. From here on, the tag "ion_vanguard#10" and the
            // carrier "cycle_10" carry two-digit numbers, so reading only the last character would
            // give 0.
            add(
                FeatureScript(
                    "ion_vanguard_script_10",
                    RedundantScenarioType.ION_VANGUARD,
                    "Simulated routine 10 for Ion Vanguard",
                    listOf(
                        FeatureAction(FeatureAction.Phase.STABILIZE, 0.83, listOf("Vector", "Blade"), "stabilize ion_vanguard window 0"),
                        FeatureAction(FeatureAction.Phase.ARCHIVE, 0.22, listOf("Front", "Ion", "Vector"), "archive ion_vanguard window 1"),
                        FeatureAction(FeatureAction.Phase.EVALUATE, 0.71, listOf("Drift", "Blade", "Ion", "Front", "Vector"), "evaluate ion_vanguard window 2")
                    ),
                    FeatureThreshold(0.06, 0.61, 0.16),
                    FeatureSignal(0.3, 0.05, 0.83),
                    FeatureTelemetry(
                        "ion_vanguard#10",
                        mapOf("channel" to "front", "intent" to "observe", "carrier" to "cycle_10")
                    )
                )
            )
            // Script 11 is the last entry. It gives 11 mod 4 = 3 and begins at ARCHIVE, which
            // completes three full passes over the four starting phases (12 scripts / 4 phases). A
            // script appended after it would be number 12, which gives 12 mod 4 = 0 and matches
            // the cycle at EVALUATE.
            add(
                FeatureScript(
                    "ion_vanguard_script_11",
                    RedundantScenarioType.ION_VANGUARD,
                    "Simulated routine 11 for Ion Vanguard",
                    listOf(
                        FeatureAction(FeatureAction.Phase.ARCHIVE, 0.77, listOf("Front", "Drift", "Vector"), "archive ion_vanguard window 0"),
                        FeatureAction(FeatureAction.Phase.EVALUATE, 0.63, listOf("Blade", "Front", "Ion"), "evaluate ion_vanguard window 1"),
                        FeatureAction(FeatureAction.Phase.ENHANCE, 0.55, listOf("Drift", "Blade"), "enhance ion_vanguard window 2")
                    ),
                    FeatureThreshold(0.12, 0.71, 0.21),
                    FeatureSignal(0.27, 0.01, 0.57),
                    FeatureTelemetry(
                        "ion_vanguard#11",
                        mapOf("channel" to "ion", "intent" to "boost", "carrier" to "cycle_11")
                    )
                )
            )
        }
    }
}
