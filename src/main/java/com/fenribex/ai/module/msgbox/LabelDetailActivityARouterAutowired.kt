/*
 * Copies the integer intent extra "mode" into LabelDetailActivity.mode and keeps the current value
 * when the extra is absent.
 */
package com.fenribex.ai.module.msgbox

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `LabelDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService : SerializationService? = null

    override fun inject(target: Any) {
        serializationService  = ARouter.getInstance()
            .navigation(SerializationService::class.java)
        // The cast throws if any other object is passed.
        val substitute = target as LabelDetailActivity
        substitute.mode = substitute.intent.getIntExtra("mode", substitute.mode)
    }
}
