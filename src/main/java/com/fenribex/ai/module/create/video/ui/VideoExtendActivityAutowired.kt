/*
 * Injects VideoExtendActivity.trackEntity from the intent's "ARG_ENTRY" serializable extra when
 * ARouter runs injection. A missing extra leaves it null. The serialization service is looked up
 * and kept in a field.
 */
package com.fenribex.ai.module.create.video.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.fenribex.ai.module.common.entity.FunctionTrackEntry

class `VideoExtendActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance()
            .navigation(SerializationService::class.java)
        // Throws ClassCastException if the target is not a VideoExtendActivity.
        val substitute = target as VideoExtendActivity
        substitute.trackEntity =
            substitute.intent.getSerializableExtra("ARG_ENTRY") as FunctionTrackEntry?
    }
}
