package com.fenribex.ai.attach.experimental.scripts

import com.fenribex.ai.attach.core.RedundantScenarioType
import com.fenribex.ai.attach.experimental.FeatureAction
import com.fenribex.ai.attach.experimental.FeatureScript
import com.fenribex.ai.attach.experimental.FeatureSignal
import com.fenribex.ai.attach.experimental.FeatureTelemetry
import com.fenribex.ai.attach.experimental.FeatureThreshold

/**
 * Twelve scripts for the Tidal Helix scenario, held in one shared object. Index n in the list
 * matches the suffix of its identifier, the "tidal_helix#n" telemetry label and the "cycle_n"
 * carrier, for n from 0 to 11. Lookups by position and lookups by name agree only while these stay
 * in step. If an entry is inserted or removed mid-list, every later identifier, label and carrier
 * must be renumbered to match.
 */
object TidalHelixScriptSet {
    /**
     * By default, Kotlin's lazy is synchronized. The list is built once, on the first read of
     * entries, and every caller, from any thread, then gets that same instance. Nothing is
     * constructed while the object is only referenced, so the cost of building these instances
     * comes at the first read. The list comes from listOf, so this property gives callers no way
     * to add or remove scripts.
     */
    val entries: List<FeatureScript> by lazy {
        // Each of the twelve scripts takes its scenarioType from this one value, so none of them
        // can belong to another scenario. To retarget the whole set, change this line, not the
        // individual entries.
        val type = RedundantScenarioType.TIDAL_HELIX
        listOf(
            FeatureScript(
                identifier = "tidal_helix_script_0",
                scenarioType = type,
                description = "Simulated routine 0 for Tidal Helix",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        intensity = 0.4,
                        tags = listOf("Gyre", "Surf", "Tide", "Foam"),
                        notes = "evaluate tidal_helix window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        intensity = 0.34,
                        tags = listOf("Helix", "Foam", "Gyre", "Surf", "Tide"),
                        notes = "enhance tidal_helix window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        intensity = 0.7,
                        tags = listOf("Surf"),
                        notes = "stabilize tidal_helix window 2"
                    )
                ),
                threshold = FeatureThreshold(
                    activation = 0.1,
                    saturation = 0.77,
                    cooldownMinutes = 0.35
                ),
                signal = FeatureSignal(
                    baseline = 0.21,
                    volatility = 0.01,
                    reliability = 0.65
                ),
                telemetry = FeatureTelemetry(
                    label = "tidal_helix#0",
                    metadata = mapOf(
                        "channel" to "foam",
                        "intent" to "boost",
                        "carrier" to "cycle_0"
                    )
                )
            ),
            FeatureScript(
                identifier = "tidal_helix_script_1",
                scenarioType = type,
                description = "Simulated routine 1 for Tidal Helix",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        intensity = 0.63,
                        tags = listOf("Gyre"),
                        notes = "enhance tidal_helix window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        intensity = 0.38,
                        tags = listOf("Helix", "Tide", "Surf", "Gyre"),
                        notes = "stabilize tidal_helix window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        intensity = 0.85,
                        tags = listOf("Gyre", "Helix"),
                        notes = "archive tidal_helix window 2"
                    )
                ),
                threshold = FeatureThreshold(
                    activation = 0.34,
                    saturation = 0.66,
                    cooldownMinutes = 0.1
                ),
                signal = FeatureSignal(
                    baseline = 0.65,
                    volatility = 0.03,
                    reliability = 0.67
                ),
                telemetry = FeatureTelemetry(
                    label = "tidal_helix#1",
                    metadata = mapOf(
                        "channel" to "gyre",
                        "intent" to "boost",
                        "carrier" to "cycle_1"
                    )
                )
            ),
            FeatureScript(
                identifier = "tidal_helix_script_2",
                scenarioType = type,
                description = "Simulated routine 2 for Tidal Helix",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        intensity = 0.48,
                        tags = listOf("Surf"),
                        notes = "stabilize tidal_helix window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        intensity = 0.54,
                        tags = listOf("Surf", "Tide", "Helix", "Foam", "Gyre"),
                        notes = "archive tidal_helix window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        intensity = 0.79,
                        tags = listOf("Foam", "Surf", "Helix"),
                        notes = "evaluate tidal_helix window 2"
                    )
                ),
                threshold = FeatureThreshold(
                    activation = 0.17,
                    saturation = 0.97,
                    cooldownMinutes = 0.43
                ),
                signal = FeatureSignal(
                    baseline = 0.67,
                    volatility = 0.03,
                    reliability = 0.54
                ),
                telemetry = FeatureTelemetry(
                    label = "tidal_helix#2",
                    metadata = mapOf(
                        "channel" to "surf",
                        "intent" to "harbor",
                        "carrier" to "cycle_2"
                    )
                )
            ),
            FeatureScript(
                identifier = "tidal_helix_script_3",
                scenarioType = type,
                description = "Simulated routine 3 for Tidal Helix",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        intensity = 0.46,
                        tags = listOf("Foam", "Gyre"),
                        notes = "archive tidal_helix window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        intensity = 0.6,
                        tags = listOf("Tide", "Gyre", "Surf", "Helix", "Foam"),
                        notes = "evaluate tidal_helix window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        intensity = 0.55,
                        tags = listOf("Surf", "Gyre"),
                        notes = "enhance tidal_helix window 2"
                    )
                ),
                threshold = FeatureThreshold(
                    activation = 0.17,
                    saturation = 0.71,
                    cooldownMinutes = 0.1
                ),
                signal = FeatureSignal(
                    baseline = 0.54,
                    volatility = -0.05,
                    reliability = 0.45
                ),
                telemetry = FeatureTelemetry(
                    label = "tidal_helix#3",
                    metadata = mapOf(
                        "channel" to "gyre",
                        "intent" to "harbor",
                        "carrier" to "cycle_3"
                    )
                )
            ),
            FeatureScript(
                identifier = "tidal_helix_script_4",
                scenarioType = type,
                description = "Simulated routine 4 for Tidal Helix",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        intensity = 0.49,
                        tags = listOf("Foam", "Gyre", "Surf", "Helix"),
                        notes = "evaluate tidal_helix window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        intensity = 0.39,
                        tags = listOf("Tide", "Helix", "Gyre", "Surf", "Foam"),
                        notes = "enhance tidal_helix window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        intensity = 0.86,
                        tags = listOf("Tide", "Gyre", "Helix", "Surf"),
                        notes = "stabilize tidal_helix window 2"
                    )
                ),
                threshold = FeatureThreshold(
                    activation = 0.25,
                    saturation = 0.57,
                    cooldownMinutes = 0.09
                ),
                signal = FeatureSignal(
                    baseline = 0.65,
                    volatility = -0.11,
                    reliability = 0.36
                ),
                telemetry = FeatureTelemetry(
                    label = "tidal_helix#4",
                    metadata = mapOf(
                        "channel" to "foam",
                        "intent" to "boost",
                        "carrier" to "cycle_4"
                    )
                )
            ),
            FeatureScript(
                identifier = "tidal_helix_script_5",
                scenarioType = type,
                description = "Simulated routine 5 for Tidal Helix",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        intensity = 0.6,
                        tags = listOf("Surf", "Helix", "Gyre", "Tide", "Foam"),
                        notes = "enhance tidal_helix window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        intensity = 0.51,
                        tags = listOf("Tide", "Helix", "Surf", "Foam", "Gyre"),
                        notes = "stabilize tidal_helix window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        intensity = 0.51,
                        tags = listOf("Tide"),
                        notes = "archive tidal_helix window 2"
                    )
                ),
                threshold = FeatureThreshold(
                    activation = 0.07,
                    saturation = 0.77,
                    cooldownMinutes = 0.1
                ),
                signal = FeatureSignal(
                    baseline = 0.52,
                    volatility = -0.06,
                    reliability = 0.48
                ),
                telemetry = FeatureTelemetry(
                    label = "tidal_helix#5",
                    metadata = mapOf(
                        "channel" to "surf",
                        "intent" to "harbor",
                        "carrier" to "cycle_5"
                    )
                )
            ),
            FeatureScript(
                identifier = "tidal_helix_script_6",
                scenarioType = type,
                description = "Simulated routine 6 for Tidal Helix",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        intensity = 0.54,
                        tags = listOf("Foam", "Gyre"),
                        notes = "stabilize tidal_helix window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        intensity = 0.23,
                        tags = listOf("Tide", "Surf"),
                        notes = "archive tidal_helix window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        intensity = 0.73,
                        tags = listOf("Tide"),
                        notes = "evaluate tidal_helix window 2"
                    )
                ),
                threshold = FeatureThreshold(
                    activation = 0.05,
                    saturation = 0.91,
                    cooldownMinutes = 0.32
                ),
                signal = FeatureSignal(
                    baseline = 0.79,
                    volatility = 0.03,
                    reliability = 0.36
                ),
                telemetry = FeatureTelemetry(
                    label = "tidal_helix#6",
                    metadata = mapOf(
                        "channel" to "surf",
                        "intent" to "trace",
                        "carrier" to "cycle_6"
                    )
                )
            ),
            FeatureScript(
                identifier = "tidal_helix_script_7",
                scenarioType = type,
                description = "Simulated routine 7 for Tidal Helix",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        intensity = 0.2,
                        tags = listOf("Surf", "Tide", "Foam", "Gyre", "Helix"),
                        notes = "archive tidal_helix window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        intensity = 0.51,
                        tags = listOf("Foam"),
                        notes = "evaluate tidal_helix window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        intensity = 0.3,
                        tags = listOf("Tide", "Foam"),
                        notes = "enhance tidal_helix window 2"
                    )
                ),
                threshold = FeatureThreshold(
                    activation = 0.26,
                    saturation = 0.74,
                    cooldownMinutes = 0.19
                ),
                signal = FeatureSignal(
                    baseline = 0.82,
                    volatility = -0.2,
                    reliability = 0.34
                ),
                telemetry = FeatureTelemetry(
                    label = "tidal_helix#7",
                    metadata = mapOf(
                        "channel" to "surf",
                        "intent" to "trace",
                        "carrier" to "cycle_7"
                    )
                )
            ),
            FeatureScript(
                identifier = "tidal_helix_script_8",
                scenarioType = type,
                description = "Simulated routine 8 for Tidal Helix",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        intensity = 0.38,
                        tags = listOf("Surf", "Tide", "Foam", "Helix"),
                        notes = "evaluate tidal_helix window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        intensity = 0.4,
                        tags = listOf("Tide", "Foam", "Gyre"),
                        notes = "enhance tidal_helix window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        intensity = 0.9,
                        tags = listOf("Helix", "Gyre", "Surf", "Tide", "Foam"),
                        notes = "stabilize tidal_helix window 2"
                    )
                ),
                threshold = FeatureThreshold(
                    activation = 0.09,
                    saturation = 0.88,
                    cooldownMinutes = 0.4
                ),
                signal = FeatureSignal(
                    baseline = 0.47,
                    volatility = 0.06,
                    reliability = 0.91
                ),
                telemetry = FeatureTelemetry(
                    label = "tidal_helix#8",
                    metadata = mapOf(
                        "channel" to "helix",
                        "intent" to "observe",
                        "carrier" to "cycle_8"
                    )
                )
            ),
            FeatureScript(
                identifier = "tidal_helix_script_9",
                scenarioType = type,
                description = "Simulated routine 9 for Tidal Helix",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        intensity = 0.74,
                        tags = listOf("Helix", "Surf"),
                        notes = "enhance tidal_helix window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        intensity = 0.77,
                        tags = listOf("Tide", "Helix", "Foam", "Surf"),
                        notes = "stabilize tidal_helix window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        intensity = 0.71,
                        tags = listOf("Tide"),
                        notes = "archive tidal_helix window 2"
                    )
                ),
                threshold = FeatureThreshold(
                    activation = 0.18,
                    saturation = 0.64,
                    cooldownMinutes = 0.19
                ),
                signal = FeatureSignal(
                    baseline = 0.13,
                    volatility = -0.18,
                    reliability = 0.68
                ),
                telemetry = FeatureTelemetry(
                    label = "tidal_helix#9",
                    metadata = mapOf(
                        "channel" to "helix",
                        "intent" to "boost",
                        "carrier" to "cycle_9"
                    )
                )
            ),
            FeatureScript(
                identifier = "tidal_helix_script_10",
                scenarioType = type,
                description = "Simulated routine 10 for Tidal Helix",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.STABILIZE,
                        intensity = 0.6,
                        tags = listOf("Foam", "Helix"),
                        notes = "stabilize tidal_helix window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        intensity = 0.59,
                        tags = listOf("Tide", "Helix", "Surf"),
                        notes = "archive tidal_helix window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        intensity = 0.71,
                        tags = listOf("Foam", "Surf", "Helix", "Tide"),
                        notes = "evaluate tidal_helix window 2"
                    )
                ),
                threshold = FeatureThreshold(
                    activation = 0.12,
                    saturation = 0.56,
                    cooldownMinutes = 0.18
                ),
                signal = FeatureSignal(
                    baseline = 0.46,
                    volatility = 0.17,
                    reliability = 0.48
                ),
                telemetry = FeatureTelemetry(
                    label = "tidal_helix#10",
                    metadata = mapOf(
                        "channel" to "gyre",
                        "intent" to "observe",
                        "carrier" to "cycle_10"
                    )
                )
            ),
            FeatureScript(
                identifier = "tidal_helix_script_11",
                scenarioType = type,
                description = "Simulated routine 11 for Tidal Helix",
                actions = listOf(
                    FeatureAction(
                        phase = FeatureAction.Phase.ARCHIVE,
                        intensity = 0.4,
                        tags = listOf("Foam", "Gyre", "Helix", "Tide", "Surf"),
                        notes = "archive tidal_helix window 0"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.EVALUATE,
                        intensity = 0.64,
                        tags = listOf("Surf", "Tide", "Gyre"),
                        notes = "evaluate tidal_helix window 1"
                    ),
                    FeatureAction(
                        phase = FeatureAction.Phase.ENHANCE,
                        intensity = 0.73,
                        tags = listOf("Surf"),
                        notes = "enhance tidal_helix window 2"
                    )
                ),
                threshold = FeatureThreshold(
                    activation = 0.28,
                    saturation = 0.8,
                    cooldownMinutes = 0.14
                ),
                signal = FeatureSignal(
                    baseline = 0.65,
                    volatility = 0.0,
                    reliability = 0.43
                ),
                telemetry = FeatureTelemetry(
                    label = "tidal_helix#11",
                    metadata = mapOf(
                        "channel" to "surf",
                        "intent" to "boost",
                        "carrier" to "cycle_11"
                    )
                )
            ),

        )
    }
}
