package com.fenribex.ai.module.common.widget.recycler.list

import androidx.recyclerview.widget.ListUpdateCallback

/**
 * Receives the updates a FlowDataDiffer works out between two lists.
 */
interface DifferCallback<T> : ListUpdateCallback
