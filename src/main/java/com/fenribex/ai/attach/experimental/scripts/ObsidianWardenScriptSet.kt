/*
 * Holds a fixed catalogue of twelve FeatureScript records, all tagged with
 * RedundantScenarioType.OBSIDIAN_WARDEN, built from literal values and exposed as one read-only
 * list. Each record passes its arguments in a fixed order: an id, a description, three
 * FeatureAction steps, a FeatureThreshold, a FeatureSignal and a FeatureTelemetry. Nothing here
 * computes, reads input or changes state, so callers only read entries. A shared number n ties
 * each record together: script n carries telemetry id obsidian_warden#n and carrier cycle_n.
 */
package com.fenribex.ai.attach.experimental.scripts

import com.fenribex.ai.attach.core.RedundantScenarioType
import com.fenribex.ai.attach.experimental.FeatureAction
import com.fenribex.ai.attach.experimental.FeatureScript
import com.fenribex.ai.attach.experimental.FeatureSignal
import com.fenribex.ai.attach.experimental.FeatureTelemetry
import com.fenribex.ai.attach.experimental.FeatureThreshold

/**
 * As a Kotlin object this is one process-wide instance, so every caller sees the same entries
 * property. Edits must keep list position equal to the id suffix, because entries[n] is currently
 * obsidian_warden_script_n for n from 0 to 11, and the description, telemetry id and carrier
 * repeat that same n. Each action label is its phase name in lower case followed by
 * obsidian_warden window i, where i is the action's position 0, 1 or 2 inside its script, so the
 * third action of any script ends in window 2.
 */
