/*
 * Handles a failed sku load by printing the error and posting a Failure result to one of
 * PayModel's two LiveData streams; null and cancellation post nothing.
 */
package com.fenribex.ai.module.member.viewmodel

import com.fenribex.ai.module.member.entity.LoadSkuResult
import java.util.concurrent.CancellationException

/**
 * 将 loadSku 的异常处理逻辑封装为独立类
 */
class LoadSkuExceptionHandler(
    private val showingDiscount: Boolean,
    private val previewVipDiscount: String?,
    private val model: PayModel
) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        throwable?.let { ex -> if (ex !is CancellationException) {
            ex.printStackTrace()
            // If showingDiscount is true, the failure goes to the sku stream; otherwise a
            // non-empty previewVipDiscount sends it to the discount stream, and anything else
            // falls back to the sku stream.
            if (showingDiscount) {
                model._skusLiveData.postValue(LoadSkuResult.Failure(ex))
            } else if (!previewVipDiscount.isNullOrEmpty()) {
                model._discountSkusLiveData.postValue(LoadSkuResult.Failure(ex))
            } else {
                model._skusLiveData.postValue(LoadSkuResult.Failure(ex))
            }
        } }
    }
}
