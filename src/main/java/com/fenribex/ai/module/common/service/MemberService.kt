package com.fenribex.ai.module.common.service

import com.alibaba.android.arouter.facade.template.IProvider
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.entity.ConsumePointsResult
import com.fenribex.ai.module.common.entity.VipInfo

/**
 * 会员管理服务
 */
interface MemberService : IProvider {

    /**
     * 获取VIP信息
     */
    fun getVipInfo(
        activity: BaseActivity,
        callback: (VipInfo) -> Unit
    )

    /**
     * 显示兑换points的对话框
     */
    fun showRedeemPointsDialog(activity: BaseActivity)

    /**
     * 预加载SKU
     */
    fun preloadSku(activity: BaseActivity)

    /**
     *  恢复购买
     *  @param configKey 配置Key
     */
    fun restore(configKey: String, onRestoreComplete: ((Throwable) -> Unit)? = null)


    /**
     * 计算会员积分
     * @param algCode 算法编码
     * @param data 积分计算所需数据
     */
    suspend fun calculateCredits(algCode: String, data: Any): ConsumePointsResult?
}
