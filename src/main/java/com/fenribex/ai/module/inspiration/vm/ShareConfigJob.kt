/*
 * Hands only the url field of the given GetShare to the callback.
 */
package com.fenribex.ai.module.inspiration.vm

import com.fenribex.ai.module.inspiration.entity.GetShare

import kotlinx.coroutines.CoroutineScope

internal fun CoroutineScope.shareConfigJob(callback: (String) -> Unit, it: GetShare) {
    callback(it.url)
}
