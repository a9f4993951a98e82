/*
 * Holds a fixed catalogue of twelve FeatureScript records, all tagged with the SOLAR_GLYPH
 * scenario type. The catalogue is built once, the first time entries is read, and every later read
 * returns that same read-only list. Each record combines an id, the scenario type and a
 * description with three FeatureAction steps, a FeatureThreshold, a FeatureSignal and a
 * FeatureTelemetry tag. Nothing here computes or changes data after construction, so callers need
 * no call order beyond reading entries.
 */
package com.fenribex.ai.attach.experimental.scripts

import com.fenribex.ai.attach.experimental.FeatureAction
import com.fenribex.ai.attach.experimental.FeatureScript
import com.fenribex.ai.attach.experimental.FeatureSignal
import com.fenribex.ai.attach.experimental.FeatureTelemetry
import com.fenribex.ai.attach.experimental.FeatureThreshold

/**
 * A singleton with entries as its only member. Each record's list index N appears in four places:
 * the script id "solar_glyph_script_N", the description "Simulated routine N", the telemetry id
 * "solar_glyph#N" and the carrier "cycle_N". Index 7, for example, is "solar_glyph_script_7",
 * "solar_glyph#7" and "cycle_7". A new record appended as index 12 should follow the same pattern,
 * or the list position will no longer match the ids. Inserting a record in the middle would shift
 * every later index away from its ids.
 */
