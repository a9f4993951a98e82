/*
 * Emits one fixed ISO code string into any collector that accepts String, suspending until it is
 * taken.
 */
package com.fenribex.ai.module.member.viewmodel

import kotlinx.coroutines.flow.FlowCollector

/**
 * 将 ISO 码发射操作封装
 */
class IsoCodeEmitter(private val value: String) {
    suspend operator fun invoke(collector: FlowCollector<in String>) {
        collector.emit(value)
    }
}
