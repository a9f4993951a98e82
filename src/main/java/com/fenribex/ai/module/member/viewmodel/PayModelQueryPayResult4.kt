/*
 * Emits a single QueryFail result into the receiving flow collector.
 */
package com.fenribex.ai.module.member.viewmodel

import com.fenribex.ai.module.member.entity.PayResult
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<PayResult>.emitQueryFail() {
    emit(PayResult.QueryFail)
}
