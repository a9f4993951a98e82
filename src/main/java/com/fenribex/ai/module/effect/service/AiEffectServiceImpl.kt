/*
 * Registers this AiEffectService implementation with ARouter under a fixed path; init ignores its
 * context and does nothing.
 */
package com.fenribex.ai.module.effect.service

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenribex.ai.module.common.service.AiEffectService

@Route(path = "/module_ai_effect/ai_effect_service")
class AiEffectServiceImpl: AiEffectService {

    override fun init(context: Context?) {
    }
}
