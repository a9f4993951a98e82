/*
 * Each collected ISO code posts a new Success result to PayModel's sku LiveData, built by
 * filtering the same stored details.
 */
package com.fenribex.ai.module.member.viewmodel

import com.fenribex.ai.module.member.entity.LoadSkuResult
import com.fenribex.ai.module.member.entity.SkuDetailsData
import kotlinx.coroutines.flow.FlowCollector

/**
 * 将 loadSku 中的 ISO 码收集与过滤逻辑封装为独立类
 */
class SkuFilterCollector(
    private val model: PayModel,
    private val details: List<SkuDetailsData>
) : FlowCollector<String> {
    /**
     * Keeps details whose targetArea is null, empty or contains the code, then drops those with
     * null productsDetails; for code "USA", a detail without a targetArea stays.
     */
    override suspend fun emit(value: String) {
        model._skusLiveData.postValue(
            LoadSkuResult.Success(
                details.filter { data -> data.targetArea.isNullOrEmpty() || data.targetArea?.contains(value) == true }
                    .filter { data -> data.productsDetails != null }
            )
        )
    }
}
