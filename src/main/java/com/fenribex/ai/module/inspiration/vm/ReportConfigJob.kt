/*
 * Passes the given ReportConfig straight to the callback without changing it.
 */
package com.fenribex.ai.module.inspiration.vm

import com.fenribex.ai.module.common.entity.ReportConfig

import kotlinx.coroutines.CoroutineScope

internal fun CoroutineScope.reportConfigJob(callback: (ReportConfig) -> Unit, it: ReportConfig) {
    callback(it)
}
