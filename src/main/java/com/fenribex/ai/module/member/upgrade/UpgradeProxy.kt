/*
 * Declares the suspend operations that load user and purchase info, each with a refreshCache flag
 * that defaults to false, and merges them into SKU details. combineVipInfo returns the combined
 * SKU list as a Flow.
 */
package com.fenribex.ai.module.member.upgrade

import com.fenribex.ai.module.common.entity.account.UserInfo
import com.fenribex.ai.module.member.entity.SkuDetailsData
import com.fenribex.ai.module.member.entity.VipBuyInfo
import kotlinx.coroutines.flow.Flow

interface UpgradeProxy {
    suspend fun getUserVipInfo(refreshCache: Boolean = false): UserInfo?
    suspend fun getVipBuyInfo(refreshCache: Boolean = false): VipBuyInfo?
    suspend fun combineUserVipInfo(
        vipLevel: String,
        skuDetails: List<SkuDetailsData>?,
        vipBuyInfo: VipBuyInfo?,
        userVipInfo: UserInfo?
    )
    fun combineVipInfo(
        vipLevel: String,
        skuDetails: List<SkuDetailsData>?
    ): Flow<List<SkuDetailsData>?>
}
