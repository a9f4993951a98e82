/*
 * Fetches VipBuyInfo through the optional UpgradeProxy, passing refreshCache along; a null proxy
 * returns null without any call.
 */
package com.fenribex.ai.module.member.viewmodel

import com.fenribex.ai.module.member.entity.VipBuyInfo
import com.fenribex.ai.module.member.upgrade.UpgradeProxy

/**
 * 将 VipBuyInfo 加载逻辑封装为独立类
 */
class VipBuyInfoLoader(
    private val proxy: UpgradeProxy?,
    private val refreshCache: Boolean
) {
    suspend operator fun invoke(): VipBuyInfo? = proxy?.getVipBuyInfo(refreshCache)
}
