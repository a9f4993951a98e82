/*
 * Fills CreateVoiceActivity's two fields from its launching Intent: each serializable extra is
 * cast to its entity type, and a missing extra leaves the field null.
 */
package com.fenribex.ai.module.audio.ui

import com.alibaba.android.arouter.facade.template.ISyringe
import com.fenribex.ai.module.common.entity.AudioGenerateConfigEntity
import com.fenribex.ai.module.common.entity.FunctionTrackEntry

class `CreateVoiceActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        // Any target other than a CreateVoiceActivity throws ClassCastException here.
        val substitute = target as CreateVoiceActivity
        substitute.editAudioConfigEntity = substitute.intent.getSerializableExtra("ARG_EXTEND_DATA") as AudioGenerateConfigEntity?
        substitute.trackEntity = substitute.intent.getSerializableExtra("ARG_ENTRY") as FunctionTrackEntry?
    }
}
