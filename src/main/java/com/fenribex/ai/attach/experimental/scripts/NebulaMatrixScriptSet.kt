/*
 * Holds a fixed, hand-written catalogue of FeatureScript values for the NEBULA_MATRIX scenario.
 * The catalogue is built once, on the first read of entries, and is then shared by every caller.
 * Each script bundles an id, the scenario, a description, an ordered list of FeatureAction steps,
 * a FeatureThreshold, a FeatureSignal and a FeatureTelemetry record. Nothing here reads input or
 * changes after construction, so callers only ever read the list. Every constructor argument is
 * positional, so swapping two neighbouring numbers of the same type changes their meaning without
 * any compile error.
 */
package com.fenribex.ai.attach.experimental.scripts

import com.fenribex.ai.attach.core.RedundantScenarioType
import com.fenribex.ai.attach.experimental.FeatureAction
import com.fenribex.ai.attach.experimental.FeatureScript
import com.fenribex.ai.attach.experimental.FeatureSignal
import com.fenribex.ai.attach.experimental.FeatureTelemetry
import com.fenribex.ai.attach.experimental.FeatureThreshold

/**
 * Набор сценариев для сценария «Nebula Matrix».
 * Содержит 12 вариаций.
 */
object NebulaMatrixScriptSet {

    /**
     * Backed by lazy in its default synchronized mode, so the scripts are allocated only on the
     * first read. Concurrent first reads build the list once, and later reads return the same List
     * instance. If building threw, lazy would rethrow and try again on the next read. The value
     * comes from listOf, so callers cannot add or remove scripts through this reference. Across
     * all entries, each FeatureThreshold's first value (0.05 to 0.35) stays below its second (0.62
     * to 0.89). FeatureSignal's middle value is the only one that goes negative, reaching -0.19 in
     * scripts 2, 6, 7 and 10.
     */
    val entries: List<FeatureScript> by lazy {
        // Captured once and passed to every FeatureScript call below, so all scripts in this set
        // carry this same scenario value. Retagging the whole set therefore means editing only
        // this line, not each script.
        val scenario = RedundantScenarioType.NEBULA_MATRIX
        // Position i holds the script whose id ends in _i, whose description names routine i, and
        // whose telemetry uses nebula_matrix#i with carrier cycle_i. Keep these four in step when
        // inserting or reordering scripts. Each script has exactly three actions, labelled windows
        // 0, 1 and 2. Their phases follow the cycle EVALUATE, ENHANCE, STABILIZE, ARCHIVE,
        // starting at step i mod 4. For example, script 6 gives 6 mod 4 = 2, so its phases are
        // STABILIZE, ARCHIVE, EVALUATE. Every action's tag list holds one to five distinct names
        // from Halo, Dust, Plasma, Core and Sway, and its number lies between 0.23 and 0.90.
        listOf(
            FeatureScript(
                "nebula_matrix_script_0",
                scenario,
                "Simulated routine 0 for Nebula Matrix",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.33,
                        listOf("Halo"),
                        "evaluate nebula_matrix window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.87,
                        listOf("Dust", "Plasma", "Core", "Sway", "Halo"),
                        "enhance nebula_matrix window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.24,
                        listOf("Plasma", "Dust", "Core", "Sway"),
                        "stabilize nebula_matrix window 2"
                    )
                ),
                FeatureThreshold(0.24, 0.89, 0.11),
                FeatureSignal(0.28, 0.04, 0.35),
                FeatureTelemetry(
                    "nebula_matrix#0",
                    mapOf(
                        "channel" to "sway",
                        "intent" to "trace",
                        "carrier" to "cycle_0"
                    )
                )
            ),
            FeatureScript(
                "nebula_matrix_script_1",
                scenario,
                "Simulated routine 1 for Nebula Matrix",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.68,
                        listOf("Core", "Halo", "Dust", "Plasma"),
                        "enhance nebula_matrix window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.67,
                        listOf("Halo", "Core", "Sway", "Plasma"),
                        "stabilize nebula_matrix window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.59,
                        listOf("Core", "Halo"),
                        "archive nebula_matrix window 2"
                    )
                ),
                FeatureThreshold(0.23, 0.69, 0.33),
                FeatureSignal(0.18, 0.02, 0.75),
                FeatureTelemetry(
                    "nebula_matrix#1",
                    mapOf(
                        "channel" to "core",
                        "intent" to "harbor",
                        "carrier" to "cycle_1"
                    )
                )
            ),
            FeatureScript(
                "nebula_matrix_script_2",
                scenario,
                "Simulated routine 2 for Nebula Matrix",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.49,
                        listOf("Sway", "Plasma"),
                        "stabilize nebula_matrix window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.47,
                        listOf("Core", "Plasma", "Halo"),
                        "archive nebula_matrix window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.35,
                        listOf("Halo", "Plasma", "Dust", "Core", "Sway"),
                        "evaluate nebula_matrix window 2"
                    )
                ),
                FeatureThreshold(0.34, 0.84, 0.36),
                FeatureSignal(0.70, -0.19, 0.39),
                FeatureTelemetry(
                    "nebula_matrix#2",
                    mapOf(
                        "channel" to "sway",
                        "intent" to "trace",
                        "carrier" to "cycle_2"
                    )
                )
            ),
            FeatureScript(
                "nebula_matrix_script_3",
                scenario,
                "Simulated routine 3 for Nebula Matrix",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.23,
                        listOf("Core"),
                        "archive nebula_matrix window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.37,
                        listOf("Core", "Plasma", "Dust"),
                        "evaluate nebula_matrix window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.66,
                        listOf("Halo", "Dust", "Plasma", "Sway", "Core"),
                        "enhance nebula_matrix window 2"
                    )
                ),
                FeatureThreshold(0.20, 0.62, 0.09),
                FeatureSignal(0.26, 0.16, 0.76),
                FeatureTelemetry(
                    "nebula_matrix#3",
                    mapOf(
                        "channel" to "sway",
                        "intent" to "boost",
                        "carrier" to "cycle_3"
                    )
                )
            ),
            FeatureScript(
                "nebula_matrix_script_4",
                scenario,
                "Simulated routine 4 for Nebula Matrix",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.27,
                        listOf("Plasma", "Dust", "Sway", "Halo", "Core"),
                        "evaluate nebula_matrix window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.38,
                        listOf("Plasma", "Core", "Dust"),
                        "enhance nebula_matrix window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.83,
                        listOf("Plasma", "Dust", "Core", "Sway", "Halo"),
                        "stabilize nebula_matrix window 2"
                    )
                ),
                FeatureThreshold(0.11, 0.63, 0.38),
                FeatureSignal(0.67, 0.18, 0.64),
                FeatureTelemetry(
                    "nebula_matrix#4",
                    mapOf(
                        "channel" to "core",
                        "intent" to "boost",
                        "carrier" to "cycle_4"
                    )
                )
            ),
            FeatureScript(
                "nebula_matrix_script_5",
                scenario,
                "Simulated routine 5 for Nebula Matrix",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.66,
                        listOf("Core", "Sway", "Plasma", "Halo"),
                        "enhance nebula_matrix window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.72,
                        listOf("Dust", "Halo"),
                        "stabilize nebula_matrix window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.67,
                        listOf("Halo", "Dust", "Plasma", "Core", "Sway"),
                        "archive nebula_matrix window 2"
                    )
                ),
                FeatureThreshold(0.33, 0.73, 0.40),
                FeatureSignal(0.61, 0.03, 0.41),
                FeatureTelemetry(
                    "nebula_matrix#5",
                    mapOf(
                        "channel" to "halo",
                        "intent" to "trace",
                        "carrier" to "cycle_5"
                    )
                )
            ),
            FeatureScript(
                "nebula_matrix_script_6",
                scenario,
                "Simulated routine 6 for Nebula Matrix",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.27,
                        listOf("Sway", "Dust", "Halo", "Plasma", "Core"),
                        "stabilize nebula_matrix window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.56,
                        listOf("Dust", "Halo"),
                        "archive nebula_matrix window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.69,
                        listOf("Halo", "Core", "Sway"),
                        "evaluate nebula_matrix window 2"
                    )
                ),
                FeatureThreshold(0.16, 0.72, 0.08),
                FeatureSignal(0.36, -0.1, 0.67),
                FeatureTelemetry(
                    "nebula_matrix#6",
                    mapOf(
                        "channel" to "dust",
                        "intent" to "observe",
                        "carrier" to "cycle_6"
                    )
                )
            ),
            FeatureScript(
                "nebula_matrix_script_7",
                scenario,
                "Simulated routine 7 for Nebula Matrix",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.74,
                        listOf("Core", "Dust"),
                        "archive nebula_matrix window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.71,
                        listOf("Dust"),
                        "evaluate nebula_matrix window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.90,
                        listOf("Dust", "Core", "Plasma", "Sway", "Halo"),
                        "enhance nebula_matrix window 2"
                    )
                ),
                FeatureThreshold(0.08, 0.86, 0.30),
                FeatureSignal(0.47, -0.19, 0.34),
                FeatureTelemetry(
                    "nebula_matrix#7",
                    mapOf(
                        "channel" to "dust",
                        "intent" to "boost",
                        "carrier" to "cycle_7"
                    )
                )
            ),
            FeatureScript(
                "nebula_matrix_script_8",
                scenario,
                "Simulated routine 8 for Nebula Matrix",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.77,
                        listOf("Sway", "Core", "Plasma"),
                        "evaluate nebula_matrix window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.63,
                        listOf("Core", "Halo", "Sway", "Plasma"),
                        "enhance nebula_matrix window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.36,
                        listOf("Sway"),
                        "stabilize nebula_matrix window 2"
                    )
                ),
                FeatureThreshold(0.24, 0.70, 0.17),
                FeatureSignal(0.67, 0.18, 0.90),
                FeatureTelemetry(
                    "nebula_matrix#8",
                    mapOf(
                        "channel" to "dust",
                        "intent" to "harbor",
                        "carrier" to "cycle_8"
                    )
                )
            ),
            FeatureScript(
                "nebula_matrix_script_9",
                scenario,
                "Simulated routine 9 for Nebula Matrix",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.25,
                        listOf("Plasma", "Dust", "Sway", "Core", "Halo"),
                        "enhance nebula_matrix window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.60,
                        listOf("Halo", "Dust", "Core", "Sway", "Plasma"),
                        "stabilize nebula_matrix window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.74,
                        listOf("Dust", "Plasma"),
                        "archive nebula_matrix window 2"
                    )
                ),
                FeatureThreshold(0.05, 0.86, 0.12),
                FeatureSignal(0.31, 0.04, 0.52),
                FeatureTelemetry(
                    "nebula_matrix#9",
                    mapOf(
                        "channel" to "halo",
                        "intent" to "boost",
                        "carrier" to "cycle_9"
                    )
                )
            ),
            FeatureScript(
                "nebula_matrix_script_10",
                scenario,
                "Simulated routine 10 for Nebula Matrix",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.48,
                        listOf("Dust", "Core", "Halo", "Sway", "Plasma"),
                        "stabilize nebula_matrix window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.54,
                        listOf("Plasma", "Sway", "Halo"),
                        "archive nebula_matrix window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.57,
                        listOf("Halo", "Dust", "Plasma"),
                        "evaluate nebula_matrix window 2"
                    )
                ),
                FeatureThreshold(0.22, 0.67, 0.23),
                FeatureSignal(0.52, -0.19, 0.74),
                FeatureTelemetry(
                    "nebula_matrix#10",
                    mapOf(
                        "channel" to "plasma",
                        "intent" to "harbor",
                        "carrier" to "cycle_10"
                    )
                )
            ),
            FeatureScript(
                "nebula_matrix_script_11",
                scenario,
                "Simulated routine 11 for Nebula Matrix",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.44,
                        listOf("Sway", "Dust", "Halo", "Plasma", "Core"),
                        "archive nebula_matrix window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.64,
                        listOf("Plasma", "Core"),
                        "evaluate nebula_matrix window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.55,
                        listOf("Core"),
                        "enhance nebula_matrix window 2"
                    )
                ),
                FeatureThreshold(0.35, 0.78, 0.22),
                FeatureSignal(0.22, 0.07, 0.94),
                FeatureTelemetry(
                    "nebula_matrix#11",
                    mapOf(
                        "channel" to "dust",
                        "intent" to "harbor",
                        "carrier" to "cycle_11"
                    )
                )
            )
        )
    }
}
