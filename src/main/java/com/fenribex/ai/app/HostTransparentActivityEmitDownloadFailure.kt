/*
 * Wraps a throwable in a failed Result and emits it into the collector.
 */
package com.fenribex.ai.app

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Result<String>>.emitDownloadFailure(e: Throwable) = emit(Result.failure(e))
