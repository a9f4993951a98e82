package com.fenribex.ai.module.common.service

import ArouterRouterHolder.ArouterRouterHelper

/**
 * 获取裁剪服务实例
 *
 * @return CropService? - 裁剪服务实例，如果服务不可用则返回 null
 *
 * 使用示例：
 * ```kotlin
 * // 获取裁剪服务
 * val cropService = cropService()
 * cropService?.crop(
 *     context = this,
 *     path = "/path/to/input.jpg",
 *     outPath = "/path/to/output.jpg",
 *     cropStyle = Pair(1f, 1f), // 正方形
 *     listener = object : OnCropResultListener {
 *         override fun onResult(outPath: String) {
 *             // 裁剪结果
 *         }
 *     }
 * )
 * ```
 */
fun cropService(): CropService? {
    // Lookup by class type; the safe cast yields null when the provider is missing or has another
    // type.
    return ArouterRouterHelper.getInstance()
        .navigation(CropService::class.java) as? CropService
}
