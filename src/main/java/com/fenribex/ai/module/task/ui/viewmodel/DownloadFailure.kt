/*
 * Emits the given exception into the collector as a failed Result.
 */
package com.fenribex.ai.module.task.ui.viewmodel

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Result<String>>.emitDownloadFailure(exception: Throwable) {
    emit(Result.failure(exception))
}
