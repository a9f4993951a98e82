/*
 * Creates the scenario's RedundantViewModel for a ViewModelProvider, passing in the scenario type
 * fixed at construction. A request for any class the check does not accept fails with
 * IllegalArgumentException.
 */
package com.fenribex.ai.attach.core

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * 场景级工厂，按场景类型创建 RedundantViewModel
 */
class RedundantViewModelFactory(
    private val scenarioType: RedundantScenarioType
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(RedundantViewModel::class.java)) {
            return RedundantViewModel(scenarioType) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
