package com.fenribex.ai.module.member.viewmodel

import com.google.gson.reflect.TypeToken
import com.fenribex.ai.module.common.entity.SkuConfig

/**
 * loadSku 函数使用的 SkuConfig 的类型参考
 */
class PayModelLoadSkuConfigType1 : TypeToken<SkuConfig>()
