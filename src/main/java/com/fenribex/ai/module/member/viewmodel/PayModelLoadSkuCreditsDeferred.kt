/*
 * Runs querySku on the raw SKUs when DISABLED_FLAG is set, otherwise queryCredits; returns Any?
 * for the caller to cast.
 */
package com.fenribex.ai.module.member.viewmodel

import com.fenribex.ai.module.common.entity.SkuData
import com.fenribex.ai.module.member.MemberConstants

/**
 * 根据 MemberConstants.DISABLED_FLAG 的值，选择不同的 PayModel 操作
 */
internal suspend fun PayModel.loadCreditsDeferred(
    previewVipDiscount: String?,
    skus: List<SkuData>?
): Any? {
    return if (MemberConstants.DISABLED_FLAG) {
        querySku(skus)
    } else {
        queryCredits(previewVipDiscount)
    }
}
