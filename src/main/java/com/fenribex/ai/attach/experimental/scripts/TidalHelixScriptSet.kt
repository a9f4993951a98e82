/*
 * Holds a fixed catalogue of twelve FeatureScript values, all tagged with the TIDAL_HELIX scenario
 * type and exposed as one read-only list. Each script carries an id, a description, three
 * FeatureAction steps, a FeatureThreshold, a FeatureSignal and a FeatureTelemetry tag with a
 * three-key map. The data follow set patterns. The list position i appears in the script id, the
 * telemetry tag and the carrier value. The phases of a script's actions rotate through EVALUATE,
 * ENHANCE, STABILIZE and ARCHIVE. Nothing here reads or changes shared state. The list is built
 * once, on first access, and then handed out as the same instance.
 */
package com.fenribex.ai.attach.experimental.scripts

import com.fenribex.ai.attach.core.RedundantScenarioType
import com.fenribex.ai.attach.experimental.FeatureAction
import com.fenribex.ai.attach.experimental.FeatureScript
import com.fenribex.ai.attach.experimental.FeatureSignal
import com.fenribex.ai.attach.experimental.FeatureTelemetry
import com.fenribex.ai.attach.experimental.FeatureThreshold

/**
 * As a Kotlin object there is a single instance, created on first use of the class. Its only
 * member is entries, so callers reach the scripts as TidalHelixScriptSet.entries and need no setup
 * call or ordering. The object keeps no mutable fields, and no code here changes the scripts after
 * they are built.
 */
