/*
 * Declares an empty ARouter provider contract that callers look up by its class.
 */
package com.fenribex.ai.module.common.service

import com.alibaba.android.arouter.facade.template.IProvider

interface AiEffectService : IProvider {

}
