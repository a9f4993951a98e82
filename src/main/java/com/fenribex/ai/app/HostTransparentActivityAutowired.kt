/*
 * Copies launch extras from the activity's intent into the fields of HostTransparentActivity,
 * using each field's current value as the default. ARouter runs this as the ISyringe for that
 * activity, so the fields hold their own defaults until the injection runs. Integer and boolean
 * extras are read straight from the intent. String extras are read through the extras bundle.
 */
package com.fenribex.ai.app

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `HostTransparentActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if target is null or is not a HostTransparentActivity.
        val substitute = target as HostTransparentActivity
        // getIntExtra returns the supplied default when the key is absent, so a missing "mode"
        // leaves the field unchanged.
        substitute.mode = substitute.intent.getIntExtra("mode", substitute.mode)
        // When the intent has no extras bundle, the safe call yields null and the elvis keeps the
        // current id. The same pattern repeats for each string field below.
        substitute.id = substitute.intent.extras?.getString("id", substitute.id) ?: substitute.id
        substitute.url = substitute.intent.extras?.getString("url", substitute.url) ?: substitute.url
        substitute.idExtra = substitute.intent.extras?.getString("idExtra", substitute.idExtra) ?: substitute.idExtra
        substitute.idExtraExtra = substitute.intent.extras?.getString("idExtraExtra", substitute.idExtraExtra) ?: substitute.idExtraExtra
        substitute.fileId = substitute.intent.extras?.getString("fileId", substitute.fileId) ?: substitute.fileId
        substitute.type = substitute.intent.extras?.getString("type", substitute.type) ?: substitute.type
        substitute.sizeLimit = substitute.intent.getIntExtra("sizeLimit", substitute.sizeLimit)
        substitute.startPressSize = substitute.intent.getIntExtra("startPressSize", substitute.startPressSize)
        substitute.pressToSize = substitute.intent.getIntExtra("pressToSize", substitute.pressToSize)
        substitute.minEdge = substitute.intent.getIntExtra("minEdge", substitute.minEdge)
        substitute.loading = substitute.intent.getBooleanExtra("loading", substitute.loading)
    }
}
