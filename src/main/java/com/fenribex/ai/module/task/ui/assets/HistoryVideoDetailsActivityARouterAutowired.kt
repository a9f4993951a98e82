/*
 * Fills HistoryVideoDetailsActivity.assetInfo from the launching intent's serializable
 * "ARG_ENTITY" extra.
 */
package com.fenribex.ai.module.task.ui.assets

import ArouterRouterHolder.ArouterRouterHelper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.cydalin.drive.bean.AssetInfo

class `HistoryVideoDetailsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any?) {
        serializationService = ArouterRouterHelper.getInstance().navigation(
            SerializationService::class.java)
        val substitute = `object` as HistoryVideoDetailsActivity
        // A missing extra yields null, while an extra of another type throws ClassCastException.
        substitute.assetInfo = substitute.intent.getSerializableExtra("ARG_ENTITY")
                as AssetInfo?
    }
}
