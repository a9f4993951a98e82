/*
 * Builds a fixed catalogue of twelve FeatureScript records for the ZENITH_FLUX scenario type,
 * indexed 0 to 11. Each record pairs an id and description with three FeatureAction steps, a
 * FeatureThreshold triple, a FeatureSignal triple and a FeatureTelemetry tag. The catalogue holds
 * no logic or mutable state; callers read it through the single entries property, which builds the
 * list on first access. The index appears in each script's id, in its telemetry id and in its
 * carrier value, so those strings and the list position always agree.
 */
package com.fenribex.ai.attach.experimental.scripts

import com.fenribex.ai.attach.core.RedundantScenarioType
import com.fenribex.ai.attach.experimental.FeatureAction
import com.fenribex.ai.attach.experimental.FeatureScript
import com.fenribex.ai.attach.experimental.FeatureSignal
import com.fenribex.ai.attach.experimental.FeatureTelemetry
import com.fenribex.ai.attach.experimental.FeatureThreshold

/**
 * The singleton is internal, so only code in the same module can read the catalogue. It has no
 * members other than entries and keeps no state beyond the cached list. Nothing here enforces
 * uniqueness of ids, ranges of the numeric arguments or consistency between scripts. Those rules
 * hold only because the literal values below were written to follow them, so any edit must keep
 * them by hand.
 */
internal object ZenithFluxScriptSet {

