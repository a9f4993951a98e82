/*
 * Fills assetInfo on a HistoryPhotoDetailsActivity from its ARG_ENTITY serializable extra. The
 * value is null when the extra is absent.
 */
package com.fenribex.ai.module.task.ui.assets

import com.alibaba.android.arouter.facade.template.ISyringe
import com.cydalin.drive.bean.AssetInfo

class `HistoryPhotoDetailsActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as HistoryPhotoDetailsActivity
        substitute.assetInfo = substitute.intent.getSerializableExtra("ARG_ENTITY") as AssetInfo?
    }
}
