/*
 * Declares the intangible asset provider contract, with two entry points, create and publish, each
 * started from a BaseActivity.
 */
package com.fenribex.ai.module.common.service

import com.alibaba.android.arouter.facade.template.IProvider
import com.fenribex.ai.module.common.base.BaseActivity

/**
 * 无形资产服务
 */
interface IntangibleService : IProvider {

    fun goCreate(activity: BaseActivity)

    fun goPublish(activity: BaseActivity)
}
