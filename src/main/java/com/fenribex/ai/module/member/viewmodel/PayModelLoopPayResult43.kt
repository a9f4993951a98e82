/*
 * Emits QueryFail, the result sent once SKU polling stops retrying.
 */
package com.fenribex.ai.module.member.viewmodel

import com.fenribex.ai.module.member.entity.PayResult
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<PayResult>.emitLoopQueryFail() {
    emit(PayResult.QueryFail)
}
