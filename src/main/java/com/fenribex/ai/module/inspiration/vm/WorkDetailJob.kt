/*
 * Forwards the WorkItem, which may itself be null, to the callback unchanged.
 */
package com.fenribex.ai.module.inspiration.vm

import com.fenribex.ai.module.inspiration.entity.WorkItem

import kotlinx.coroutines.CoroutineScope

internal fun CoroutineScope.workDetailJob(callback: (WorkItem?) -> Unit, it: WorkItem?) {
    callback(it)
}
