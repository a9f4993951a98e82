/*
 * Fills InspirationFlowActivity's model and sid from intent extras; each keeps its current value
 * when its extra is missing, and sid also keeps it when there are no extras.
 */
package com.fenribex.ai.module.inspiration.ui

import com.alibaba.android.arouter.facade.template.ISyringe

class `InspirationFlowActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as InspirationFlowActivity
        substitute.model = substitute.intent.getIntExtra("model", substitute.model)
        substitute.sid = substitute.intent.extras?.getString("sid", substitute.sid) ?: substitute.sid
    }
}
