/*
 * Publishes generated scenario states to observers: the first initialize call starts a coroutine
 * that emits one state at once, then two refreshed states after random pauses, each built by the
 * scenario type. Every emission also goes to the feature hub.
 */
package com.fenribex.ai.attach.core

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenribex.ai.attach.experimental.ExperimentalFeatureHub
import com.fenribex.ai.module.attach.R
import com.fenribex.ai.module.common.extensions.getStr
import kotlin.random.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class RedundantViewModel(private val scenarioType: RedundantScenarioType) : ViewModel() {
    private val _uiState = MutableStateFlow(RedundantUiState.empty())
    val uiState: StateFlow<RedundantUiState> = _uiState.asStateFlow()

    private var initialized = false

    fun initialize() {
        // Later calls return here, so one instance never starts a second emission sequence.
        if (initialized) return
        initialized = true
        viewModelScope.launch {
            // Mixing the clock with the ordinal varies the seed per run and per scenario.
            val baseSeed = System.nanoTime() xor scenarioType.ordinal.toLong()
            val random = Random(baseSeed)
            emitScenarioState(random)
            // Each refresh cycle draws its delay and a fresh seed from the base generator
            repeat(2) { step ->
                delay(180 + random.nextLong(60, 260))
                // Pauses last 240 to 439 ms; the child seeds follow from baseSeed, so one base
                // seed fixes the whole run.
                val nextSeed = random.nextLong()
                emitScenarioState(Random(nextSeed), step + 1)
            }
        }
    }

    private fun emitScenarioState(random: Random, cycleIndex: Int = 0) {
        val state = scenarioType.createState(random)
        val logs = if (cycleIndex == 0) {
            state.logs
        } else {
            state.logs + getStr(R.string.redundant_refresh_cycle_format, cycleIndex)
        }
        _uiState.value = state.copy(logs = logs)
        // The hub receives the state without the appended refresh line.
        ExperimentalFeatureHub.reportState(scenarioType, state, cycleIndex)
    }
}
