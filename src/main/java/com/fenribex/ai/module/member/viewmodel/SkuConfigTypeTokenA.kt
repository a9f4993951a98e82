package com.fenribex.ai.module.member.viewmodel

import com.google.gson.reflect.TypeToken
import com.fenribex.ai.module.common.entity.SkuConfig

/**
 * SkuConfig 的 TypeToken 具名子类
 */
class SkuConfigTypeTokenA : TypeToken<SkuConfig>()