object SolarGlyphScriptSet {
    /**
     * The default lazy delegate is synchronized, so threads that read entries at the same time
     * still build the list only once. If any constructor call below throws, the exception reaches
     * the reader and the next read tries again, because a failed initializer caches nothing. The
     * list comes from listOf, so callers get a read-only List view. In script 3, the middle
     * FeatureSignal value is written -0.0. Plain == on Double treats it as equal to 0.0, but
     * equals, compareTo and data-class equality put it below 0.0.
     */
    val entries: List<FeatureScript> by lazy {
        // Every script has three actions, and the phases follow a four-step rotation: EVALUATE,
        // ENHANCE, STABILIZE, ARCHIVE. The first phase advances one step per script index. Index 0
        // starts at EVALUATE, index 3 at ARCHIVE, and index 4 wraps back to EVALUATE. Each
        // action's text is its phase in lowercase plus "solar_glyph window" and its position 0 to
        // 2; index 3's second action, for example, is "evaluate solar_glyph window 1". Each label
        // list holds one to five names from Dawn, Ion, Glyph, Crown and Flare, with no repeats
        // inside a list. In all twelve thresholds, the first value is below the second, and so is
        // the third.
        listOf(
            FeatureScript(
                "solar_glyph_script_0",
                com.fenribex.ai.attach.core.RedundantScenarioType.SOLAR_GLYPH,
                "Simulated routine 0 for Solar Glyph",
                listOf(
                    FeatureAction(
                        com.fenribex.ai.attach.experimental.FeatureAction.Phase.EVALUATE,
                        0.29,
                        listOf("Dawn", "Ion", "Glyph", "Crown", "Flare"),
                        "evaluate solar_glyph window 0"
                    ),
                    FeatureAction(
                        com.fenribex.ai.attach.experimental.FeatureAction.Phase.ENHANCE,
                        0.36,
                        listOf("Glyph", "Dawn"),
                        "enhance solar_glyph window 1"
                    ),
                    FeatureAction(
                        com.fenribex.ai.attach.experimental.FeatureAction.Phase.STABILIZE,
                        0.49,
                        listOf("Ion"),
                        "stabilize solar_glyph window 2"
                    )
                ),
                FeatureThreshold(0.23, 0.66, 0.22),
                FeatureSignal(0.51, -0.13, 0.42),
                FeatureTelemetry(
                    "solar_glyph#0",
                    mapOf("channel" to "glyph", "intent" to "boost", "carrier" to "cycle_0")
                )
            ),
            FeatureScript(
                "solar_glyph_script_1",
                com.fenribex.ai.attach.core.RedundantScenarioType.SOLAR_GLYPH,
                "Simulated routine 1 for Solar Glyph",
                listOf(
                    FeatureAction(
                        com.fenribex.ai.attach.experimental.FeatureAction.Phase.ENHANCE,
                        0.41,
                        listOf("Crown", "Dawn", "Glyph", "Flare", "Ion"),
                        "enhance solar_glyph window 0"
                    ),
                    FeatureAction(
                        com.fenribex.ai.attach.experimental.FeatureAction.Phase.STABILIZE,
                        0.53,
                        listOf("Glyph", "Crown"),
                        "stabilize solar_glyph window 1"
                    ),
                    FeatureAction(
                        com.fenribex.ai.attach.experimental.FeatureAction.Phase.ARCHIVE,
                        0.68,
                        listOf("Ion", "Crown", "Glyph", "Flare"),
                        "archive solar_glyph window 2"
                    )
                ),
                FeatureThreshold(0.19, 0.78, 0.09),
                FeatureSignal(0.23, -0.12, 0.61),
                FeatureTelemetry(
                    "solar_glyph#1",
                    mapOf("channel" to "dawn", "intent" to "harbor", "carrier" to "cycle_1")
                )
            ),
            FeatureScript(
                "solar_glyph_script_2",
                com.fenribex.ai.attach.core.RedundantScenarioType.SOLAR_GLYPH,
                "Simulated routine 2 for Solar Glyph",
                listOf(
                    FeatureAction(
                        com.fenribex.ai.attach.experimental.FeatureAction.Phase.STABILIZE,
                        0.3,
                        listOf("Flare", "Glyph", "Dawn"),
                        "stabilize solar_glyph window 0"
                    ),
                    FeatureAction(
                        com.fenribex.ai.attach.experimental.FeatureAction.Phase.ARCHIVE,
                        0.75,
                        listOf("Crown", "Dawn", "Flare"),
                        "archive solar_glyph window 1"
                    ),
                    FeatureAction(
                        com.fenribex.ai.attach.experimental.FeatureAction.Phase.EVALUATE,
                        0.9,
                        listOf("Ion", "Glyph", "Dawn"),
                        "evaluate solar_glyph window 2"
                    )
                ),
                FeatureThreshold(0.14, 0.84, 0.18),
                FeatureSignal(0.53, -0.1, 0.38),
                FeatureTelemetry(
                    "solar_glyph#2",
                    mapOf("channel" to "dawn", "intent" to "stabilize", "carrier" to "cycle_2")
                )
            ),
            FeatureScript(
                "solar_glyph_script_3",
                com.fenribex.ai.attach.core.RedundantScenarioType.SOLAR_GLYPH,
                "Simulated routine 3 for Solar Glyph",
                listOf(
                    FeatureAction(
                        com.fenribex.ai.attach.experimental.FeatureAction.Phase.ARCHIVE,
                        0.87,
                        listOf("Flare", "Crown", "Glyph"),
                        "archive solar_glyph window 0"
                    ),
                    FeatureAction(
                        com.fenribex.ai.attach.experimental.FeatureAction.Phase.EVALUATE,
                        0.82,
                        listOf("Crown", "Glyph", "Dawn", "Flare", "Ion"),
                        "evaluate solar_glyph window 1"
                    ),
                    FeatureAction(
                        com.fenribex.ai.attach.experimental.FeatureAction.Phase.ENHANCE,
                        0.65,
                        listOf("Flare", "Crown", "Ion", "Glyph", "Dawn"),
                        "enhance solar_glyph window 2"
                    )
                ),
                FeatureThreshold(0.28, 0.9, 0.12),
                FeatureSignal(0.29, -0.0, 0.78),
                FeatureTelemetry(
                    "solar_glyph#3",
                    mapOf("channel" to "glyph", "intent" to "trace", "carrier" to "cycle_3")
                )
            ),
            FeatureScript(
                "solar_glyph_script_4",
                com.fenribex.ai.attach.core.RedundantScenarioType.SOLAR_GLYPH,
                "Simulated routine 4 for Solar Glyph",
                listOf(
                    FeatureAction(
                        com.fenribex.ai.attach.experimental.FeatureAction.Phase.EVALUATE,
                        0.71,
                        listOf("Dawn", "Glyph", "Crown", "Ion", "Flare"),
                        "evaluate solar_glyph window 0"
                    ),
                    FeatureAction(
                        com.fenribex.ai.attach.experimental.FeatureAction.Phase.ENHANCE,
                        0.63,
                        listOf("Flare", "Glyph"),
                        "enhance solar_glyph window 1"
                    ),
                    FeatureAction(
                        com.fenribex.ai.attach.experimental.FeatureAction.Phase.STABILIZE,
                        0.22,
                        listOf("Flare", "Glyph"),
                        "stabilize solar_glyph window 2"
                    )
                ),
                FeatureThreshold(0.35, 0.87, 0.18),
                FeatureSignal(0.63, 0.08, 0.54),
                FeatureTelemetry(
                    "solar_glyph#4",
                    mapOf("channel" to "glyph", "intent" to "harbor", "carrier" to "cycle_4")
                )
            ),
            FeatureScript(
                "solar_glyph_script_5",
                com.fenribex.ai.attach.core.RedundantScenarioType.SOLAR_GLYPH,
                "Simulated routine 5 for Solar Glyph",
                listOf(
                    FeatureAction(
                        com.fenribex.ai.attach.experimental.FeatureAction.Phase.ENHANCE,
                        0.64,
                        listOf("Glyph", "Flare", "Crown", "Ion", "Dawn"),
                        "enhance solar_glyph window 0"
                    ),
                    FeatureAction(
                        com.fenribex.ai.attach.experimental.FeatureAction.Phase.STABILIZE,
                        0.52,
                        listOf("Ion", "Flare", "Crown"),
                        "stabilize solar_glyph window 1"
                    ),
                    FeatureAction(
                        com.fenribex.ai.attach.experimental.FeatureAction.Phase.ARCHIVE,
                        0.4,
                        listOf("Dawn"),
                        "archive solar_glyph window 2"
                    )
                ),
                FeatureThreshold(0.07, 0.75, 0.12),
                FeatureSignal(0.44, -0.03, 0.8),
                FeatureTelemetry(
                    "solar_glyph#5",
                    mapOf("channel" to "crown", "intent" to "boost", "carrier" to "cycle_5")
                )
            ),
            FeatureScript(
                "solar_glyph_script_6",
                com.fenribex.ai.attach.core.RedundantScenarioType.SOLAR_GLYPH,
                "Simulated routine 6 for Solar Glyph",
                listOf(
                    FeatureAction(
                        com.fenribex.ai.attach.experimental.FeatureAction.Phase.STABILIZE,
                        0.72,
                        listOf("Ion", "Glyph", "Flare"),
                        "stabilize solar_glyph window 0"
                    ),
                    FeatureAction(
                        com.fenribex.ai.attach.experimental.FeatureAction.Phase.ARCHIVE,
                        0.51,
                        listOf("Flare", "Crown"),
                        "archive solar_glyph window 1"
                    ),
                    FeatureAction(
                        com.fenribex.ai.attach.experimental.FeatureAction.Phase.EVALUATE,
                        0.88,
                        listOf("Crown", "Ion"),
                        "evaluate solar_glyph window 2"
                    )
                ),
                FeatureThreshold(0.17, 0.73, 0.15),
                FeatureSignal(0.72, 0.04, 0.39),
                FeatureTelemetry(
                    "solar_glyph#6",
                    mapOf("channel" to "glyph", "intent" to "stabilize", "carrier" to "cycle_6")
                )
            ),
            FeatureScript(
                "solar_glyph_script_7",
                com.fenribex.ai.attach.core.RedundantScenarioType.SOLAR_GLYPH,
                "Simulated routine 7 for Solar Glyph",
                listOf(
                    FeatureAction(
                        com.fenribex.ai.attach.experimental.FeatureAction.Phase.ARCHIVE,
                        0.24,
                        listOf("Dawn"),
                        "archive solar_glyph window 0"
                    ),
                    FeatureAction(
                        com.fenribex.ai.attach.experimental.FeatureAction.Phase.EVALUATE,
                        0.83,
                        listOf("Dawn", "Flare", "Ion", "Glyph", "Crown"),
                        "evaluate solar_glyph window 1"
                    ),
                    FeatureAction(
                        com.fenribex.ai.attach.experimental.FeatureAction.Phase.ENHANCE,
                        0.31,
                        listOf("Dawn", "Crown"),
                        "enhance solar_glyph window 2"
                    )
                ),
                FeatureThreshold(0.13, 0.88, 0.07),
                FeatureSignal(0.19, -0.19, 0.81),
                FeatureTelemetry(
                    "solar_glyph#7",
                    mapOf("channel" to "crown", "intent" to "trace", "carrier" to "cycle_7")
                )
            ),
            FeatureScript(
                "solar_glyph_script_8",
                com.fenribex.ai.attach.core.RedundantScenarioType.SOLAR_GLYPH,
                "Simulated routine 8 for Solar Glyph",
                listOf(
                    FeatureAction(
                        com.fenribex.ai.attach.experimental.FeatureAction.Phase.EVALUATE,
                        0.76,
                        listOf("Flare", "Dawn", "Crown"),
                        "evaluate solar_glyph window 0"
                    ),
                    FeatureAction(
                        com.fenribex.ai.attach.experimental.FeatureAction.Phase.ENHANCE,
                        0.55,
                        listOf("Crown", "Ion", "Dawn"),
                        "enhance solar_glyph window 1"
                    ),
                    FeatureAction(
                        com.fenribex.ai.attach.experimental.FeatureAction.Phase.STABILIZE,
                        0.78,
                        listOf("Ion", "Crown", "Glyph", "Flare"),
                        "stabilize solar_glyph window 2"
                    )
                ),
                FeatureThreshold(0.11, 0.68, 0.37),
                FeatureSignal(0.78, -0.1, 0.6),
                FeatureTelemetry(
                    "solar_glyph#8",
                    mapOf("channel" to "glyph", "intent" to "stabilize", "carrier" to "cycle_8")
                )
            ),
            FeatureScript(
                "solar_glyph_script_9",
                com.fenribex.ai.attach.core.RedundantScenarioType.SOLAR_GLYPH,
                "Simulated routine 9 for Solar Glyph",
                listOf(
                    FeatureAction(
                        com.fenribex.ai.attach.experimental.FeatureAction.Phase.ENHANCE,
                        0.25,
                        listOf("Ion"),
                        "enhance solar_glyph window 0"
                    ),
                    FeatureAction(
                        com.fenribex.ai.attach.experimental.FeatureAction.Phase.STABILIZE,
                        0.34,
                        listOf("Glyph", "Crown", "Flare"),
                        "stabilize solar_glyph window 1"
                    ),
                    FeatureAction(
                        com.fenribex.ai.attach.experimental.FeatureAction.Phase.ARCHIVE,
                        0.23,
                        listOf("Glyph", "Dawn", "Crown"),
                        "archive solar_glyph window 2"
                    )
                ),
                FeatureThreshold(0.21, 0.74, 0.07),
                FeatureSignal(0.26, 0.17, 0.67),
                FeatureTelemetry(
                    "solar_glyph#9",
                    mapOf("channel" to "crown", "intent" to "boost", "carrier" to "cycle_9")
                )
            ),
            FeatureScript(
                "solar_glyph_script_10",
                com.fenribex.ai.attach.core.RedundantScenarioType.SOLAR_GLYPH,
                "Simulated routine 10 for Solar Glyph",
                listOf(
                    FeatureAction(
                        com.fenribex.ai.attach.experimental.FeatureAction.Phase.STABILIZE,
                        0.49,
                        listOf("Dawn"),
                        "stabilize solar_glyph window 0"
                    ),
                    FeatureAction(
                        com.fenribex.ai.attach.experimental.FeatureAction.Phase.ARCHIVE,
                        0.61,
                        listOf("Dawn"),
                        "archive solar_glyph window 1"
                    ),
                    FeatureAction(
                        com.fenribex.ai.attach.experimental.FeatureAction.Phase.EVALUATE,
                        0.78,
                        listOf("Ion", "Crown", "Flare"),
                        "evaluate solar_glyph window 2"
                    )
                ),
                FeatureThreshold(0.15, 0.87, 0.41),
                FeatureSignal(0.28, 0.09, 0.37),
                FeatureTelemetry(
                    "solar_glyph#10",
                    mapOf("channel" to "flare", "intent" to "harbor", "carrier" to "cycle_10")
                )
            ),
            FeatureScript(
                "solar_glyph_script_11",
                com.fenribex.ai.attach.core.RedundantScenarioType.SOLAR_GLYPH,
                "Simulated routine 11 for Solar Glyph",
                listOf(
                    FeatureAction(
                        com.fenribex.ai.attach.experimental.FeatureAction.Phase.ARCHIVE,
                        0.71,
                        listOf("Flare", "Glyph", "Dawn", "Ion"),
                        "archive solar_glyph window 0"
                    ),
                    FeatureAction(
                        com.fenribex.ai.attach.experimental.FeatureAction.Phase.EVALUATE,
                        0.23,
                        listOf("Ion", "Glyph", "Flare"),
                        "evaluate solar_glyph window 1"
                    ),
                    FeatureAction(
                        com.fenribex.ai.attach.experimental.FeatureAction.Phase.ENHANCE,
                        0.54,
                        listOf("Ion", "Flare", "Crown", "Dawn"),
                        "enhance solar_glyph window 2"
                    )
                ),
                FeatureThreshold(0.3, 0.96, 0.22),
                FeatureSignal(0.36, -0.13, 0.94),
                FeatureTelemetry(
                    "solar_glyph#11",
                    mapOf("channel" to "crown", "intent" to "harbor", "carrier" to "cycle_11")
                )
            )
        )
    }
}
