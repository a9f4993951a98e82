package com.fenribex.ai.module.common.service

import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 我的提示词服务接口
 *
 * 提供转发到我的提示词页面的功能
 */
interface MyPromptService : IProvider {

    /**
     * 转发到我的提示词页面
     *
     * @param activity FragmentActivity 实例
     * @param onResult 可选的结果回调
     */
    fun forwardMyPrompt(activity: FragmentActivity, onResult: ((String) -> Unit)? = null)
}
