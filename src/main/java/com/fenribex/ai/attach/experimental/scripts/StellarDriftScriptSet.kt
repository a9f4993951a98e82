/*
 * Builds a fixed, read-only table of twelve FeatureScript values, all tagged with
 * RedundantScenarioType.STELLAR_DRIFT, and exposes it through one lazily built list. Nothing is
 * computed. Each script is put together from literal ids, a description, three FeatureAction
 * steps, a FeatureThreshold, a FeatureSignal and a FeatureTelemetry record, all passed by
 * position. The scripts share no mutable state and need no setup call: the list is created the
 * first time entries is read, and later reads get that same instance. Entries follow one numbering
 * scheme, so the N in each id, telemetry key and carrier value matches the entry's position in the
 * list.
 */
package com.fenribex.ai.attach.experimental.scripts

import com.fenribex.ai.attach.core.RedundantScenarioType
import com.fenribex.ai.attach.experimental.FeatureAction
import com.fenribex.ai.attach.experimental.FeatureScript
import com.fenribex.ai.attach.experimental.FeatureSignal
import com.fenribex.ai.attach.experimental.FeatureTelemetry
import com.fenribex.ai.attach.experimental.FeatureThreshold

/**
 * A Kotlin object, so the process has a single instance with no constructor parameters, and
 * callers reach the table as StellarDriftScriptSet.entries. The object holds no other state, so
 * reading entries is the only way its data leaves it. To add a script, append another
 * FeatureScript to the list below. To keep the numbering scheme, the new one would be
 * stellar_drift_script_12 with telemetry key stellar_drift#12 and carrier cycle_12, because each
 * of the twelve existing entries uses its list index in all three places.
 */
