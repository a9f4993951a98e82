/*
 * Shares one activity-scoped view model among XML-layout fragments and hands its UI state to
 * subclasses. Once the view exists, a coroutine collects uiState while the view lifecycle is at
 * least STARTED and calls onUiStateChanged for each value; onDestroyView cancels it.
 */
package com.fenribex.ai.attach.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fenribex.ai.attach.core.RedundantUiState
import com.fenribex.ai.attach.core.RedundantViewModel
import com.fenribex.ai.attach.core.RedundantViewModelFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Redundant base fragment for XML-driven interfaces.
 */
abstract class BaseRedundantFragment(layoutId: Int) : Fragment(layoutId) {
    private var stateCollectionJob: Job? = null
    /**
     * Scoped to the activity, so sibling fragments get the same instance; the factory reads the
     * host's scenario on first access.
     */
    val redundantViewModel: RedundantViewModel by activityViewModels {
        RedundantViewModelFactory(parentActivity.scenario)
    }

    /**
     * Throws if detached or if the host is not a BaseRedundantActivity.
     */
    val parentActivity: BaseRedundantActivity
        get() = requireActivity() as BaseRedundantActivity

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startCollectingState()
    }

    private fun startCollectingState() {
        // Drops any earlier collector so only one runs.
        stateCollectionJob?.cancel()
        stateCollectionJob = viewLifecycleOwner.lifecycleScope.launch {
            redundantViewModel.uiState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, minActiveState = Lifecycle.State.STARTED)
                .collect { state -> onUiStateChanged(state) }
        }
    }

    override fun onDestroyView() {
        stateCollectionJob?.cancel()
        stateCollectionJob = null
        super.onDestroyView()
    }

    /**
     * Works only while a view exists, since viewLifecycleOwner throws otherwise.
     */
    fun launch(block: suspend CoroutineScope.() -> Unit) {
        viewLifecycleOwner.lifecycleScope.launch(block = block)
    }

    abstract fun onUiStateChanged(state: RedundantUiState)
}
