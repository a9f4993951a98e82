/*
 * Fetches the user's VIP info through the optional UpgradeProxy, passing refreshCache along; a
 * null proxy returns null without a call.
 */
package com.fenribex.ai.module.member.viewmodel

import com.fenribex.ai.module.common.entity.account.UserInfo
import com.fenribex.ai.module.member.upgrade.UpgradeProxy

/**
 * 将用户 VIP 信息加载逻辑封装为独立类
 */
class UserVipInfoLoader(
    private val proxy: UpgradeProxy?,
    private val refreshCache: Boolean
) {
    suspend operator fun invoke(): UserInfo? = proxy?.getUserVipInfo(refreshCache)
}
