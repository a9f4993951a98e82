/*
 * Holds a fixed catalogue of twelve FeatureScript values, all tied to
 * RedundantScenarioType.NIMBUS_SANCTUM, and exposes it through one lazily built list. Nothing here
 * reads input or changes state: the singleton builds the list on the first read of entries, then
 * returns that same list on each later read. Each script bundles an id, the shared owner, a
 * description, three FeatureAction steps, one FeatureThreshold, one FeatureSignal and one
 * FeatureTelemetry record. The scripts differ only in their literal numbers, label lists and
 * telemetry fields, and the list is typed as a read-only List.
 */
package com.fenribex.ai.attach.experimental.scripts

import com.fenribex.ai.attach.core.RedundantScenarioType
import com.fenribex.ai.attach.experimental.FeatureAction
import com.fenribex.ai.attach.experimental.FeatureScript
import com.fenribex.ai.attach.experimental.FeatureSignal
import com.fenribex.ai.attach.experimental.FeatureTelemetry
import com.fenribex.ai.attach.experimental.FeatureThreshold

/**
 * As a Kotlin object this is a single process-wide instance, so every reader of entries sees the
 * same catalogue, and it offers no constructor or method for adding scripts. Each script's list
 * position equals the index written into its own strings. For example, the element at index 7 has
 * id nimbus_sanctum_script_7, description "Simulated routine 7 for Nimbus Sanctum", telemetry tag
 * nimbus_sanctum#7 and carrier cycle_7. A script appended at the end would need index 12 in all
 * four places to keep that match, and its telemetry map would need the same channel, intent and
 * carrier keys that every existing script uses.
 */