object StellarDriftScriptSet {
    /**
     * Uses the standard lazy delegate in its default synchronized mode. The block runs once, on
     * the first read, even when several threads read at the same time, and every later read
     * returns the cached list without rebuilding it. All callers therefore share one List. Since
     * listOf gives a read-only List, they cannot add or remove scripts through it. If any
     * constructor inside the block throws, no value is stored, the exception reaches the reader,
     * and the next read runs the whole block again. Because construction is deferred, loading the
     * object builds nothing until entries is used.
     */
    val entries: List<FeatureScript> by lazy {
        // Read once into a local so all twelve scripts receive the same scenario type from one
        // place. Changing this line retags every entry, since none of them passes a different
        // type. It is the second positional argument of each FeatureScript, after the id string
        // and before the description.
        val type = RedundantScenarioType.STELLAR_DRIFT
        // Each entry has exactly three actions, and their phases rotate with period four. Entry N
        // starts at position N mod 4 in the order EVALUATE, ENHANCE, STABILIZE, ARCHIVE and takes
        // the next two, wrapping round. For example, entry 6 gives 6 mod 4 = 2, so its phases are
        // STABILIZE, ARCHIVE, EVALUATE. Each action's text is its phase in lower case followed by
        // "stellar_drift window k", with k being 0, 1 or 2 by position. Tag lists hold one to five
        // distinct names from Ray, Trace, Comet, Orbit and Drift, in no fixed order. In every
        // FeatureThreshold the first and third numbers are below the second. In FeatureSignal only
        // the middle value is ever negative, and it ranges from -0.19 to 0.20.
        listOf(
            FeatureScript(
                "stellar_drift_script_0",
                type,
                "Simulated routine 0 for Stellar Drift",
                listOf(
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.340, listOf("Ray", "Trace"), "evaluate stellar_drift window 0"),
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.540, listOf("Comet", "Ray"), "enhance stellar_drift window 1"),
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.540, listOf("Comet", "Orbit", "Trace", "Drift"), "stabilize stellar_drift window 2")
                ),
                FeatureThreshold(0.140, 0.910, 0.210),
                FeatureSignal(0.870, -0.140, 0.900),
                FeatureTelemetry(
                    "stellar_drift#0",
                    mapOf("channel" to "trace", "intent" to "harbor", "carrier" to "cycle_0")
                )
            ),
            FeatureScript(
                "stellar_drift_script_1",
                type,
                "Simulated routine 1 for Stellar Drift",
                listOf(
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.540, listOf("Ray", "Comet"), "enhance stellar_drift window 0"),
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.250, listOf("Orbit"), "stabilize stellar_drift window 1"),
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.840, listOf("Comet", "Drift", "Ray", "Orbit", "Trace"), "archive stellar_drift window 2")
                ),
                FeatureThreshold(0.180, 0.850, 0.300),
                FeatureSignal(0.500, -0.190, 0.590),
                FeatureTelemetry(
                    "stellar_drift#1",
                    mapOf("channel" to "drift", "intent" to "trace", "carrier" to "cycle_1")
                )
            ),
            FeatureScript(
                "stellar_drift_script_2",
                type,
                "Simulated routine 2 for Stellar Drift",
                listOf(
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.410, listOf("Orbit", "Ray"), "stabilize stellar_drift window 0"),
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.430, listOf("Comet"), "archive stellar_drift window 1"),
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.440, listOf("Ray", "Drift"), "evaluate stellar_drift window 2")
                ),
                FeatureThreshold(0.080, 0.650, 0.060),
                FeatureSignal(0.690, 0.060, 0.830),
                FeatureTelemetry(
                    "stellar_drift#2",
                    mapOf("channel" to "orbit", "intent" to "harbor", "carrier" to "cycle_2")
                )
            ),
            FeatureScript(
                "stellar_drift_script_3",
                type,
                "Simulated routine 3 for Stellar Drift",
                listOf(
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.600, listOf("Ray"), "archive stellar_drift window 0"),
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.480, listOf("Comet", "Trace", "Ray", "Orbit"), "evaluate stellar_drift window 1"),
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.460, listOf("Comet", "Trace", "Drift", "Orbit"), "enhance stellar_drift window 2")
                ),
                FeatureThreshold(0.190, 0.700, 0.280),
                FeatureSignal(0.810, -0.150, 0.740),
                FeatureTelemetry(
                    "stellar_drift#3",
                    mapOf("channel" to "ray", "intent" to "trace", "carrier" to "cycle_3")
                )
            ),
            FeatureScript(
                "stellar_drift_script_4",
                type,
                "Simulated routine 4 for Stellar Drift",
                listOf(
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.640, listOf("Comet", "Drift", "Trace", "Ray"), "evaluate stellar_drift window 0"),
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.840, listOf("Ray", "Comet", "Orbit"), "enhance stellar_drift window 1"),
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.240, listOf("Drift", "Orbit", "Trace", "Ray"), "stabilize stellar_drift window 2")
                ),
                FeatureThreshold(0.230, 0.910, 0.370),
                FeatureSignal(0.810, 0.200, 0.940),
                FeatureTelemetry(
                    "stellar_drift#4",
                    mapOf("channel" to "trace", "intent" to "harbor", "carrier" to "cycle_4")
                )
            ),
            FeatureScript(
                "stellar_drift_script_5",
                type,
                "Simulated routine 5 for Stellar Drift",
                listOf(
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.670, listOf("Trace", "Comet", "Drift"), "enhance stellar_drift window 0"),
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.560, listOf("Orbit"), "stabilize stellar_drift window 1"),
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.870, listOf("Comet", "Trace"), "archive stellar_drift window 2")
                ),
                FeatureThreshold(0.300, 0.750, 0.440),
                FeatureSignal(0.810, 0.070, 0.770),
                FeatureTelemetry(
                    "stellar_drift#5",
                    mapOf("channel" to "orbit", "intent" to "observe", "carrier" to "cycle_5")
                )
            ),
            FeatureScript(
                "stellar_drift_script_6",
                type,
                "Simulated routine 6 for Stellar Drift",
                listOf(
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.230, listOf("Drift", "Orbit", "Comet"), "stabilize stellar_drift window 0"),
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.540, listOf("Ray", "Orbit", "Trace", "Comet"), "archive stellar_drift window 1"),
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.810, listOf("Comet", "Orbit", "Ray"), "evaluate stellar_drift window 2")
                ),
                FeatureThreshold(0.320, 0.570, 0.330),
                FeatureSignal(0.880, 0.100, 0.830),
                FeatureTelemetry(
                    "stellar_drift#6",
                    mapOf("channel" to "orbit", "intent" to "stabilize", "carrier" to "cycle_6")
                )
            ),
            FeatureScript(
                "stellar_drift_script_7",
                type,
                "Simulated routine 7 for Stellar Drift",
                listOf(
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.360, listOf("Trace", "Orbit"), "archive stellar_drift window 0"),
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.370, listOf("Comet"), "evaluate stellar_drift window 1"),
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.460, listOf("Comet", "Trace", "Orbit", "Drift"), "enhance stellar_drift window 2")
                ),
                FeatureThreshold(0.320, 0.900, 0.300),
                FeatureSignal(0.670, -0.030, 0.370),
                FeatureTelemetry(
                    "stellar_drift#7",
                    mapOf("channel" to "comet", "intent" to "stabilize", "carrier" to "cycle_7")
                )
            ),
            FeatureScript(
                "stellar_drift_script_8",
                type,
                "Simulated routine 8 for Stellar Drift",
                listOf(
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.620, listOf("Drift", "Comet", "Orbit", "Trace"), "evaluate stellar_drift window 0"),
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.640, listOf("Comet", "Drift"), "enhance stellar_drift window 1"),
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.510, listOf("Comet", "Ray", "Drift"), "stabilize stellar_drift window 2")
                ),
                FeatureThreshold(0.350, 0.960, 0.110),
                FeatureSignal(0.410, -0.070, 0.340),
                FeatureTelemetry(
                    "stellar_drift#8",
                    mapOf("channel" to "comet", "intent" to "stabilize", "carrier" to "cycle_8")
                )
            ),
            FeatureScript(
                "stellar_drift_script_9",
                type,
                "Simulated routine 9 for Stellar Drift",
                listOf(
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.330, listOf("Ray", "Orbit"), "enhance stellar_drift window 0"),
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.820, listOf("Comet", "Drift", "Orbit", "Trace"), "stabilize stellar_drift window 1"),
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.400, listOf("Ray"), "archive stellar_drift window 2")
                ),
                FeatureThreshold(0.150, 0.810, 0.100),
                FeatureSignal(0.510, 0.090, 0.550),
                FeatureTelemetry(
                    "stellar_drift#9",
                    mapOf("channel" to "orbit", "intent" to "boost", "carrier" to "cycle_9")
                )
            ),
            FeatureScript(
                "stellar_drift_script_10",
                type,
                "Simulated routine 10 for Stellar Drift",
                listOf(
                    FeatureAction(FeatureAction.Phase.STABILIZE, 0.470, listOf("Orbit", "Ray", "Comet", "Drift", "Trace"), "stabilize stellar_drift window 0"),
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.800, listOf("Orbit", "Ray", "Comet"), "archive stellar_drift window 1"),
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.300, listOf("Orbit", "Drift", "Ray", "Trace", "Comet"), "evaluate stellar_drift window 2")
                ),
                FeatureThreshold(0.300, 0.620, 0.190),
                FeatureSignal(0.220, 0.030, 0.540),
                FeatureTelemetry(
                    "stellar_drift#10",
                    mapOf("channel" to "comet", "intent" to "harbor", "carrier" to "cycle_10")
                )
            ),
            FeatureScript(
                "stellar_drift_script_11",
                type,
                "Simulated routine 11 for Stellar Drift",
                listOf(
                    FeatureAction(FeatureAction.Phase.ARCHIVE, 0.300, listOf("Orbit", "Drift", "Trace"), "archive stellar_drift window 0"),
                    FeatureAction(FeatureAction.Phase.EVALUATE, 0.630, listOf("Orbit", "Comet", "Ray", "Trace", "Drift"), "evaluate stellar_drift window 1"),
                    FeatureAction(FeatureAction.Phase.ENHANCE, 0.470, listOf("Ray", "Orbit", "Trace"), "enhance stellar_drift window 2")
                ),
                FeatureThreshold(0.110, 0.840, 0.230),
                FeatureSignal(0.620, -0.080, 0.850),
                FeatureTelemetry(
                    "stellar_drift#11",
                    mapOf("channel" to "ray", "intent" to "observe", "carrier" to "cycle_11")
                )
            )
        )
    }
}
