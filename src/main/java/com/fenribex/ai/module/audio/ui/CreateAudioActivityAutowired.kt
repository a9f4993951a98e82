/*
 * Fills CreateAudioActivity's @Autowired fields from its intent when inject is called with that
 * activity. A missing ARG_SOURCE keeps the field's earlier value, while the two Serializable
 * extras are cast directly and become null when absent.
 */
package com.fenribex.ai.module.audio.ui

import ArouterRouterHolder.ArouterRouterHelper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.fenribex.ai.module.common.entity.AudioGenerateConfigEntity
import com.fenribex.ai.module.common.entity.FunctionTrackEntry

class `CreateAudioActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ArouterRouterHelper.getInstance().navigation(SerializationService::class.java) as SerializationService?
        val substitute = target as CreateAudioActivity
        substitute.sourceFrom = substitute.intent.extras?.getString("ARG_SOURCE") ?: substitute.sourceFrom
        substitute.editAudioConfigEntity = substitute.intent.getSerializableExtra("ARG_EXTEND_DATA") as AudioGenerateConfigEntity?
        substitute.trackEntity = substitute.intent.getSerializableExtra("ARG_ENTRY") as FunctionTrackEntry?
    }
}
