/*
 * Sets FansFollowListActivity's mode from the "mode" int extra, keeping its current value when the
 * extra is absent.
 */
package com.fenribex.ai.module.inspiration.ui

import com.alibaba.android.arouter.facade.template.ISyringe

class `FansFollowListActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as FansFollowListActivity
        substitute.mode = substitute.intent.getIntExtra("mode", substitute.mode)
    }
}
