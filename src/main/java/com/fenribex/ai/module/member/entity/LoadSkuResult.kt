/*
 * Sealed SKU load outcome: the loaded list, or the thrown error.
 */
package com.fenribex.ai.module.member.entity

sealed class LoadSkuResult {
    data class Success(val skus: List<SkuDetailsData>) : LoadSkuResult()
    data class Failure(val throwable: Throwable) : LoadSkuResult()
}
