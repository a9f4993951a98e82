package com.fenribex.ai.module.common.service

import ArouterRouterHolder.ArouterRouterHelper

/**
 * 获取 MyPromptService 实例的便捷属性
 *
 * 使用示例：
 * ```kotlin
 * val service = myPromptService
 * service?.forwardMyPrompt(activity) { prompt ->
 *     // 处理结果
 * }
 * ```
 */
inline val myPromptService: MyPromptService?
    get() = ArouterRouterHelper.getInstance()
        .navigation(MyPromptService::class.java) as? MyPromptService
