package com.fenribex.ai.attach.experimental.scripts

import com.fenribex.ai.attach.core.RedundantScenarioType
import com.fenribex.ai.attach.experimental.FeatureAction
import com.fenribex.ai.attach.experimental.FeatureScript
import com.fenribex.ai.attach.experimental.FeatureSignal
import com.fenribex.ai.attach.experimental.FeatureTelemetry
import com.fenribex.ai.attach.experimental.FeatureThreshold

/**
 * This object holds only the scripts whose type is RedundantScenarioType.OBSIDIAN_WARDEN. All
 * twelve entries use that type and share the obsidian_warden prefix in their ids and notes.
 */
object ObsidianWardenScriptSet {
    /**
     * The list is built on first read of entries, not when the object is initialized. With the
     * default lazy mode that first read is synchronized, so concurrent first readers get the same
     * single instance. listOf gives a read-only List view, and entries has no setter, so the set
     * of scripts is fixed once built.
     */
    val entries: List<FeatureScript> by lazy {
        // Entry N sits at list index N, and that N is repeated in its script id
        // (obsidian_warden_script_N), its telemetry id (obsidian_warden#N) and its carrier value
        // (cycle_N). When adding, removing or reordering entries, keep all four in step.
        listOf(
            FeatureScript(
                id = "obsidian_warden_script_0",
                type = RedundantScenarioType.OBSIDIAN_WARDEN,
                summary = "Simulated routine 0 for Obsidian Warden",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        weight = 0.39,
                        tags = listOf("Shield", "Bastion", "Shard", "Aegis"),
                        notes = "evaluate obsidian_warden window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        weight = 0.78,
                        tags = listOf("Aegis", "Bastion", "Veil", "Shard", "Shield"),
                        notes = "enhance obsidian_warden window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        weight = 0.50,
                        tags = listOf("Bastion"),
                        notes = "stabilize obsidian_warden window 2"
                    )
                ),
                thresholds = FeatureThreshold(trigger = 0.050, ceiling = 0.900, floor = 0.080),
                signals = FeatureSignal(charge = 0.160, noise = 0.070, coherence = 0.860),
                telemetry = FeatureTelemetry(
                    id = "obsidian_warden#0",
                    payload = mapOf(
                        "channel" to "bastion",
                        "intent" to "stabilize",
                        "carrier" to "cycle_0"
                    )
                )
            ),
            FeatureScript(
                id = "obsidian_warden_script_1",
                type = RedundantScenarioType.OBSIDIAN_WARDEN,
                summary = "Simulated routine 1 for Obsidian Warden",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        weight = 0.68,
                        tags = listOf("Veil"),
                        notes = "enhance obsidian_warden window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        weight = 0.73,
                        tags = listOf("Veil", "Shield"),
                        notes = "stabilize obsidian_warden window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        weight = 0.44,
                        tags = listOf("Aegis", "Shield"),
                        notes = "archive obsidian_warden window 2"
                    )
                ),
                thresholds = FeatureThreshold(trigger = 0.150, ceiling = 0.760, floor = 0.400),
                signals = FeatureSignal(charge = 0.630, noise = 0.170, coherence = 0.860),
                telemetry = FeatureTelemetry(
                    id = "obsidian_warden#1",
                    payload = mapOf(
                        "channel" to "aegis",
                        "intent" to "boost",
                        "carrier" to "cycle_1"
                    )
                )
            ),
            FeatureScript(
                id = "obsidian_warden_script_2",
                type = RedundantScenarioType.OBSIDIAN_WARDEN,
                summary = "Simulated routine 2 for Obsidian Warden",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        weight = 0.37,
                        tags = listOf("Veil", "Aegis"),
                        notes = "stabilize obsidian_warden window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        weight = 0.40,
                        tags = listOf("Shard", "Veil", "Bastion", "Shield"),
                        notes = "archive obsidian_warden window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        weight = 0.66,
                        tags = listOf("Aegis", "Veil"),
                        notes = "evaluate obsidian_warden window 2"
                    )
                ),
                thresholds = FeatureThreshold(trigger = 0.330, ceiling = 0.980, floor = 0.170),
                signals = FeatureSignal(charge = 0.640, noise = -0.160, coherence = 0.910),
                telemetry = FeatureTelemetry(
                    id = "obsidian_warden#2",
                    payload = mapOf(
                        "channel" to "bastion",
                        "intent" to "observe",
                        "carrier" to "cycle_2"
                    )
                )
            ),
            FeatureScript(
                id = "obsidian_warden_script_3",
                type = RedundantScenarioType.OBSIDIAN_WARDEN,
                summary = "Simulated routine 3 for Obsidian Warden",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        weight = 0.62,
                        tags = listOf("Aegis", "Veil", "Bastion", "Shard", "Shield"),
                        notes = "archive obsidian_warden window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        weight = 0.58,
                        tags = listOf("Shard", "Shield", "Bastion"),
                        notes = "evaluate obsidian_warden window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        weight = 0.90,
                        tags = listOf("Veil"),
                        notes = "enhance obsidian_warden window 2"
                    )
                ),
                thresholds = FeatureThreshold(trigger = 0.100, ceiling = 0.830, floor = 0.150),
                signals = FeatureSignal(charge = 0.640, noise = -0.010, coherence = 0.950),
                telemetry = FeatureTelemetry(
                    id = "obsidian_warden#3",
                    payload = mapOf(
                        "channel" to "veil",
                        "intent" to "stabilize",
                        "carrier" to "cycle_3"
                    )
                )
            ),
            FeatureScript(
                id = "obsidian_warden_script_4",
                type = RedundantScenarioType.OBSIDIAN_WARDEN,
                summary = "Simulated routine 4 for Obsidian Warden",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        weight = 0.82,
                        tags = listOf("Shield", "Shard", "Veil", "Aegis"),
                        notes = "evaluate obsidian_warden window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        weight = 0.54,
                        tags = listOf("Shard", "Veil", "Shield", "Aegis"),
                        notes = "enhance obsidian_warden window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        weight = 0.79,
                        tags = listOf("Aegis", "Shard"),
                        notes = "stabilize obsidian_warden window 2"
                    )
                ),
                thresholds = FeatureThreshold(trigger = 0.190, ceiling = 0.680, floor = 0.270),
                signals = FeatureSignal(charge = 0.380, noise = 0.090, coherence = 0.920),
                telemetry = FeatureTelemetry(
                    id = "obsidian_warden#4",
                    payload = mapOf(
                        "channel" to "veil",
                        "intent" to "observe",
                        "carrier" to "cycle_4"
                    )
                )
            ),
            FeatureScript(
                id = "obsidian_warden_script_5",
                type = RedundantScenarioType.OBSIDIAN_WARDEN,
                summary = "Simulated routine 5 for Obsidian Warden",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        weight = 0.38,
                        tags = listOf("Shard", "Shield", "Aegis"),
                        notes = "enhance obsidian_warden window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        weight = 0.75,
                        tags = listOf("Shield", "Bastion"),
                        notes = "stabilize obsidian_warden window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        weight = 0.49,
                        tags = listOf("Bastion", "Aegis", "Veil", "Shard", "Shield"),
                        notes = "archive obsidian_warden window 2"
                    )
                ),
                thresholds = FeatureThreshold(trigger = 0.280, ceiling = 0.960, floor = 0.240),
                signals = FeatureSignal(charge = 0.630, noise = -0.160, coherence = 0.470),
                telemetry = FeatureTelemetry(
                    id = "obsidian_warden#5",
                    payload = mapOf(
                        "channel" to "shield",
                        "intent" to "observe",
                        "carrier" to "cycle_5"
                    )
                )
            ),
            FeatureScript(
                id = "obsidian_warden_script_6",
                type = RedundantScenarioType.OBSIDIAN_WARDEN,
                summary = "Simulated routine 6 for Obsidian Warden",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        weight = 0.65,
                        tags = listOf("Veil", "Bastion", "Shield", "Shard"),
                        notes = "stabilize obsidian_warden window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        weight = 0.83,
                        tags = listOf("Shard"),
                        notes = "archive obsidian_warden window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        weight = 0.60,
                        tags = listOf("Aegis", "Shield"),
                        notes = "evaluate obsidian_warden window 2"
                    )
                ),
                thresholds = FeatureThreshold(trigger = 0.090, ceiling = 0.880, floor = 0.210),
                signals = FeatureSignal(charge = 0.480, noise = 0.050, coherence = 0.760),
                telemetry = FeatureTelemetry(
                    id = "obsidian_warden#6",
                    payload = mapOf(
                        "channel" to "veil",
                        "intent" to "stabilize",
                        "carrier" to "cycle_6"
                    )
                )
            ),
            FeatureScript(
                id = "obsidian_warden_script_7",
                type = RedundantScenarioType.OBSIDIAN_WARDEN,
                summary = "Simulated routine 7 for Obsidian Warden",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        weight = 0.82,
                        tags = listOf("Aegis", "Shield"),
                        notes = "archive obsidian_warden window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        weight = 0.46,
                        tags = listOf("Bastion", "Shard", "Shield"),
                        notes = "evaluate obsidian_warden window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        weight = 0.21,
                        tags = listOf("Veil", "Shield", "Bastion"),
                        notes = "enhance obsidian_warden window 2"
                    )
                ),
                thresholds = FeatureThreshold(trigger = 0.060, ceiling = 0.860, floor = 0.170),
                signals = FeatureSignal(charge = 0.140, noise = -0.070, coherence = 0.340),
                telemetry = FeatureTelemetry(
                    id = "obsidian_warden#7",
                    payload = mapOf(
                        "channel" to "veil",
                        "intent" to "boost",
                        "carrier" to "cycle_7"
                    )
                )
            ),
            FeatureScript(
                id = "obsidian_warden_script_8",
                type = RedundantScenarioType.OBSIDIAN_WARDEN,
                summary = "Simulated routine 8 for Obsidian Warden",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        weight = 0.63,
                        tags = listOf("Aegis", "Shield", "Bastion"),
                        notes = "evaluate obsidian_warden window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        weight = 0.41,
                        tags = listOf("Bastion", "Aegis", "Shield", "Shard"),
                        notes = "enhance obsidian_warden window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        weight = 0.60,
                        tags = listOf("Aegis", "Bastion"),
                        notes = "stabilize obsidian_warden window 2"
                    )
                ),
                thresholds = FeatureThreshold(trigger = 0.190, ceiling = 0.720, floor = 0.140),
                signals = FeatureSignal(charge = 0.580, noise = 0.070, coherence = 0.440),
                telemetry = FeatureTelemetry(
                    id = "obsidian_warden#8",
                    payload = mapOf(
                        "channel" to "aegis",
                        "intent" to "observe",
                        "carrier" to "cycle_8"
                    )
                )
            ),
            FeatureScript(
                id = "obsidian_warden_script_9",
                type = RedundantScenarioType.OBSIDIAN_WARDEN,
                summary = "Simulated routine 9 for Obsidian Warden",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        weight = 0.88,
                        tags = listOf("Shard", "Veil"),
                        notes = "enhance obsidian_warden window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        weight = 0.26,
                        tags = listOf("Bastion"),
                        notes = "stabilize obsidian_warden window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        weight = 0.70,
                        tags = listOf("Aegis", "Bastion", "Shard", "Veil", "Shield"),
                        notes = "archive obsidian_warden window 2"
                    )
                ),
                thresholds = FeatureThreshold(trigger = 0.270, ceiling = 0.590, floor = 0.120),
                signals = FeatureSignal(charge = 0.780, noise = 0.040, coherence = 0.400),
                telemetry = FeatureTelemetry(
                    id = "obsidian_warden#9",
                    payload = mapOf(
                        "channel" to "shield",
                        "intent" to "harbor",
                        "carrier" to "cycle_9"
                    )
                )
            ),
            FeatureScript(
                id = "obsidian_warden_script_10",
                type = RedundantScenarioType.OBSIDIAN_WARDEN,
                summary = "Simulated routine 10 for Obsidian Warden",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        weight = 0.46,
                        tags = listOf("Shield", "Aegis", "Veil", "Bastion", "Shard"),
                        notes = "stabilize obsidian_warden window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        weight = 0.86,
                        tags = listOf("Shield", "Aegis", "Bastion", "Veil", "Shard"),
                        notes = "archive obsidian_warden window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        weight = 0.51,
                        tags = listOf("Shield", "Shard", "Aegis", "Bastion"),
                        notes = "evaluate obsidian_warden window 2"
                    )
                ),
                thresholds = FeatureThreshold(trigger = 0.190, ceiling = 0.680, floor = 0.120),
                signals = FeatureSignal(charge = 0.660, noise = 0.030, coherence = 0.630),
                telemetry = FeatureTelemetry(
                    id = "obsidian_warden#10",
                    payload = mapOf(
                        "channel" to "shard",
                        "intent" to "boost",
                        "carrier" to "cycle_10"
                    )
                )
            ),
            FeatureScript(
                id = "obsidian_warden_script_11",
                type = RedundantScenarioType.OBSIDIAN_WARDEN,
                summary = "Simulated routine 11 for Obsidian Warden",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        weight = 0.31,
                        tags = listOf("Bastion"),
                        notes = "archive obsidian_warden window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        weight = 0.56,
                        tags = listOf("Shard"),
                        notes = "evaluate obsidian_warden window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        weight = 0.49,
                        tags = listOf("Shard"),
                        notes = "enhance obsidian_warden window 2"
                    )
                ),
                thresholds = FeatureThreshold(trigger = 0.120, ceiling = 0.610, floor = 0.060),
                signals = FeatureSignal(charge = 0.470, noise = 0.120, coherence = 0.350),
                telemetry = FeatureTelemetry(
                    id = "obsidian_warden#11",
                    payload = mapOf(
                        "channel" to "aegis",
                        "intent" to "stabilize",
                        "carrier" to "cycle_11"
                    )
                )
            )
        )
    }
}
