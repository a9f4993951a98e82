/*
 * Sets InviteMainActivity's mode from the "mode" int extra, keeping its current value when absent.
 */
package com.fenribex.ai.module.invite

import com.alibaba.android.arouter.facade.template.ISyringe

class `InviteMainActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as InviteMainActivity
        substitute.mode = substitute.intent.getIntExtra("mode", substitute.mode)
    }
}