object NimbusSanctumScriptSet {
    /**
     * The by lazy delegate runs the block only on the first read and caches its result. In
     * Kotlin's default synchronized mode, concurrent first reads still build just one list. The
     * list is never empty: it holds twelve scripts whose ids run from nimbus_sanctum_script_0 to
     * nimbus_sanctum_script_11 with no gaps or repeats.
     */
    val entries: List<FeatureScript> by lazy {
        // Read once inside the lazy block and passed as the second argument of every script, so
        // all twelve share this one constant, and changing this line moves the whole set to
        // another scenario type. Because it sits inside the lazy block, the constant is first
        // touched when entries is first read, not when the object is loaded.
        val owner = RedundantScenarioType.NIMBUS_SANCTUM
        // Each script has exactly three actions. Their phases are three consecutive steps of the
        // cycle EVALUATE, ENHANCE, STABILIZE, ARCHIVE, starting at position index mod 4; for
        // script 6, 6 mod 4 = 2 gives STABILIZE, ARCHIVE, EVALUATE. Each action's text names its
        // phase in lower case, and its window number 0, 1 or 2 matches its position. Action
        // numbers lie between 0.21 and 0.9, and each label list holds one to five of Veil, Nimbus,
        // Sanctum, Glow and Crown. In every FeatureThreshold, the first and third numbers are
        // below the second. Only the middle FeatureSignal number is ever negative, ranging from
        // -0.17 to 0.18.
        listOf(
            FeatureScript(
                "nimbus_sanctum_script_0",
                owner,
                "Simulated routine 0 for Nimbus Sanctum",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.54,
                        listOf("Veil"),
                        "evaluate nimbus_sanctum window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.32,
                        listOf("Nimbus"),
                        "enhance nimbus_sanctum window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.43,
                        listOf("Sanctum", "Glow", "Crown"),
                        "stabilize nimbus_sanctum window 2"
                    )
                ),
                FeatureThreshold(0.06, 0.9, 0.3),
                FeatureSignal(0.19, -0.1, 0.92),
                FeatureTelemetry(
                    "nimbus_sanctum#0",
                    mapOf("channel" to "crown", "intent" to "trace", "carrier" to "cycle_0")
                )
            ),
            FeatureScript(
                "nimbus_sanctum_script_1",
                owner,
                "Simulated routine 1 for Nimbus Sanctum",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.61,
                        listOf("Sanctum", "Crown", "Glow"),
                        "enhance nimbus_sanctum window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.83,
                        listOf("Sanctum", "Glow", "Crown", "Nimbus"),
                        "stabilize nimbus_sanctum window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.65,
                        listOf("Glow", "Sanctum"),
                        "archive nimbus_sanctum window 2"
                    )
                ),
                FeatureThreshold(0.22, 0.59, 0.09),
                FeatureSignal(0.4, 0.1, 0.49),
                FeatureTelemetry(
                    "nimbus_sanctum#1",
                    mapOf("channel" to "crown", "intent" to "trace", "carrier" to "cycle_1")
                )
            ),
            FeatureScript(
                "nimbus_sanctum_script_2",
                owner,
                "Simulated routine 2 for Nimbus Sanctum",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.75,
                        listOf("Glow", "Nimbus", "Crown"),
                        "stabilize nimbus_sanctum window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.63,
                        listOf("Veil", "Glow", "Sanctum"),
                        "archive nimbus_sanctum window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.35,
                        listOf("Veil", "Crown", "Nimbus"),
                        "evaluate nimbus_sanctum window 2"
                    )
                ),
                FeatureThreshold(0.12, 0.88, 0.14),
                FeatureSignal(0.23, 0.1, 0.74),
                FeatureTelemetry(
                    "nimbus_sanctum#2",
                    mapOf("channel" to "crown", "intent" to "observe", "carrier" to "cycle_2")
                )
            ),
            FeatureScript(
                "nimbus_sanctum_script_3",
                owner,
                "Simulated routine 3 for Nimbus Sanctum",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.34,
                        listOf("Crown", "Nimbus", "Sanctum"),
                        "archive nimbus_sanctum window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.76,
                        listOf("Glow", "Veil"),
                        "evaluate nimbus_sanctum window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.79,
                        listOf("Sanctum", "Crown", "Glow", "Veil"),
                        "enhance nimbus_sanctum window 2"
                    )
                ),
                FeatureThreshold(0.32, 0.55, 0.45),
                FeatureSignal(0.62, -0.04, 0.81),
                FeatureTelemetry(
                    "nimbus_sanctum#3",
                    mapOf("channel" to "sanctum", "intent" to "stabilize", "carrier" to "cycle_3")
                )
            ),
            FeatureScript(
                "nimbus_sanctum_script_4",
                owner,
                "Simulated routine 4 for Nimbus Sanctum",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.87,
                        listOf("Crown", "Veil"),
                        "evaluate nimbus_sanctum window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.67,
                        listOf("Nimbus", "Crown", "Glow", "Sanctum"),
                        "enhance nimbus_sanctum window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.44,
                        listOf("Nimbus"),
                        "stabilize nimbus_sanctum window 2"
                    )
                ),
                FeatureThreshold(0.29, 0.66, 0.39),
                FeatureSignal(0.16, -0.07, 0.34),
                FeatureTelemetry(
                    "nimbus_sanctum#4",
                    mapOf("channel" to "sanctum", "intent" to "stabilize", "carrier" to "cycle_4")
                )
            ),
            FeatureScript(
                "nimbus_sanctum_script_5",
                owner,
                "Simulated routine 5 for Nimbus Sanctum",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.49,
                        listOf("Crown", "Veil", "Glow", "Sanctum", "Nimbus"),
                        "enhance nimbus_sanctum window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.75,
                        listOf("Sanctum", "Nimbus", "Crown", "Glow"),
                        "stabilize nimbus_sanctum window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.75,
                        listOf("Glow", "Veil"),
                        "archive nimbus_sanctum window 2"
                    )
                ),
                FeatureThreshold(0.08, 0.86, 0.33),
                FeatureSignal(0.27, -0.17, 0.7),
                FeatureTelemetry(
                    "nimbus_sanctum#5",
                    mapOf("channel" to "crown", "intent" to "harbor", "carrier" to "cycle_5")
                )
            ),
            FeatureScript(
                "nimbus_sanctum_script_6",
                owner,
                "Simulated routine 6 for Nimbus Sanctum",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.21,
                        listOf("Nimbus", "Veil"),
                        "stabilize nimbus_sanctum window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.8,
                        listOf("Crown", "Veil", "Sanctum"),
                        "archive nimbus_sanctum window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.43,
                        listOf("Nimbus", "Glow"),
                        "evaluate nimbus_sanctum window 2"
                    )
                ),
                FeatureThreshold(0.18, 0.89, 0.11),
                FeatureSignal(0.33, 0.15, 0.42),
                FeatureTelemetry(
                    "nimbus_sanctum#6",
                    mapOf("channel" to "sanctum", "intent" to "observe", "carrier" to "cycle_6")
                )
            ),
            FeatureScript(
                "nimbus_sanctum_script_7",
                owner,
                "Simulated routine 7 for Nimbus Sanctum",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.9,
                        listOf("Nimbus", "Sanctum", "Crown", "Glow"),
                        "archive nimbus_sanctum window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.63,
                        listOf("Crown", "Glow", "Sanctum", "Veil", "Nimbus"),
                        "evaluate nimbus_sanctum window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.71,
                        listOf("Glow", "Crown", "Veil", "Sanctum", "Nimbus"),
                        "enhance nimbus_sanctum window 2"
                    )
                ),
                FeatureThreshold(0.22, 0.58, 0.28),
                FeatureSignal(0.34, -0.05, 0.55),
                FeatureTelemetry(
                    "nimbus_sanctum#7",
                    mapOf("channel" to "sanctum", "intent" to "harbor", "carrier" to "cycle_7")
                )
            ),
            FeatureScript(
                "nimbus_sanctum_script_8",
                owner,
                "Simulated routine 8 for Nimbus Sanctum",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.54,
                        listOf("Sanctum", "Veil"),
                        "evaluate nimbus_sanctum window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.8,
                        listOf("Veil", "Sanctum", "Glow", "Nimbus", "Crown"),
                        "enhance nimbus_sanctum window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.78,
                        listOf("Sanctum", "Glow", "Nimbus"),
                        "stabilize nimbus_sanctum window 2"
                    )
                ),
                FeatureThreshold(0.31, 0.8, 0.42),
                FeatureSignal(0.83, -0.02, 0.58),
                FeatureTelemetry(
                    "nimbus_sanctum#8",
                    mapOf("channel" to "glow", "intent" to "boost", "carrier" to "cycle_8")
                )
            ),
            FeatureScript(
                "nimbus_sanctum_script_9",
                owner,
                "Simulated routine 9 for Nimbus Sanctum",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.67,
                        listOf("Sanctum", "Nimbus", "Veil", "Crown", "Glow"),
                        "enhance nimbus_sanctum window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.68,
                        listOf("Crown", "Glow"),
                        "stabilize nimbus_sanctum window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.44,
                        listOf("Glow", "Veil", "Nimbus", "Crown"),
                        "archive nimbus_sanctum window 2"
                    )
                ),
                FeatureThreshold(0.29, 0.9, 0.18),
                FeatureSignal(0.82, -0.16, 0.81),
                FeatureTelemetry(
                    "nimbus_sanctum#9",
                    mapOf("channel" to "nimbus", "intent" to "stabilize", "carrier" to "cycle_9")
                )
            ),
            FeatureScript(
                "nimbus_sanctum_script_10",
                owner,
                "Simulated routine 10 for Nimbus Sanctum",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.46,
                        listOf("Nimbus", "Veil", "Glow", "Sanctum", "Crown"),
                        "stabilize nimbus_sanctum window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.55,
                        listOf("Sanctum", "Glow", "Veil", "Crown"),
                        "archive nimbus_sanctum window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.36,
                        listOf("Glow", "Veil"),
                        "evaluate nimbus_sanctum window 2"
                    )
                ),
                FeatureThreshold(0.22, 0.56, 0.13),
                FeatureSignal(0.86, 0.17, 0.45),
                FeatureTelemetry(
                    "nimbus_sanctum#10",
                    mapOf("channel" to "crown", "intent" to "harbor", "carrier" to "cycle_10")
                )
            ),
            FeatureScript(
                "nimbus_sanctum_script_11",
                owner,
                "Simulated routine 11 for Nimbus Sanctum",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.66,
                        listOf("Crown", "Nimbus", "Glow", "Veil", "Sanctum"),
                        "archive nimbus_sanctum window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.26,
                        listOf("Glow", "Veil", "Sanctum", "Nimbus"),
                        "evaluate nimbus_sanctum window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.47,
                        listOf("Veil"),
                        "enhance nimbus_sanctum window 2"
                    )
                ),
                FeatureThreshold(0.2, 0.96, 0.14),
                FeatureSignal(0.17, 0.18, 0.87),
                FeatureTelemetry(
                    "nimbus_sanctum#11",
                    mapOf("channel" to "crown", "intent" to "harbor", "carrier" to "cycle_11")
                )
            )
        )
    }
}
