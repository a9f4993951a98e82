package com.fenribex.ai.attach.experimental.scripts

import com.fenribex.ai.attach.core.RedundantScenarioType
import com.fenribex.ai.attach.experimental.FeatureAction
import com.fenribex.ai.attach.experimental.FeatureScript
import com.fenribex.ai.attach.experimental.FeatureSignal
import com.fenribex.ai.attach.experimental.FeatureTelemetry
import com.fenribex.ai.attach.experimental.FeatureThreshold

/**
 * This object holds the fixed catalogue of scripts for the AURIC_SENTINEL scenario. As a Kotlin
 * object it has a single instance, and entries is its only member.
 */
object AuricSentinelScriptSet {

    /**
     * The list is built on the first read of entries and cached for every later read. Kotlin's
     * default lazy is synchronized, so threads reading entries at the same moment still run the
     * builder only once. If building throws, the exception reaches the caller and the next read
     * tries again, because no value was stored. The result is a read-only List.
     */
    val entries: List<FeatureScript> by lazy {
        // All twelve scripts share this one scenario value, so the set never mixes scenarios.
        // Changing it here re-tags every entry at once.
        val scenario = RedundantScenarioType.AURIC_SENTINEL
        // Entries sit in index order 0 to 11, and each one repeats its index in four places: the
        // id suffix, the summary, the telemetry source after "#" and the metadata carrier after
        // "cycle_". Script 7 uses "auric_sentinel_script_7", "Simulated routine 7",
        // "auric_sentinel#7" and "cycle_7". listOf keeps duplicates and does not check these
        // strings, so nothing here rejects a repeated id or an entry whose four numbers disagree.
        listOf(
            FeatureScript(
                id = "auric_sentinel_script_0",
                scenario = scenario,
                summary = "Simulated routine 0 for Auric Sentinel",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        intensity = 0.22000000000000000,
                        tags = listOf("Echo"),
                        description = "evaluate auric_sentinel window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        intensity = 0.42000000000000000,
                        tags = listOf(
                            "Sentinel",
                            "Echo",
                            "Trace",
                            "Seal",
                            "Guard"
                        ),
                        description = "enhance auric_sentinel window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        intensity = 0.83000000000000000,
                        tags = listOf(
                            "Seal",
                            "Echo",
                            "Sentinel"
                        ),
                        description = "stabilize auric_sentinel window 2"
                    )
                ),
                threshold = FeatureThreshold(
                    durationMs = 0.12000000000000000,
                    energy = 0.66000000000000000,
                    volatility = 0.38000000000000000
                ),
                expectedSignal = FeatureSignal(
                    baseline = 0.14000000000000000,
                    drift = -0.06000000000000000,
                    saturation = 0.78000000000000000
                ),
                telemetry = FeatureTelemetry(
                    source = "auric_sentinel#0",
                    metadata = mapOf(
                        "channel" to "trace",
                        "intent" to "harbor",
                        "carrier" to "cycle_0"
                    )
                )
            ),
            FeatureScript(
                id = "auric_sentinel_script_1",
                scenario = scenario,
                summary = "Simulated routine 1 for Auric Sentinel",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        intensity = 0.29000000000000000,
                        tags = listOf(
                            "Sentinel",
                            "Trace"
                        ),
                        description = "enhance auric_sentinel window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        intensity = 0.48000000000000000,
                        tags = listOf(
                            "Guard",
                            "Echo",
                            "Sentinel",
                            "Trace"
                        ),
                        description = "stabilize auric_sentinel window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        intensity = 0.81000000000000000,
                        tags = listOf(
                            "Trace",
                            "Guard",
                            "Echo",
                            "Sentinel",
                            "Seal"
                        ),
                        description = "archive auric_sentinel window 2"
                    )
                ),
                threshold = FeatureThreshold(
                    durationMs = 0.34000000000000000,
                    energy = 0.87000000000000000,
                    volatility = 0.10000000000000000
                ),
                expectedSignal = FeatureSignal(
                    baseline = 0.50000000000000000,
                    drift = -0.10000000000000000,
                    saturation = 0.87000000000000000
                ),
                telemetry = FeatureTelemetry(
                    source = "auric_sentinel#1",
                    metadata = mapOf(
                        "channel" to "trace",
                        "intent" to "stabilize",
                        "carrier" to "cycle_1"
                    )
                )
            ),
            FeatureScript(
                id = "auric_sentinel_script_2",
                scenario = scenario,
                summary = "Simulated routine 2 for Auric Sentinel",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        intensity = 0.42000000000000000,
                        tags = listOf(
                            "Sentinel",
                            "Seal",
                            "Guard",
                            "Trace"
                        ),
                        description = "stabilize auric_sentinel window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        intensity = 0.80000000000000000,
                        tags = listOf(
                            "Trace",
                            "Seal",
                            "Sentinel",
                            "Guard"
                        ),
                        description = "archive auric_sentinel window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        intensity = 0.76000000000000000,
                        tags = listOf(
                            "Sentinel",
                            "Seal"
                        ),
                        description = "evaluate auric_sentinel window 2"
                    )
                ),
                threshold = FeatureThreshold(
                    durationMs = 0.11000000000000000,
                    energy = 0.67000000000000000,
                    volatility = 0.09000000000000000
                ),
                expectedSignal = FeatureSignal(
                    baseline = 0.31000000000000000,
                    drift = 0.16000000000000000,
                    saturation = 0.49000000000000000
                ),
                telemetry = FeatureTelemetry(
                    source = "auric_sentinel#2",
                    metadata = mapOf(
                        "channel" to "seal",
                        "intent" to "harbor",
                        "carrier" to "cycle_2"
                    )
                )
            ),
            FeatureScript(
                id = "auric_sentinel_script_3",
                scenario = scenario,
                summary = "Simulated routine 3 for Auric Sentinel",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        intensity = 0.44000000000000000,
                        tags = listOf(
                            "Trace",
                            "Guard",
                            "Seal",
                            "Sentinel",
                            "Echo"
                        ),
                        description = "archive auric_sentinel window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        intensity = 0.23000000000000000,
                        tags = listOf("Sentinel"),
                        description = "evaluate auric_sentinel window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        intensity = 0.75000000000000000,
                        tags = listOf(
                            "Sentinel",
                            "Seal",
                            "Guard"
                        ),
                        description = "enhance auric_sentinel window 2"
                    )
                ),
                threshold = FeatureThreshold(
                    durationMs = 0.12000000000000000,
                    energy = 0.90000000000000000,
                    volatility = 0.27000000000000000
                ),
                expectedSignal = FeatureSignal(
                    baseline = 0.41000000000000000,
                    drift = -0.11000000000000000,
                    saturation = 0.93000000000000000
                ),
                telemetry = FeatureTelemetry(
                    source = "auric_sentinel#3",
                    metadata = mapOf(
                        "channel" to "echo",
                        "intent" to "stabilize",
                        "carrier" to "cycle_3"
                    )
                )
            ),
            FeatureScript(
                id = "auric_sentinel_script_4",
                scenario = scenario,
                summary = "Simulated routine 4 for Auric Sentinel",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        intensity = 0.87000000000000000,
                        tags = listOf("Trace"),
                        description = "evaluate auric_sentinel window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        intensity = 0.30000000000000000,
                        tags = listOf(
                            "Echo",
                            "Guard"
                        ),
                        description = "enhance auric_sentinel window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        intensity = 0.43000000000000000,
                        tags = listOf("Guard"),
                        description = "stabilize auric_sentinel window 2"
                    )
                ),
                threshold = FeatureThreshold(
                    durationMs = 0.14000000000000000,
                    energy = 0.81000000000000000,
                    volatility = 0.31000000000000000
                ),
                expectedSignal = FeatureSignal(
                    baseline = 0.69000000000000000,
                    drift = 0.11000000000000000,
                    saturation = 0.81000000000000000
                ),
                telemetry = FeatureTelemetry(
                    source = "auric_sentinel#4",
                    metadata = mapOf(
                        "channel" to "seal",
                        "intent" to "boost",
                        "carrier" to "cycle_4"
                    )
                )
            ),
            FeatureScript(
                id = "auric_sentinel_script_5",
                scenario = scenario,
                summary = "Simulated routine 5 for Auric Sentinel",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        intensity = 0.24000000000000000,
                        tags = listOf(
                            "Trace",
                            "Guard",
                            "Seal"
                        ),
                        description = "enhance auric_sentinel window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        intensity = 0.53000000000000000,
                        tags = listOf(
                            "Echo",
                            "Guard",
                            "Seal",
                            "Sentinel"
                        ),
                        description = "stabilize auric_sentinel window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        intensity = 0.35000000000000000,
                        tags = listOf(
                            "Echo",
                            "Guard",
                            "Sentinel"
                        ),
                        description = "archive auric_sentinel window 2"
                    )
                ),
                threshold = FeatureThreshold(
                    durationMs = 0.15000000000000000,
                    energy = 0.85000000000000000,
                    volatility = 0.12000000000000000
                ),
                expectedSignal = FeatureSignal(
                    baseline = 0.85000000000000000,
                    drift = 0.04000000000000000,
                    saturation = 0.52000000000000000
                ),
                telemetry = FeatureTelemetry(
                    source = "auric_sentinel#5",
                    metadata = mapOf(
                        "channel" to "echo",
                        "intent" to "boost",
                        "carrier" to "cycle_5"
                    )
                )
            ),
            FeatureScript(
                id = "auric_sentinel_script_6",
                scenario = scenario,
                summary = "Simulated routine 6 for Auric Sentinel",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        intensity = 0.76000000000000000,
                        tags = listOf(
                            "Sentinel",
                            "Guard",
                            "Trace",
                            "Seal"
                        ),
                        description = "stabilize auric_sentinel window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        intensity = 0.56000000000000000,
                        tags = listOf(
                            "Seal",
                            "Sentinel",
                            "Trace",
                            "Echo",
                            "Guard"
                        ),
                        description = "archive auric_sentinel window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        intensity = 0.20000000000000000,
                        tags = listOf(
                            "Guard",
                            "Sentinel",
                            "Trace"
                        ),
                        description = "evaluate auric_sentinel window 2"
                    )
                ),
                threshold = FeatureThreshold(
                    durationMs = 0.10000000000000000,
                    energy = 0.92000000000000000,
                    volatility = 0.44000000000000000
                ),
                expectedSignal = FeatureSignal(
                    baseline = 0.11000000000000000,
                    drift = -0.03000000000000000,
                    saturation = 0.80000000000000000
                ),
                telemetry = FeatureTelemetry(
                    source = "auric_sentinel#6",
                    metadata = mapOf(
                        "channel" to "trace",
                        "intent" to "stabilize",
                        "carrier" to "cycle_6"
                    )
                )
            ),
            FeatureScript(
                id = "auric_sentinel_script_7",
                scenario = scenario,
                summary = "Simulated routine 7 for Auric Sentinel",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        intensity = 0.23000000000000000,
                        tags = listOf(
                            "Guard",
                            "Seal",
                            "Trace",
                            "Echo"
                        ),
                        description = "archive auric_sentinel window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        intensity = 0.35000000000000000,
                        tags = listOf(
                            "Seal",
                            "Guard",
                            "Echo"
                        ),
                        description = "evaluate auric_sentinel window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        intensity = 0.38000000000000000,
                        tags = listOf("Trace"),
                        description = "enhance auric_sentinel window 2"
                    )
                ),
                threshold = FeatureThreshold(
                    durationMs = 0.19000000000000000,
                    energy = 0.58000000000000000,
                    volatility = 0.12000000000000000
                ),
                expectedSignal = FeatureSignal(
                    baseline = 0.50000000000000000,
                    drift = -0.11000000000000000,
                    saturation = 0.77000000000000000
                ),
                telemetry = FeatureTelemetry(
                    source = "auric_sentinel#7",
                    metadata = mapOf(
                        "channel" to "seal",
                        "intent" to "harbor",
                        "carrier" to "cycle_7"
                    )
                )
            ),
            FeatureScript(
                id = "auric_sentinel_script_8",
                scenario = scenario,
                summary = "Simulated routine 8 for Auric Sentinel",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        intensity = 0.74000000000000000,
                        tags = listOf(
                            "Echo",
                            "Sentinel",
                            "Trace"
                        ),
                        description = "evaluate auric_sentinel window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        intensity = 0.66000000000000000,
                        tags = listOf(
                            "Echo",
                            "Guard",
                            "Sentinel",
                            "Trace"
                        ),
                        description = "enhance auric_sentinel window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        intensity = 0.25000000000000000,
                        tags = listOf(
                            "Seal",
                            "Guard"
                        ),
                        description = "stabilize auric_sentinel window 2"
                    )
                ),
                threshold = FeatureThreshold(
                    durationMs = 0.25000000000000000,
                    energy = 0.71000000000000000,
                    volatility = 0.21000000000000000
                ),
                expectedSignal = FeatureSignal(
                    baseline = 0.34000000000000000,
                    drift = 0.11000000000000000,
                    saturation = 0.61000000000000000
                ),
                telemetry = FeatureTelemetry(
                    source = "auric_sentinel#8",
                    metadata = mapOf(
                        "channel" to "guard",
                        "intent" to "boost",
                        "carrier" to "cycle_8"
                    )
                )
            ),
            FeatureScript(
                id = "auric_sentinel_script_9",
                scenario = scenario,
                summary = "Simulated routine 9 for Auric Sentinel",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        intensity = 0.49000000000000000,
                        tags = listOf(
                            "Sentinel",
                            "Guard",
                            "Trace"
                        ),
                        description = "enhance auric_sentinel window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        intensity = 0.63000000000000000,
                        tags = listOf(
                            "Guard",
                            "Seal",
                            "Echo",
                            "Trace",
                            "Sentinel"
                        ),
                        description = "stabilize auric_sentinel window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        intensity = 0.72000000000000000,
                        tags = listOf(
                            "Guard",
                            "Sentinel"
                        ),
                        description = "archive auric_sentinel window 2"
                    )
                ),
                threshold = FeatureThreshold(
                    durationMs = 0.10000000000000000,
                    energy = 0.77000000000000000,
                    volatility = 0.10000000000000000
                ),
                expectedSignal = FeatureSignal(
                    baseline = 0.15000000000000000,
                    drift = -0.11000000000000000,
                    saturation = 0.48000000000000000
                ),
                telemetry = FeatureTelemetry(
                    source = "auric_sentinel#9",
                    metadata = mapOf(
                        "channel" to "sentinel",
                        "intent" to "harbor",
                        "carrier" to "cycle_9"
                    )
                )
            ),
            FeatureScript(
                id = "auric_sentinel_script_10",
                scenario = scenario,
                summary = "Simulated routine 10 for Auric Sentinel",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        intensity = 0.27000000000000000,
                        tags = listOf(
                            "Echo",
                            "Trace",
                            "Guard",
                            "Sentinel",
                            "Seal"
                        ),
                        description = "stabilize auric_sentinel window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        intensity = 0.53000000000000000,
                        tags = listOf(
                            "Guard",
                            "Trace",
                            "Seal"
                        ),
                        description = "archive auric_sentinel window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        intensity = 0.50000000000000000,
                        tags = listOf(
                            "Sentinel",
                            "Echo"
                        ),
                        description = "evaluate auric_sentinel window 2"
                    )
                ),
                threshold = FeatureThreshold(
                    durationMs = 0.18000000000000000,
                    energy = 0.57000000000000000,
                    volatility = 0.28000000000000000
                ),
                expectedSignal = FeatureSignal(
                    baseline = 0.17000000000000000,
                    drift = -0.20000000000000000,
                    saturation = 0.93000000000000000
                ),
                telemetry = FeatureTelemetry(
                    source = "auric_sentinel#10",
                    metadata = mapOf(
                        "channel" to "seal",
                        "intent" to "trace",
                        "carrier" to "cycle_10"
                    )
                )
            ),
            FeatureScript(
                id = "auric_sentinel_script_11",
                scenario = scenario,
                summary = "Simulated routine 11 for Auric Sentinel",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        intensity = 0.36000000000000000,
                        tags = listOf(
                            "Echo",
                            "Guard",
                            "Sentinel"
                        ),
                        description = "archive auric_sentinel window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        intensity = 0.79000000000000000,
                        tags = listOf(
                            "Trace",
                            "Guard"
                        ),
                        description = "evaluate auric_sentinel window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        intensity = 0.30000000000000000,
                        tags = listOf(
                            "Trace",
                            "Guard",
                            "Seal",
                            "Echo",
                            "Sentinel"
                        ),
                        description = "enhance auric_sentinel window 2"
                    )
                ),
                threshold = FeatureThreshold(
                    durationMs = 0.33000000000000000,
                    energy = 0.77000000000000000,
                    volatility = 0.24000000000000000
                ),
                expectedSignal = FeatureSignal(
                    baseline = 0.41000000000000000,
                    drift = -0.06000000000000000,
                    saturation = 0.62000000000000000
                ),
                telemetry = FeatureTelemetry(
                    source = "auric_sentinel#11",
                    metadata = mapOf(
                        "channel" to "sentinel",
                        "intent" to "boost",
                        "carrier" to "cycle_11"
                    )
                )
            )
        )
    }
}
