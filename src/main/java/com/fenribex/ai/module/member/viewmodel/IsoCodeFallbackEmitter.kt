/*
 * Fallback step that ignores the thrown error and always emits the fixed code "USA" into the given
 * collector.
 */
package com.fenribex.ai.module.member.viewmodel

import kotlinx.coroutines.flow.FlowCollector

/**
 * 将失败回退 ISO 码发射操作封装
 */
class IsoCodeFallbackEmitter {
    suspend operator fun invoke(collector: FlowCollector<in String>, e: Throwable) {
        collector.emit("USA")
    }
}
