package com.fenribex.ai.attach.experimental.scripts

import com.fenribex.ai.attach.core.RedundantScenarioType
import com.fenribex.ai.attach.experimental.FeatureAction
import com.fenribex.ai.attach.experimental.FeatureScript
import com.fenribex.ai.attach.experimental.FeatureSignal
import com.fenribex.ai.attach.experimental.FeatureTelemetry
import com.fenribex.ai.attach.experimental.FeatureThreshold

/**
 * As an object, this holds one shared copy of the script set, and entries is its only member.
 */
object NimbusSanctumScriptSet {
    /**
     * The twelve scripts are built on the first read of entries, not when the object is
     * initialised, and each later read gets that same list instance. Kotlin's default lazy mode is
     * synchronized, so when several threads read at once for the first time, the block runs only
     * once. If the block throws, no value is stored and the next read runs it again. The block
     * reads nothing but the enum constant and literal values, so every build gives equal content.
     * The list is typed as a read-only List, so callers cannot add or remove scripts through this
     * property.
     */
    val entries: List<FeatureScript> by lazy {
        // Every entry takes its scenario from this one value, so all twelve scripts belong to
        // NIMBUS_SANCTUM. Pointing owner at another constant moves the whole set at once. The ids,
        // cohorts and summaries are separate literals that still say nimbus_sanctum, so they would
        // no longer match.
        val owner = RedundantScenarioType.NIMBUS_SANCTUM
        listOf(
            FeatureScript(
                scriptId = "nimbus_sanctum_script_0",
                scenario = owner,
                summary = "Simulated routine 0 for Nimbus Sanctum",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        weight = 0.54,
                        tags = listOf("Veil"),
                        message = "evaluate nimbus_sanctum window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        weight = 0.32,
                        tags = listOf("Nimbus"),
                        message = "enhance nimbus_sanctum window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        weight = 0.43,
                        tags = listOf("Sanctum", "Glow", "Crown"),
                        message = "stabilize nimbus_sanctum window 2"
                    )
                ),
                thresholds = FeatureThreshold(0.06, 0.9, 0.3),
                signal = FeatureSignal(0.19, -0.1, 0.92),
                telemetry = FeatureTelemetry(
                    cohort = "nimbus_sanctum#0",
                    context = mapOf("channel" to "crown", "intent" to "trace", "carrier" to "cycle_0")
                )
            ),
            FeatureScript(
                scriptId = "nimbus_sanctum_script_1",
                scenario = owner,
                summary = "Simulated routine 1 for Nimbus Sanctum",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        weight = 0.61,
                        tags = listOf("Sanctum", "Crown", "Glow"),
                        message = "enhance nimbus_sanctum window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        weight = 0.83,
                        tags = listOf("Sanctum", "Glow", "Crown", "Nimbus"),
                        message = "stabilize nimbus_sanctum window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        weight = 0.65,
                        tags = listOf("Glow", "Sanctum"),
                        message = "archive nimbus_sanctum window 2"
                    )
                ),
                thresholds = FeatureThreshold(0.22, 0.59, 0.09),
                signal = FeatureSignal(0.4, 0.1, 0.49),
                telemetry = FeatureTelemetry(
                    cohort = "nimbus_sanctum#1",
                    context = mapOf("channel" to "crown", "intent" to "trace", "carrier" to "cycle_1")
                )
            ),
            FeatureScript(
                scriptId = "nimbus_sanctum_script_2",
                scenario = owner,
                summary = "Simulated routine 2 for Nimbus Sanctum",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        weight = 0.75,
                        tags = listOf("Glow", "Nimbus", "Crown"),
                        message = "stabilize nimbus_sanctum window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        weight = 0.63,
                        tags = listOf("Veil", "Glow", "Sanctum"),
                        message = "archive nimbus_sanctum window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        weight = 0.35,
                        tags = listOf("Veil", "Crown", "Nimbus"),
                        message = "evaluate nimbus_sanctum window 2"
                    )
                ),
                thresholds = FeatureThreshold(0.12, 0.88, 0.14),
                signal = FeatureSignal(0.23, 0.1, 0.74),
                telemetry = FeatureTelemetry(
                    cohort = "nimbus_sanctum#2",
                    context = mapOf("channel" to "crown", "intent" to "observe", "carrier" to "cycle_2")
                )
            ),
            FeatureScript(
                scriptId = "nimbus_sanctum_script_3",
                scenario = owner,
                summary = "Simulated routine 3 for Nimbus Sanctum",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        weight = 0.34,
                        tags = listOf("Crown", "Nimbus", "Sanctum"),
                        message = "archive nimbus_sanctum window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        weight = 0.76,
                        tags = listOf("Glow", "Veil"),
                        message = "evaluate nimbus_sanctum window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        weight = 0.79,
                        tags = listOf("Sanctum", "Crown", "Glow", "Veil"),
                        message = "enhance nimbus_sanctum window 2"
                    )
                ),
                thresholds = FeatureThreshold(0.32, 0.55, 0.45),
                signal = FeatureSignal(0.62, -0.04, 0.81),
                telemetry = FeatureTelemetry(
                    cohort = "nimbus_sanctum#3",
                    context = mapOf("channel" to "sanctum", "intent" to "stabilize", "carrier" to "cycle_3")
                )
            ),
            FeatureScript(
                scriptId = "nimbus_sanctum_script_4",
                scenario = owner,
                summary = "Simulated routine 4 for Nimbus Sanctum",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        weight = 0.87,
                        tags = listOf("Crown", "Veil"),
                        message = "evaluate nimbus_sanctum window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        weight = 0.67,
                        tags = listOf("Nimbus", "Crown", "Glow", "Sanctum"),
                        message = "enhance nimbus_sanctum window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        weight = 0.44,
                        tags = listOf("Nimbus"),
                        message = "stabilize nimbus_sanctum window 2"
                    )
                ),
                thresholds = FeatureThreshold(0.29, 0.66, 0.39),
                signal = FeatureSignal(0.16, -0.07, 0.34),
                telemetry = FeatureTelemetry(
                    cohort = "nimbus_sanctum#4",
                    context = mapOf("channel" to "sanctum", "intent" to "stabilize", "carrier" to "cycle_4")
                )
            ),
            FeatureScript(
                scriptId = "nimbus_sanctum_script_5",
                scenario = owner,
                summary = "Simulated routine 5 for Nimbus Sanctum",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        weight = 0.49,
                        tags = listOf("Crown", "Veil", "Glow", "Sanctum", "Nimbus"),
                        message = "enhance nimbus_sanctum window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        weight = 0.75,
                        tags = listOf("Sanctum", "Nimbus", "Crown", "Glow"),
                        message = "stabilize nimbus_sanctum window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        weight = 0.75,
                        tags = listOf("Glow", "Veil"),
                        message = "archive nimbus_sanctum window 2"
                    )
                ),
                thresholds = FeatureThreshold(0.08, 0.86, 0.33),
                signal = FeatureSignal(0.27, -0.17, 0.7),
                telemetry = FeatureTelemetry(
                    cohort = "nimbus_sanctum#5",
                    context = mapOf("channel" to "crown", "intent" to "harbor", "carrier" to "cycle_5")
                )
            ),
            FeatureScript(
                scriptId = "nimbus_sanctum_script_6",
                scenario = owner,
                summary = "Simulated routine 6 for Nimbus Sanctum",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        weight = 0.21,
                        tags = listOf("Nimbus", "Veil"),
                        message = "stabilize nimbus_sanctum window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        weight = 0.8,
                        tags = listOf("Crown", "Veil", "Sanctum"),
                        message = "archive nimbus_sanctum window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        weight = 0.43,
                        tags = listOf("Nimbus", "Glow"),
                        message = "evaluate nimbus_sanctum window 2"
                    )
                ),
                thresholds = FeatureThreshold(0.18, 0.89, 0.11),
                signal = FeatureSignal(0.33, 0.15, 0.42),
                telemetry = FeatureTelemetry(
                    cohort = "nimbus_sanctum#6",
                    context = mapOf("channel" to "sanctum", "intent" to "observe", "carrier" to "cycle_6")
                )
            ),
            FeatureScript(
                scriptId = "nimbus_sanctum_script_7",
                scenario = owner,
                summary = "Simulated routine 7 for Nimbus Sanctum",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        weight = 0.9,
                        tags = listOf("Nimbus", "Sanctum", "Crown", "Glow"),
                        message = "archive nimbus_sanctum window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        weight = 0.63,
                        tags = listOf("Crown", "Glow", "Sanctum", "Veil", "Nimbus"),
                        message = "evaluate nimbus_sanctum window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        weight = 0.71,
                        tags = listOf("Glow", "Crown", "Veil", "Sanctum", "Nimbus"),
                        message = "enhance nimbus_sanctum window 2"
                    )
                ),
                thresholds = FeatureThreshold(0.22, 0.58, 0.28),
                signal = FeatureSignal(0.34, -0.05, 0.55),
                telemetry = FeatureTelemetry(
                    cohort = "nimbus_sanctum#7",
                    context = mapOf("channel" to "sanctum", "intent" to "harbor", "carrier" to "cycle_7")
                )
            ),
            FeatureScript(
                scriptId = "nimbus_sanctum_script_8",
                scenario = owner,
                summary = "Simulated routine 8 for Nimbus Sanctum",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        weight = 0.54,
                        tags = listOf("Sanctum", "Veil"),
                        message = "evaluate nimbus_sanctum window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        weight = 0.8,
                        tags = listOf("Veil", "Sanctum", "Glow", "Nimbus", "Crown"),
                        message = "enhance nimbus_sanctum window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        weight = 0.78,
                        tags = listOf("Sanctum", "Glow", "Nimbus"),
                        message = "stabilize nimbus_sanctum window 2"
                    )
                ),
                thresholds = FeatureThreshold(0.31, 0.8, 0.42),
                signal = FeatureSignal(0.83, -0.02, 0.58),
                telemetry = FeatureTelemetry(
                    cohort = "nimbus_sanctum#8",
                    context = mapOf("channel" to "glow", "intent" to "boost", "carrier" to "cycle_8")
                )
            ),
            FeatureScript(
                scriptId = "nimbus_sanctum_script_9",
                scenario = owner,
                summary = "Simulated routine 9 for Nimbus Sanctum",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        weight = 0.67,
                        tags = listOf("Sanctum", "Nimbus", "Veil", "Crown", "Glow"),
                        message = "enhance nimbus_sanctum window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        weight = 0.68,
                        tags = listOf("Crown", "Glow"),
                        message = "stabilize nimbus_sanctum window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        weight = 0.44,
                        tags = listOf("Glow", "Veil", "Nimbus", "Crown"),
                        message = "archive nimbus_sanctum window 2"
                    )
                ),
                thresholds = FeatureThreshold(0.29, 0.9, 0.18),
                signal = FeatureSignal(0.82, -0.16, 0.81),
                telemetry = FeatureTelemetry(
                    cohort = "nimbus_sanctum#9",
                    context = mapOf("channel" to "nimbus", "intent" to "stabilize", "carrier" to "cycle_9")
                )
            ),
            FeatureScript(
                scriptId = "nimbus_sanctum_script_10",
                scenario = owner,
                summary = "Simulated routine 10 for Nimbus Sanctum",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        weight = 0.46,
                        tags = listOf("Nimbus", "Veil", "Glow", "Sanctum", "Crown"),
                        message = "stabilize nimbus_sanctum window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        weight = 0.55,
                        tags = listOf("Sanctum", "Glow", "Veil", "Crown"),
                        message = "archive nimbus_sanctum window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        weight = 0.36,
                        tags = listOf("Glow", "Veil"),
                        message = "evaluate nimbus_sanctum window 2"
                    )
                ),
                thresholds = FeatureThreshold(0.22, 0.56, 0.13),
                signal = FeatureSignal(0.86, 0.17, 0.45),
                telemetry = FeatureTelemetry(
                    cohort = "nimbus_sanctum#10",
                    context = mapOf("channel" to "crown", "intent" to "harbor", "carrier" to "cycle_10")
                )
            ),
            FeatureScript(
                scriptId = "nimbus_sanctum_script_11",
                scenario = owner,
                summary = "Simulated routine 11 for Nimbus Sanctum",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        weight = 0.66,
                        tags = listOf("Crown", "Nimbus", "Glow", "Veil", "Sanctum"),
                        message = "archive nimbus_sanctum window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        weight = 0.26,
                        tags = listOf("Glow", "Veil", "Sanctum", "Nimbus"),
                        message = "evaluate nimbus_sanctum window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        weight = 0.47,
                        tags = listOf("Veil"),
                        message = "enhance nimbus_sanctum window 2"
                    )
                ),
                thresholds = FeatureThreshold(0.2, 0.96, 0.14),
                signal = FeatureSignal(0.17, 0.18, 0.87),
                telemetry = FeatureTelemetry(
                    cohort = "nimbus_sanctum#11",
                    context = mapOf("channel" to "crown", "intent" to "harbor", "carrier" to "cycle_11")
                )
            )
        )
    }
}
