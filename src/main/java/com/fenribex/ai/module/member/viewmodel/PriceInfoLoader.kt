/*
 * Loads price info for the given details: getPriceInfo with refreshCache when DISABLED_FLAG is
 * false, otherwise getGooglePriceInfo, which ignores refreshCache; the result is returned untyped.
 */
package com.fenribex.ai.module.member.viewmodel

import com.fenribex.ai.module.member.MemberConstants
import com.fenribex.ai.module.member.entity.SkuDetailsData

/**
 * 将价格信息加载逻辑封装为独立类
 */
class PriceInfoLoader(
    private val model: PayModel,
    private val details: List<SkuDetailsData>,
    private val refreshCache: Boolean
) {
    suspend operator fun invoke(): Any? = if (!MemberConstants.DISABLED_FLAG) model.getPriceInfo(details, refreshCache) else model.getGooglePriceInfo(details)
}
