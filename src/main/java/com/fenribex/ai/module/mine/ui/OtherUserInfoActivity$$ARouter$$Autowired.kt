package com.fenribex.ai.module.mine.ui

import ArouterRouterHolder.ArouterRouterHelper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

class `OtherUserInfoActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    /**
     * Reads the "wsid" Long extra and falls back to the field's current value. A null target
     * throws at the !! cast.
     */
    override fun inject(target: Any?) {
        serializationService =
            ArouterRouterHelper.getInstance().navigation(SerializationService::class.java) as SerializationService?
        val substitute = target as OtherUserInfoActivity?
        substitute!!.wsid = substitute.intent.getLongExtra("wsid", substitute.wsid)
    }
}