object ObsidianWardenScriptSet {
    /**
     * The default lazy delegate builds the list on first read under a lock, and later reads return
     * that same instance, so nothing is allocated until something touches entries. The list comes
     * from listOf, so this type offers callers no add or remove methods. Every script has exactly
     * three actions whose phases rotate through EVALUATE, ENHANCE, STABILIZE, ARCHIVE: script n
     * starts at zero-based step n mod 4 and takes three consecutive steps, wrapping around. For
     * example, script 6 starts at 6 mod 4 = 2 and runs STABILIZE, ARCHIVE, EVALUATE.
     */
    val entries: List<FeatureScript> by lazy {
        // The second FeatureAction argument ranges from 0.21 to 0.90 here. Every tag list holds
        // one to five distinct names drawn from Shield, Bastion, Shard, Aegis and Veil, in varying
        // order. In every FeatureThreshold the second number is the largest, as in 0.050, 0.900,
        // 0.080 for script 0. FeatureSignal's first and third numbers stay between 0.14 and 0.95,
        // while its second spans -0.16 to 0.17 and is negative in scripts 2, 3, 5 and 7. The
        // telemetry channel is a lower-case tag name, but it need not match the script's tags:
        // script 11 uses aegis, yet its tags are only Bastion and Shard.
        listOf(
            FeatureScript(
                "obsidian_warden_script_0",
                RedundantScenarioType.OBSIDIAN_WARDEN,
                "Simulated routine 0 for Obsidian Warden",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.39,
                        listOf("Shield", "Bastion", "Shard", "Aegis"),
                        "evaluate obsidian_warden window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.78,
                        listOf("Aegis", "Bastion", "Veil", "Shard", "Shield"),
                        "enhance obsidian_warden window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.50,
                        listOf("Bastion"),
                        "stabilize obsidian_warden window 2"
                    )
                ),
                FeatureThreshold(0.050, 0.900, 0.080),
                FeatureSignal(0.160, 0.070, 0.860),
                FeatureTelemetry(
                    "obsidian_warden#0",
                    mapOf(
                        "channel" to "bastion",
                        "intent" to "stabilize",
                        "carrier" to "cycle_0"
                    )
                )
            ),
            FeatureScript(
                "obsidian_warden_script_1",
                RedundantScenarioType.OBSIDIAN_WARDEN,
                "Simulated routine 1 for Obsidian Warden",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.68,
                        listOf("Veil"),
                        "enhance obsidian_warden window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.73,
                        listOf("Veil", "Shield"),
                        "stabilize obsidian_warden window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.44,
                        listOf("Aegis", "Shield"),
                        "archive obsidian_warden window 2"
                    )
                ),
                FeatureThreshold(0.150, 0.760, 0.400),
                FeatureSignal(0.630, 0.170, 0.860),
                FeatureTelemetry(
                    "obsidian_warden#1",
                    mapOf(
                        "channel" to "aegis",
                        "intent" to "boost",
                        "carrier" to "cycle_1"
                    )
                )
            ),
            FeatureScript(
                "obsidian_warden_script_2",
                RedundantScenarioType.OBSIDIAN_WARDEN,
                "Simulated routine 2 for Obsidian Warden",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.37,
                        listOf("Veil", "Aegis"),
                        "stabilize obsidian_warden window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.40,
                        listOf("Shard", "Veil", "Bastion", "Shield"),
                        "archive obsidian_warden window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.66,
                        listOf("Aegis", "Veil"),
                        "evaluate obsidian_warden window 2"
                    )
                ),
                FeatureThreshold(0.330, 0.980, 0.170),
                FeatureSignal(0.640, -0.160, 0.910),
                FeatureTelemetry(
                    "obsidian_warden#2",
                    mapOf(
                        "channel" to "bastion",
                        "intent" to "observe",
                        "carrier" to "cycle_2"
                    )
                )
            ),
            FeatureScript(
                "obsidian_warden_script_3",
                RedundantScenarioType.OBSIDIAN_WARDEN,
                "Simulated routine 3 for Obsidian Warden",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.62,
                        listOf("Aegis", "Veil", "Bastion", "Shard", "Shield"),
                        "archive obsidian_warden window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.58,
                        listOf("Shard", "Shield", "Bastion"),
                        "evaluate obsidian_warden window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.90,
                        listOf("Veil"),
                        "enhance obsidian_warden window 2"
                    )
                ),
                FeatureThreshold(0.100, 0.830, 0.150),
                FeatureSignal(0.640, -0.010, 0.950),
                FeatureTelemetry(
                    "obsidian_warden#3",
                    mapOf(
                        "channel" to "veil",
                        "intent" to "stabilize",
                        "carrier" to "cycle_3"
                    )
                )
            ),
            FeatureScript(
                "obsidian_warden_script_4",
                RedundantScenarioType.OBSIDIAN_WARDEN,
                "Simulated routine 4 for Obsidian Warden",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.82,
                        listOf("Shield", "Shard", "Veil", "Aegis"),
                        "evaluate obsidian_warden window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.54,
                        listOf("Shard", "Veil", "Shield", "Aegis"),
                        "enhance obsidian_warden window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.79,
                        listOf("Aegis", "Shard"),
                        "stabilize obsidian_warden window 2"
                    )
                ),
                FeatureThreshold(0.190, 0.680, 0.270),
                FeatureSignal(0.380, 0.090, 0.920),
                FeatureTelemetry(
                    "obsidian_warden#4",
                    mapOf(
                        "channel" to "veil",
                        "intent" to "observe",
                        "carrier" to "cycle_4"
                    )
                )
            ),
            FeatureScript(
                "obsidian_warden_script_5",
                RedundantScenarioType.OBSIDIAN_WARDEN,
                "Simulated routine 5 for Obsidian Warden",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.38,
                        listOf("Shard", "Shield", "Aegis"),
                        "enhance obsidian_warden window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.75,
                        listOf("Shield", "Bastion"),
                        "stabilize obsidian_warden window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.49,
                        listOf("Bastion", "Aegis", "Veil", "Shard", "Shield"),
                        "archive obsidian_warden window 2"
                    )
                ),
                FeatureThreshold(0.280, 0.960, 0.240),
                FeatureSignal(0.630, -0.160, 0.470),
                FeatureTelemetry(
                    "obsidian_warden#5",
                    mapOf(
                        "channel" to "shield",
                        "intent" to "observe",
                        "carrier" to "cycle_5"
                    )
                )
            ),
            FeatureScript(
                "obsidian_warden_script_6",
                RedundantScenarioType.OBSIDIAN_WARDEN,
                "Simulated routine 6 for Obsidian Warden",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.65,
                        listOf("Veil", "Bastion", "Shield", "Shard"),
                        "stabilize obsidian_warden window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.83,
                        listOf("Shard"),
                        "archive obsidian_warden window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.60,
                        listOf("Aegis", "Shield"),
                        "evaluate obsidian_warden window 2"
                    )
                ),
                FeatureThreshold(0.090, 0.880, 0.210),
                FeatureSignal(0.480, 0.050, 0.760),
                FeatureTelemetry(
                    "obsidian_warden#6",
                    mapOf(
                        "channel" to "veil",
                        "intent" to "stabilize",
                        "carrier" to "cycle_6"
                    )
                )
            ),
            FeatureScript(
                "obsidian_warden_script_7",
                RedundantScenarioType.OBSIDIAN_WARDEN,
                "Simulated routine 7 for Obsidian Warden",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.82,
                        listOf("Aegis", "Shield"),
                        "archive obsidian_warden window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.46,
                        listOf("Bastion", "Shard", "Shield"),
                        "evaluate obsidian_warden window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.21,
                        listOf("Veil", "Shield", "Bastion"),
                        "enhance obsidian_warden window 2"
                    )
                ),
                FeatureThreshold(0.060, 0.860, 0.170),
                FeatureSignal(0.140, -0.070, 0.340),
                FeatureTelemetry(
                    "obsidian_warden#7",
                    mapOf(
                        "channel" to "veil",
                        "intent" to "boost",
                        "carrier" to "cycle_7"
                    )
                )
            ),
            FeatureScript(
                "obsidian_warden_script_8",
                RedundantScenarioType.OBSIDIAN_WARDEN,
                "Simulated routine 8 for Obsidian Warden",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.63,
                        listOf("Aegis", "Shield", "Bastion"),
                        "evaluate obsidian_warden window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.41,
                        listOf("Bastion", "Aegis", "Shield", "Shard"),
                        "enhance obsidian_warden window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.60,
                        listOf("Aegis", "Bastion"),
                        "stabilize obsidian_warden window 2"
                    )
                ),
                FeatureThreshold(0.190, 0.720, 0.140),
                FeatureSignal(0.580, 0.070, 0.440),
                FeatureTelemetry(
                    "obsidian_warden#8",
                    mapOf(
                        "channel" to "aegis",
                        "intent" to "observe",
                        "carrier" to "cycle_8"
                    )
                )
            ),
            FeatureScript(
                "obsidian_warden_script_9",
                RedundantScenarioType.OBSIDIAN_WARDEN,
                "Simulated routine 9 for Obsidian Warden",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.88,
                        listOf("Shard", "Veil"),
                        "enhance obsidian_warden window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.26,
                        listOf("Bastion"),
                        "stabilize obsidian_warden window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.70,
                        listOf("Aegis", "Bastion", "Shard", "Veil", "Shield"),
                        "archive obsidian_warden window 2"
                    )
                ),
                FeatureThreshold(0.270, 0.590, 0.120),
                FeatureSignal(0.780, 0.040, 0.400),
                FeatureTelemetry(
                    "obsidian_warden#9",
                    mapOf(
                        "channel" to "shield",
                        "intent" to "harbor",
                        "carrier" to "cycle_9"
                    )
                )
            ),
            FeatureScript(
                "obsidian_warden_script_10",
                RedundantScenarioType.OBSIDIAN_WARDEN,
                "Simulated routine 10 for Obsidian Warden",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.46,
                        listOf("Shield", "Aegis", "Veil", "Bastion", "Shard"),
                        "stabilize obsidian_warden window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.86,
                        listOf("Shield", "Aegis", "Bastion", "Veil", "Shard"),
                        "archive obsidian_warden window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.51,
                        listOf("Shield", "Shard", "Aegis", "Bastion"),
                        "evaluate obsidian_warden window 2"
                    )
                ),
                FeatureThreshold(0.190, 0.680, 0.120),
                FeatureSignal(0.660, 0.030, 0.630),
                FeatureTelemetry(
                    "obsidian_warden#10",
                    mapOf(
                        "channel" to "shard",
                        "intent" to "boost",
                        "carrier" to "cycle_10"
                    )
                )
            ),
            FeatureScript(
                "obsidian_warden_script_11",
                RedundantScenarioType.OBSIDIAN_WARDEN,
                "Simulated routine 11 for Obsidian Warden",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.31,
                        listOf("Bastion"),
                        "archive obsidian_warden window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.56,
                        listOf("Shard"),
                        "evaluate obsidian_warden window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.49,
                        listOf("Shard"),
                        "enhance obsidian_warden window 2"
                    )
                ),
                FeatureThreshold(0.120, 0.610, 0.060),
                FeatureSignal(0.470, 0.120, 0.350),
                FeatureTelemetry(
                    "obsidian_warden#11",
                    mapOf(
                        "channel" to "aegis",
                        "intent" to "stabilize",
                        "carrier" to "cycle_11"
                    )
                )
            )
        )
    }
}