object TidalHelixScriptSet {
    /**
     * With default lazy, the initializer runs at most once, under a lock, even when several
     * threads read it first at the same time. Every later read returns the same List instance. If
     * construction throws, the exception reaches the caller and the next read tries again. The
     * list has 12 items, indexed 0 to 11. For each index i, the id is tidal_helix_script_i, the
     * telemetry tag is tidal_helix#i and the carrier is cycle_i. For example, entries[7] has id
     * tidal_helix_script_7, tag tidal_helix#7 and carrier cycle_7. A new script keeps these three
     * in step with its position.
     */
    val entries: List<FeatureScript> by lazy {
        // The same enum constant is passed as the second argument of every FeatureScript below, so
        // every item in entries reports TIDAL_HELIX as its type. Holding it in one local means the
        // twelve constructor calls cannot drift to different types. Changing this one line retags
        // the whole set.
        val type = RedundantScenarioType.TIDAL_HELIX
        // listOf gives a read-only List in declaration order, and the trailing comma after the
        // last script is valid Kotlin. Each script has exactly three actions, and their
        // descriptions end in window 0, 1 and 2 in list order. The first phase of script i is item
        // (i mod 4) of EVALUATE, ENHANCE, STABILIZE, ARCHIVE, and the next two follow cyclically.
        // For example, script 6 has 6 mod 4 = 2, so it runs STABILIZE, ARCHIVE, EVALUATE. Action
        // numbers range from 0.2 to 0.9. Each name list holds one to five of Gyre, Surf, Tide,
        // Foam and Helix. In every threshold the first number is below the second. The second
        // signal number ranges from -0.2 to 0.17, so it can be negative or zero.
        listOf(
            FeatureScript(
                "tidal_helix_script_0",
                type,
                "Simulated routine 0 for Tidal Helix",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.4,
                        listOf("Gyre", "Surf", "Tide", "Foam"),
                        "evaluate tidal_helix window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.34,
                        listOf("Helix", "Foam", "Gyre", "Surf", "Tide"),
                        "enhance tidal_helix window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.7,
                        listOf("Surf"),
                        "stabilize tidal_helix window 2"
                    )
                ),
                FeatureThreshold(
                    0.1,
                    0.77,
                    0.35
                ),
                FeatureSignal(
                    0.21,
                    0.01,
                    0.65
                ),
                FeatureTelemetry(
                    "tidal_helix#0",
                    mapOf(
                        "channel" to "foam",
                        "intent" to "boost",
                        "carrier" to "cycle_0"
                    )
                )
            ),
            FeatureScript(
                "tidal_helix_script_1",
                type,
                "Simulated routine 1 for Tidal Helix",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.63,
                        listOf("Gyre"),
                        "enhance tidal_helix window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.38,
                        listOf("Helix", "Tide", "Surf", "Gyre"),
                        "stabilize tidal_helix window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.85,
                        listOf("Gyre", "Helix"),
                        "archive tidal_helix window 2"
                    )
                ),
                FeatureThreshold(
                    0.34,
                    0.66,
                    0.1
                ),
                FeatureSignal(
                    0.65,
                    0.03,
                    0.67
                ),
                FeatureTelemetry(
                    "tidal_helix#1",
                    mapOf(
                        "channel" to "gyre",
                        "intent" to "boost",
                        "carrier" to "cycle_1"
                    )
                )
            ),
            FeatureScript(
                "tidal_helix_script_2",
                type,
                "Simulated routine 2 for Tidal Helix",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.48,
                        listOf("Surf"),
                        "stabilize tidal_helix window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.54,
                        listOf("Surf", "Tide", "Helix", "Foam", "Gyre"),
                        "archive tidal_helix window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.79,
                        listOf("Foam", "Surf", "Helix"),
                        "evaluate tidal_helix window 2"
                    )
                ),
                FeatureThreshold(
                    0.17,
                    0.97,
                    0.43
                ),
                FeatureSignal(
                    0.67,
                    0.03,
                    0.54
                ),
                FeatureTelemetry(
                    "tidal_helix#2",
                    mapOf(
                        "channel" to "surf",
                        "intent" to "harbor",
                        "carrier" to "cycle_2"
                    )
                )
            ),
            FeatureScript(
                "tidal_helix_script_3",
                type,
                "Simulated routine 3 for Tidal Helix",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.46,
                        listOf("Foam", "Gyre"),
                        "archive tidal_helix window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.6,
                        listOf("Tide", "Gyre", "Surf", "Helix", "Foam"),
                        "evaluate tidal_helix window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.55,
                        listOf("Surf", "Gyre"),
                        "enhance tidal_helix window 2"
                    )
                ),
                FeatureThreshold(
                    0.17,
                    0.71,
                    0.1
                ),
                FeatureSignal(
                    0.54,
                    -0.05,
                    0.45
                ),
                FeatureTelemetry(
                    "tidal_helix#3",
                    mapOf(
                        "channel" to "gyre",
                        "intent" to "harbor",
                        "carrier" to "cycle_3"
                    )
                )
            ),
            FeatureScript(
                "tidal_helix_script_4",
                type,
                "Simulated routine 4 for Tidal Helix",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.49,
                        listOf("Foam", "Gyre", "Surf", "Helix"),
                        "evaluate tidal_helix window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.39,
                        listOf("Tide", "Helix", "Gyre", "Surf", "Foam"),
                        "enhance tidal_helix window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.86,
                        listOf("Tide", "Gyre", "Helix", "Surf"),
                        "stabilize tidal_helix window 2"
                    )
                ),
                FeatureThreshold(
                    0.25,
                    0.57,
                    0.09
                ),
                FeatureSignal(
                    0.65,
                    -0.11,
                    0.36
                ),
                FeatureTelemetry(
                    "tidal_helix#4",
                    mapOf(
                        "channel" to "foam",
                        "intent" to "boost",
                        "carrier" to "cycle_4"
                    )
                )
            ),
            FeatureScript(
                "tidal_helix_script_5",
                type,
                "Simulated routine 5 for Tidal Helix",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.6,
                        listOf("Surf", "Helix", "Gyre", "Tide", "Foam"),
                        "enhance tidal_helix window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.51,
                        listOf("Tide", "Helix", "Surf", "Foam", "Gyre"),
                        "stabilize tidal_helix window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.51,
                        listOf("Tide"),
                        "archive tidal_helix window 2"
                    )
                ),
                FeatureThreshold(
                    0.07,
                    0.77,
                    0.1
                ),
                FeatureSignal(
                    0.52,
                    -0.06,
                    0.48
                ),
                FeatureTelemetry(
                    "tidal_helix#5",
                    mapOf(
                        "channel" to "surf",
                        "intent" to "harbor",
                        "carrier" to "cycle_5"
                    )
                )
            ),
            FeatureScript(
                "tidal_helix_script_6",
                type,
                "Simulated routine 6 for Tidal Helix",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.54,
                        listOf("Foam", "Gyre"),
                        "stabilize tidal_helix window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.23,
                        listOf("Tide", "Surf"),
                        "archive tidal_helix window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.73,
                        listOf("Tide"),
                        "evaluate tidal_helix window 2"
                    )
                ),
                FeatureThreshold(
                    0.05,
                    0.91,
                    0.32
                ),
                FeatureSignal(
                    0.79,
                    0.03,
                    0.36
                ),
                FeatureTelemetry(
                    "tidal_helix#6",
                    mapOf(
                        "channel" to "surf",
                        "intent" to "trace",
                        "carrier" to "cycle_6"
                    )
                )
            ),
            FeatureScript(
                "tidal_helix_script_7",
                type,
                "Simulated routine 7 for Tidal Helix",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.2,
                        listOf("Surf", "Tide", "Foam", "Gyre", "Helix"),
                        "archive tidal_helix window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.51,
                        listOf("Foam"),
                        "evaluate tidal_helix window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.3,
                        listOf("Tide", "Foam"),
                        "enhance tidal_helix window 2"
                    )
                ),
                FeatureThreshold(
                    0.26,
                    0.74,
                    0.19
                ),
                FeatureSignal(
                    0.82,
                    -0.2,
                    0.34
                ),
                FeatureTelemetry(
                    "tidal_helix#7",
                    mapOf(
                        "channel" to "surf",
                        "intent" to "trace",
                        "carrier" to "cycle_7"
                    )
                )
            ),
            FeatureScript(
                "tidal_helix_script_8",
                type,
                "Simulated routine 8 for Tidal Helix",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.38,
                        listOf("Surf", "Tide", "Foam", "Helix"),
                        "evaluate tidal_helix window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.4,
                        listOf("Tide", "Foam", "Gyre"),
                        "enhance tidal_helix window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.9,
                        listOf("Helix", "Gyre", "Surf", "Tide", "Foam"),
                        "stabilize tidal_helix window 2"
                    )
                ),
                FeatureThreshold(
                    0.09,
                    0.88,
                    0.4
                ),
                FeatureSignal(
                    0.47,
                    0.06,
                    0.91
                ),
                FeatureTelemetry(
                    "tidal_helix#8",
                    mapOf(
                        "channel" to "helix",
                        "intent" to "observe",
                        "carrier" to "cycle_8"
                    )
                )
            ),
            FeatureScript(
                "tidal_helix_script_9",
                type,
                "Simulated routine 9 for Tidal Helix",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.74,
                        listOf("Helix", "Surf"),
                        "enhance tidal_helix window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.77,
                        listOf("Tide", "Helix", "Foam", "Surf"),
                        "stabilize tidal_helix window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.71,
                        listOf("Tide"),
                        "archive tidal_helix window 2"
                    )
                ),
                FeatureThreshold(
                    0.18,
                    0.64,
                    0.19
                ),
                FeatureSignal(
                    0.13,
                    -0.18,
                    0.68
                ),
                FeatureTelemetry(
                    "tidal_helix#9",
                    mapOf(
                        "channel" to "helix",
                        "intent" to "boost",
                        "carrier" to "cycle_9"
                    )
                )
            ),
            FeatureScript(
                "tidal_helix_script_10",
                type,
                "Simulated routine 10 for Tidal Helix",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.6,
                        listOf("Foam", "Helix"),
                        "stabilize tidal_helix window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.59,
                        listOf("Tide", "Helix", "Surf"),
                        "archive tidal_helix window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.71,
                        listOf("Foam", "Surf", "Helix", "Tide"),
                        "evaluate tidal_helix window 2"
                    )
                ),
                FeatureThreshold(
                    0.12,
                    0.56,
                    0.18
                ),
                FeatureSignal(
                    0.46,
                    0.17,
                    0.48
                ),
                FeatureTelemetry(
                    "tidal_helix#10",
                    mapOf(
                        "channel" to "gyre",
                        "intent" to "observe",
                        "carrier" to "cycle_10"
                    )
                )
            ),
            FeatureScript(
                "tidal_helix_script_11",
                type,
                "Simulated routine 11 for Tidal Helix",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.4,
                        listOf("Foam", "Gyre", "Helix", "Tide", "Surf"),
                        "archive tidal_helix window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.64,
                        listOf("Surf", "Tide", "Gyre"),
                        "evaluate tidal_helix window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.73,
                        listOf("Surf"),
                        "enhance tidal_helix window 2"
                    )
                ),
                FeatureThreshold(
                    0.28,
                    0.8,
                    0.14
                ),
                FeatureSignal(
                    0.65,
                    0.0,
                    0.43
                ),
                FeatureTelemetry(
                    "tidal_helix#11",
                    mapOf(
                        "channel" to "surf",
                        "intent" to "boost",
                        "carrier" to "cycle_11"
                    )
                )
            ),

        )
    }
}
