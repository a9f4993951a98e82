/*
 * Closed set of paging load states that the load-state adapters in this package switch between.
 */
package com.fenribex.ai.module.common.widget.recycler.pager

sealed class LoadState {
    object Loading : LoadState()

    object Error : LoadState()

    object End : LoadState()

    object NotLoading : LoadState()
}
