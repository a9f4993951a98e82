/*
 * Reads the "nickName" string extra into EditNickNameActivity, keeping the current value when the
 * extra or the extras bundle is missing.
 */
package com.fenribex.ai.module.mine.ui

import com.alibaba.android.arouter.facade.template.ISyringe

class `EditNickNameActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as EditNickNameActivity
        substitute.nickName = substitute.intent.extras?.getString("nickName", substitute.nickName) ?: substitute.nickName
    }
}
