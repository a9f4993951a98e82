/*
 * Decides whether a failed download may retry: it returns false once attempt reaches maxRetries,
 * and otherwise waits the current delay and returns true.
 */
package com.fenribex.ai.module.task.ui.viewmodel

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Result<String>>.shouldRetryDownload(
    cause: Throwable,
    attempt: Long,
    maxRetries: Long,
    currentDelayMillis: Ref.LongRef
): Boolean {
    if (attempt >= maxRetries) return false
    delay(currentDelayMillis.element)
    return true
}
