package com.fenribex.ai.module.common.entity

import com.ws.libs.app.base.BaseApplication
import com.ws.libs.utils.AppUtils
import java.io.Serializable

/**
 * 邀请奖励配置
 * 返回 true 需同时满足：1) enabled 为 true；2) 当前应用版本在 minVersion 与 maxVersion 的范围内。
 */
data class InviteRewards(
    val minVersion: String? = null,
    val maxVersion: String? = null,
    val enabled: Boolean = false
) : Serializable {
    /**
     * 是否启用邀请奖励：底层开启且当前版本在配置区间内才返回 true；检查出错时直接返回 enabled。
     */
    fun isEnabled(): Boolean {
        return try {
            if (!enabled) return false
            // A null app version is treated as "1.0.0" for the range check.
            val current = AppUtils.getAppVersion(BaseApplication.getInstance()) ?: "1.0.0"
            AppUtils.isVersionInRange(current, minVersion, maxVersion)
        } catch (e: Exception) {
            // Only reachable once enabled is true, so any version-check error turns the feature
            // on.
            enabled
        }
    }
}
