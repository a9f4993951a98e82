/*
 * Decides whether to show the upgrade dialog for a version, using a per-version mark stored
 * through MMKVManager.
 */
package com.fenribex.ai.module.common.utils

import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.entity.UpdateEntity

object LocalUpgradePopControl {
    /**
     * 是否显示升级弹窗
     * @param upgradeData UpdateEntity
     * @return Boolean
     */
    fun shouldUpgradePop(upgradeData: UpdateEntity): Boolean {
        //1.强制更新的时候必须弹出升级弹窗
        //2.不是强制更新的时候，如果版本号没有提示过
        if (upgradeData.forceUpdate || !MMKVManager.getUpgradeVersionMarkHome(upgradeData.version)) {
            // The version is marked on every true result, so a non-forced version pops once while
            // a forced one pops on every call.
            MMKVManager.markUpgradeVersionHome(upgradeData.version)
            return true
        }
        return false
    }
}
