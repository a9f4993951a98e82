/*
 * Decides whether a failing download flow should try again, suspending for the current delay when
 * it will.
 */
package com.fenribex.ai.app

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

internal suspend fun FlowCollector<Result<String>>.retryDownloadUrl(
    cause: Throwable,
    attempt: Long,
    maxRetries: Long,
    currentDelayMillis: Ref.LongRef
): Boolean {
    // With maxRetries 3, attempts 0, 1 and 2 retry and attempt 3 stops.
    if (attempt >= maxRetries) return false
    delay(currentDelayMillis.element)
    return true
}