    /**
     * The Kotlin lazy delegate runs this block once, on first read, and by default does so under a
     * lock. Concurrent first readers therefore share one list, and every later read returns that
     * same instance. The list is read-only through its List type. Every script has exactly three
     * actions, labelled "window 0" to "window 2" in order. Each action's first number lies between
     * 0.22 and 0.89, and its name list holds one to five distinct entries drawn from Spire, Crown,
     * Orbit, Zenith and Flux.
     */
    val entries: List<FeatureScript> by lazy {
        // Binding the scenario type once means all twelve scripts carry the same value, and
        // changing this line retags every one of them. Each telemetry map uses the same three
        // keys, channel, intent and carrier, and only their values differ between scripts. In
        // every script, the first FeatureThreshold value is below the second, for example 0.08
        // against 0.96 in script 6. Across the twelve signals, the middle value stays between
        // -0.15 and 0.14 and is the only one that goes negative.
        val type = RedundantScenarioType.ZENITH_FLUX
        // Phases rotate through the cycle EVALUATE, ENHANCE, STABILIZE, ARCHIVE. Script i starts
        // at position i mod 4 of that cycle, takes three consecutive phases and wraps around, so
        // the fourth phase is skipped. For example, script 6 gives 6 mod 4 = 2, so it runs
        // STABILIZE, ARCHIVE, EVALUATE, and script 11 gives 3, so it runs ARCHIVE, EVALUATE,
        // ENHANCE. A new script appended here should use index 12, the ids "zenith_flux_script_12"
        // and "zenith_flux#12" and carrier "cycle_12", and start at EVALUATE to keep the rotation.
        listOf(
            FeatureScript(
                "zenith_flux_script_0",
                type,
                "Simulated routine 0 for Zenith Flux",
                listOf(
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.68, listOf("Spire", "Crown", "Orbit"), "evaluate zenith_flux window 0"),
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.55, listOf("Zenith", "Crown", "Spire", "Orbit"), "enhance zenith_flux window 1"),
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.57, listOf("Spire"), "stabilize zenith_flux window 2")
                ),
                FeatureThreshold(0.34, 0.9, 0.4),
                FeatureSignal(0.65, -0.04, 0.93),
                FeatureTelemetry(
                    "zenith_flux#0",
                    mapOf("channel" to "orbit", "intent" to "harbor", "carrier" to "cycle_0")
                )
            ),
            FeatureScript(
                "zenith_flux_script_1",
                type,
                "Simulated routine 1 for Zenith Flux",
                listOf(
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.35, listOf("Crown", "Orbit", "Flux"), "enhance zenith_flux window 0"),
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.56, listOf("Orbit", "Zenith", "Crown", "Spire"), "stabilize zenith_flux window 1"),
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.76, listOf("Flux", "Crown", "Spire"), "archive zenith_flux window 2")
                ),
                FeatureThreshold(0.2, 0.71, 0.1),
                FeatureSignal(0.74, -0.12, 0.38),
                FeatureTelemetry(
                    "zenith_flux#1",
                    mapOf("channel" to "orbit", "intent" to "harbor", "carrier" to "cycle_1")
                )
            ),
            FeatureScript(
                "zenith_flux_script_2",
                type,
                "Simulated routine 2 for Zenith Flux",
                listOf(
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.68, listOf("Crown", "Spire"), "stabilize zenith_flux window 0"),
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.88, listOf("Flux"), "archive zenith_flux window 1"),
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.89, listOf("Zenith", "Orbit"), "evaluate zenith_flux window 2")
                ),
                FeatureThreshold(0.25, 0.83, 0.39),
                FeatureSignal(0.39, 0.14, 0.51),
                FeatureTelemetry(
                    "zenith_flux#2",
                    mapOf("channel" to "flux", "intent" to "boost", "carrier" to "cycle_2")
                )
            ),
            FeatureScript(
                "zenith_flux_script_3",
                type,
                "Simulated routine 3 for Zenith Flux",
                listOf(
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.73, listOf("Orbit"), "archive zenith_flux window 0"),
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.6, listOf("Spire", "Orbit"), "evaluate zenith_flux window 1"),
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.63, listOf("Spire", "Zenith", "Crown"), "enhance zenith_flux window 2")
                ),
                FeatureThreshold(0.12, 0.97, 0.15),
                FeatureSignal(0.56, 0.09, 0.84),
                FeatureTelemetry(
                    "zenith_flux#3",
                    mapOf("channel" to "zenith", "intent" to "trace", "carrier" to "cycle_3")
                )
            ),
            FeatureScript(
                "zenith_flux_script_4",
                type,
                "Simulated routine 4 for Zenith Flux",
                listOf(
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.86, listOf("Spire", "Orbit"), "evaluate zenith_flux window 0"),
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.52, listOf("Flux", "Crown", "Zenith"), "enhance zenith_flux window 1"),
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.36, listOf("Crown", "Flux"), "stabilize zenith_flux window 2")
                ),
                FeatureThreshold(0.11, 0.81, 0.13),
                FeatureSignal(0.57, 0.01, 0.65),
                FeatureTelemetry(
                    "zenith_flux#4",
                    mapOf("channel" to "zenith", "intent" to "stabilize", "carrier" to "cycle_4")
                )
            ),
            FeatureScript(
                "zenith_flux_script_5",
                type,
                "Simulated routine 5 for Zenith Flux",
                listOf(
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.39, listOf("Zenith", "Spire", "Orbit"), "enhance zenith_flux window 0"),
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.49, listOf("Orbit"), "stabilize zenith_flux window 1"),
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.73, listOf("Flux"), "archive zenith_flux window 2")
                ),
                FeatureThreshold(0.08, 0.59, 0.38),
                FeatureSignal(0.88, -0.03, 0.34),
                FeatureTelemetry(
                    "zenith_flux#5",
                    mapOf("channel" to "spire", "intent" to "observe", "carrier" to "cycle_5")
                )
            ),
            FeatureScript(
                "zenith_flux_script_6",
                type,
                "Simulated routine 6 for Zenith Flux",
                listOf(
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.63, listOf("Zenith", "Orbit", "Crown", "Spire"), "stabilize zenith_flux window 0"),
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.8, listOf("Crown"), "archive zenith_flux window 1"),
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.89, listOf("Spire", "Flux", "Crown", "Zenith", "Orbit"), "evaluate zenith_flux window 2")
                ),
                FeatureThreshold(0.08, 0.96, 0.43),
                FeatureSignal(0.68, -0.15, 0.63),
                FeatureTelemetry(
                    "zenith_flux#6",
                    mapOf("channel" to "crown", "intent" to "observe", "carrier" to "cycle_6")
                )
            ),
            FeatureScript(
                "zenith_flux_script_7",
                type,
                "Simulated routine 7 for Zenith Flux",
                listOf(
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.56, listOf("Crown", "Flux", "Orbit", "Zenith", "Spire"), "archive zenith_flux window 0"),
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.44, listOf("Flux", "Spire", "Crown", "Zenith"), "evaluate zenith_flux window 1"),
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.59, listOf("Flux"), "enhance zenith_flux window 2")
                ),
                FeatureThreshold(0.09, 0.72, 0.34),
                FeatureSignal(0.35, 0.01, 0.31),
                FeatureTelemetry(
                    "zenith_flux#7",
                    mapOf("channel" to "flux", "intent" to "trace", "carrier" to "cycle_7")
                )
            ),
            FeatureScript(
                "zenith_flux_script_8",
                type,
                "Simulated routine 8 for Zenith Flux",
                listOf(
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.83, listOf("Zenith"), "evaluate zenith_flux window 0"),
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.82, listOf("Crown"), "enhance zenith_flux window 1"),
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.32, listOf("Spire", "Orbit", "Flux"), "stabilize zenith_flux window 2")
                ),
                FeatureThreshold(0.13, 0.7, 0.28),
                FeatureSignal(0.72, 0.14, 0.43),
                FeatureTelemetry(
                    "zenith_flux#8",
                    mapOf("channel" to "spire", "intent" to "stabilize", "carrier" to "cycle_8")
                )
            ),
            FeatureScript(
                "zenith_flux_script_9",
                type,
                "Simulated routine 9 for Zenith Flux",
                listOf(
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.81, listOf("Flux"), "enhance zenith_flux window 0"),
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.86, listOf("Orbit", "Crown"), "stabilize zenith_flux window 1"),
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.36, listOf("Orbit", "Zenith"), "archive zenith_flux window 2")
                ),
                FeatureThreshold(0.31, 0.83, 0.3),
                FeatureSignal(0.54, 0.1, 0.89),
                FeatureTelemetry(
                    "zenith_flux#9",
                    mapOf("channel" to "flux", "intent" to "trace", "carrier" to "cycle_9")
                )
            ),
            FeatureScript(
                "zenith_flux_script_10",
                type,
                "Simulated routine 10 for Zenith Flux",
                listOf(
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.22, listOf("Spire"), "stabilize zenith_flux window 0"),
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.38, listOf("Spire", "Flux", "Zenith", "Crown"), "archive zenith_flux window 1"),
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.68, listOf("Crown", "Zenith", "Flux", "Orbit", "Spire"), "evaluate zenith_flux window 2")
                ),
                FeatureThreshold(0.35, 0.81, 0.22),
                FeatureSignal(0.33, -0.01, 0.55),
                FeatureTelemetry(
                    "zenith_flux#10",
                    mapOf("channel" to "crown", "intent" to "stabilize", "carrier" to "cycle_10")
                )
            ),
            FeatureScript(
                "zenith_flux_script_11",
                type,
                "Simulated routine 11 for Zenith Flux",
                listOf(
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.73, listOf("Crown", "Spire"), "archive zenith_flux window 0"),
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.35, listOf("Crown", "Orbit", "Zenith", "Spire", "Flux"), "evaluate zenith_flux window 1"),
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.48, listOf("Orbit"), "enhance zenith_flux window 2")
                ),
                FeatureThreshold(0.26, 0.72, 0.2),
                FeatureSignal(0.83, 0.0, 0.8),
                FeatureTelemetry(
                    "zenith_flux#11",
                    mapOf("channel" to "crown", "intent" to "observe", "carrier" to "cycle_11")
                )
            )
        )
    }
}
