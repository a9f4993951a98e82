/*
 * Holds a fixed, ordered catalogue of twelve QUANTUM_RIPPLE feature scripts, built in memory from
 * literal values rather than loaded from anywhere. Each entry pairs three phased actions with a
 * threshold triple, a signal triple and a telemetry tag, and the list is created once on first
 * read of entries and reused afterwards. The object has no other state and no methods, so readers
 * simply index or iterate the list.
 */
package com.fenribex.ai.attach.experimental.scripts

import com.fenribex.ai.attach.core.RedundantScenarioType
import com.fenribex.ai.attach.experimental.FeatureAction
import com.fenribex.ai.attach.experimental.FeatureScript
import com.fenribex.ai.attach.experimental.FeatureSignal
import com.fenribex.ai.attach.experimental.FeatureTelemetry
import com.fenribex.ai.attach.experimental.FeatureThreshold

/** Script inventory for [RedundantScenarioType.QUANTUM_RIPPLE]. */
object QuantumRippleScriptSet {
    /**
     * Kotlin's default lazy is synchronized, so concurrent first readers all receive the same list
     * instance, and later reads skip construction. Entries are positional: the script at index N
     * has id "quantum_ripple_script_N", telemetry id "quantum_ripple#N" and carrier "cycle_N".
     * Nothing here enforces unique ids, so adding or reordering entries means keeping those
     * suffixes in step by hand.
     */
    val entries: List<FeatureScript> by lazy {
        // Each script's three actions step through the cycle EVALUATE, ENHANCE, STABILIZE, ARCHIVE
        // (wrapping back to EVALUATE), with script N starting at position N mod 4. For example,
        // script 6 has 6 mod 4 = 2, so it runs STABILIZE, ARCHIVE, EVALUATE. Every action's weight
        // lies between 0.27 and 0.89, and its label names windows 0, 1 and 2 in list order. Each
        // tag list holds one to five distinct names drawn from Spin, Charge, Flux, Pulse and
        // Phase. In each threshold triple, the first value is below the second. The middle signal
        // value may be negative or exactly 0.0, as in scripts 6 and 9.
        listOf(
            FeatureScript(
                "quantum_ripple_script_0",
                RedundantScenarioType.QUANTUM_RIPPLE,
                "Simulated routine 0 for Quantum Ripple",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.68,
                        listOf("Spin"),
                        "evaluate quantum_ripple window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.77,
                        listOf("Charge", "Spin"),
                        "enhance quantum_ripple window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.45,
                        listOf("Flux", "Spin", "Pulse", "Phase"),
                        "stabilize quantum_ripple window 2"
                    )
                ),
                FeatureThreshold(
                    0.22,
                    0.6,
                    0.33
                ),
                FeatureSignal(
                    0.82,
                    -0.12,
                    0.81
                ),
                FeatureTelemetry(
                    "quantum_ripple#0",
                    mapOf("channel" to "flux", "intent" to "harbor", "carrier" to "cycle_0")
                )
            ),
            FeatureScript(
                "quantum_ripple_script_1",
                RedundantScenarioType.QUANTUM_RIPPLE,
                "Simulated routine 1 for Quantum Ripple",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.58,
                        listOf("Phase", "Spin", "Charge", "Flux"),
                        "enhance quantum_ripple window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.28,
                        listOf("Spin"),
                        "stabilize quantum_ripple window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.86,
                        listOf("Phase", "Spin", "Flux"),
                        "archive quantum_ripple window 2"
                    )
                ),
                FeatureThreshold(
                    0.34,
                    0.69,
                    0.25
                ),
                FeatureSignal(
                    0.37,
                    0.02,
                    0.92
                ),
                FeatureTelemetry(
                    "quantum_ripple#1",
                    mapOf("channel" to "phase", "intent" to "observe", "carrier" to "cycle_1")
                )
            ),
            FeatureScript(
                "quantum_ripple_script_2",
                RedundantScenarioType.QUANTUM_RIPPLE,
                "Simulated routine 2 for Quantum Ripple",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.32,
                        listOf("Flux", "Pulse", "Charge"),
                        "stabilize quantum_ripple window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.5,
                        listOf("Charge", "Phase", "Flux", "Pulse"),
                        "archive quantum_ripple window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.68,
                        listOf("Pulse", "Spin", "Phase"),
                        "evaluate quantum_ripple window 2"
                    )
                ),
                FeatureThreshold(
                    0.09,
                    0.61,
                    0.4
                ),
                FeatureSignal(
                    0.18,
                    -0.14,
                    0.77
                ),
                FeatureTelemetry(
                    "quantum_ripple#2",
                    mapOf("channel" to "phase", "intent" to "stabilize", "carrier" to "cycle_2")
                )
            ),
            FeatureScript(
                "quantum_ripple_script_3",
                RedundantScenarioType.QUANTUM_RIPPLE,
                "Simulated routine 3 for Quantum Ripple",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.29,
                        listOf("Pulse", "Charge", "Phase"),
                        "archive quantum_ripple window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.4,
                        listOf("Flux"),
                        "evaluate quantum_ripple window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.63,
                        listOf("Spin", "Phase", "Pulse", "Flux"),
                        "enhance quantum_ripple window 2"
                    )
                ),
                FeatureThreshold(
                    0.22,
                    0.98,
                    0.15
                ),
                FeatureSignal(
                    0.76,
                    -0.07,
                    0.64
                ),
                FeatureTelemetry(
                    "quantum_ripple#3",
                    mapOf("channel" to "pulse", "intent" to "harbor", "carrier" to "cycle_3")
                )
            ),
            FeatureScript(
                "quantum_ripple_script_4",
                RedundantScenarioType.QUANTUM_RIPPLE,
                "Simulated routine 4 for Quantum Ripple",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.78,
                        listOf("Charge", "Phase", "Flux"),
                        "evaluate quantum_ripple window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.57,
                        listOf("Phase"),
                        "enhance quantum_ripple window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.51,
                        listOf("Flux", "Phase"),
                        "stabilize quantum_ripple window 2"
                    )
                ),
                FeatureThreshold(
                    0.28,
                    0.91,
                    0.36
                ),
                FeatureSignal(
                    0.73,
                    0.14,
                    0.48
                ),
                FeatureTelemetry(
                    "quantum_ripple#4",
                    mapOf("channel" to "flux", "intent" to "boost", "carrier" to "cycle_4")
                )
            ),
            FeatureScript(
                "quantum_ripple_script_5",
                RedundantScenarioType.QUANTUM_RIPPLE,
                "Simulated routine 5 for Quantum Ripple",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.68,
                        listOf("Pulse", "Flux", "Phase", "Spin", "Charge"),
                        "enhance quantum_ripple window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.64,
                        listOf("Spin", "Charge", "Phase"),
                        "stabilize quantum_ripple window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.42,
                        listOf("Phase"),
                        "archive quantum_ripple window 2"
                    )
                ),
                FeatureThreshold(
                    0.33,
                    0.76,
                    0.21
                ),
                FeatureSignal(
                    0.2,
                    -0.11,
                    0.53
                ),
                FeatureTelemetry(
                    "quantum_ripple#5",
                    mapOf("channel" to "charge", "intent" to "boost", "carrier" to "cycle_5")
                )
            ),
            FeatureScript(
                "quantum_ripple_script_6",
                RedundantScenarioType.QUANTUM_RIPPLE,
                "Simulated routine 6 for Quantum Ripple",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.7,
                        listOf("Phase", "Pulse", "Spin", "Flux", "Charge"),
                        "stabilize quantum_ripple window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.37,
                        listOf("Flux", "Phase", "Spin", "Charge", "Pulse"),
                        "archive quantum_ripple window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.8,
                        listOf("Spin", "Phase", "Charge"),
                        "evaluate quantum_ripple window 2"
                    )
                ),
                FeatureThreshold(
                    0.26,
                    0.82,
                    0.09
                ),
                FeatureSignal(
                    0.84,
                    0.0,
                    0.93
                ),
                FeatureTelemetry(
                    "quantum_ripple#6",
                    mapOf("channel" to "pulse", "intent" to "boost", "carrier" to "cycle_6")
                )
            ),
            FeatureScript(
                "quantum_ripple_script_7",
                RedundantScenarioType.QUANTUM_RIPPLE,
                "Simulated routine 7 for Quantum Ripple",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.41,
                        listOf("Flux", "Spin", "Charge", "Phase"),
                        "archive quantum_ripple window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.83,
                        listOf("Phase", "Pulse", "Flux", "Spin"),
                        "evaluate quantum_ripple window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.55,
                        listOf("Spin", "Pulse", "Charge"),
                        "enhance quantum_ripple window 2"
                    )
                ),
                FeatureThreshold(
                    0.3,
                    0.75,
                    0.24
                ),
                FeatureSignal(
                    0.35,
                    -0.08,
                    0.44
                ),
                FeatureTelemetry(
                    "quantum_ripple#7",
                    mapOf("channel" to "charge", "intent" to "harbor", "carrier" to "cycle_7")
                )
            ),
            FeatureScript(
                "quantum_ripple_script_8",
                RedundantScenarioType.QUANTUM_RIPPLE,
                "Simulated routine 8 for Quantum Ripple",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.84,
                        listOf("Charge", "Pulse", "Flux", "Phase", "Spin"),
                        "evaluate quantum_ripple window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.37,
                        listOf("Flux", "Spin", "Charge"),
                        "enhance quantum_ripple window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.54,
                        listOf("Spin", "Flux", "Pulse", "Phase", "Charge"),
                        "stabilize quantum_ripple window 2"
                    )
                ),
                FeatureThreshold(
                    0.2,
                    0.57,
                    0.23
                ),
                FeatureSignal(
                    0.81,
                    -0.16,
                    0.64
                ),
                FeatureTelemetry(
                    "quantum_ripple#8",
                    mapOf("channel" to "spin", "intent" to "stabilize", "carrier" to "cycle_8")
                )
            ),
            FeatureScript(
                "quantum_ripple_script_9",
                RedundantScenarioType.QUANTUM_RIPPLE,
                "Simulated routine 9 for Quantum Ripple",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.59,
                        listOf("Spin", "Charge", "Pulse"),
                        "enhance quantum_ripple window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.57,
                        listOf("Spin", "Flux", "Charge"),
                        "stabilize quantum_ripple window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.5,
                        listOf("Flux", "Pulse", "Phase"),
                        "archive quantum_ripple window 2"
                    )
                ),
                FeatureThreshold(
                    0.11,
                    0.82,
                    0.26
                ),
                FeatureSignal(
                    0.6,
                    0.0,
                    0.56
                ),
                FeatureTelemetry(
                    "quantum_ripple#9",
                    mapOf("channel" to "flux", "intent" to "boost", "carrier" to "cycle_9")
                )
            ),
            FeatureScript(
                "quantum_ripple_script_10",
                RedundantScenarioType.QUANTUM_RIPPLE,
                "Simulated routine 10 for Quantum Ripple",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.STABILIZE,
                        0.27,
                        listOf("Spin", "Charge", "Flux", "Pulse"),
                        "stabilize quantum_ripple window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.81,
                        listOf("Charge", "Pulse"),
                        "archive quantum_ripple window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.72,
                        listOf("Pulse", "Spin"),
                        "evaluate quantum_ripple window 2"
                    )
                ),
                FeatureThreshold(
                    0.15,
                    0.79,
                    0.13
                ),
                FeatureSignal(
                    0.68,
                    -0.13,
                    0.51
                ),
                FeatureTelemetry(
                    "quantum_ripple#10",
                    mapOf("channel" to "spin", "intent" to "trace", "carrier" to "cycle_10")
                )
            ),
            FeatureScript(
                "quantum_ripple_script_11",
                RedundantScenarioType.QUANTUM_RIPPLE,
                "Simulated routine 11 for Quantum Ripple",
                listOf(
                    FeatureAction(
                        FeatureAction.Phase.ARCHIVE,
                        0.77,
                        listOf("Spin"),
                        "archive quantum_ripple window 0"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.EVALUATE,
                        0.87,
                        listOf("Spin", "Flux", "Phase", "Pulse"),
                        "evaluate quantum_ripple window 1"
                    ),
                    FeatureAction(
                        FeatureAction.Phase.ENHANCE,
                        0.89,
                        listOf("Phase", "Charge", "Flux", "Pulse", "Spin"),
                        "enhance quantum_ripple window 2"
                    )
                ),
                FeatureThreshold(
                    0.12,
                    0.65,
                    0.42
                ),
                FeatureSignal(
                    0.6,
                    0.1,
                    0.5
                ),
                FeatureTelemetry(
                    "quantum_ripple#11",
                    mapOf("channel" to "pulse", "intent" to "observe", "carrier" to "cycle_11")
                )
            )
        )
    }
}
