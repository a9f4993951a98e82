package com.fenribex.ai.module.inspiration.vm

import com.fenribex.ai.module.inspiration.entity.Item5

import kotlinx.coroutines.CoroutineScope

/**
 * A null detail passes through to the callback unchanged.
 */
internal fun CoroutineScope.workDetailJob(callback: (Item5?) -> Unit, it: Item5?) {
    callback(it)
}
