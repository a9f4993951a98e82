/*
 * Sets CreateVideoActivity.trackEntity from the ARG_ENTRY serializable intent extra, or to null
 * when that extra is absent. Because inject casts its target to CreateVideoActivity, any other
 * target throws ClassCastException.
 */
package com.fenribex.ai.module.create.video.ui

import com.alibaba.android.arouter.launcher.ARouter

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.fenribex.ai.module.common.entity.FunctionTrackEntry

class `CreateVideoActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as CreateVideoActivity

        substitute.trackEntity =
            substitute.intent.getSerializableExtra("ARG_ENTRY") as FunctionTrackEntry?

    }
}
