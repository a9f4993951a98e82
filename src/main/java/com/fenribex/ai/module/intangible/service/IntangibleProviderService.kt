/*
 * Wires the shared campaign service to this module through the ARouter path. init only logs.
 * Creating goes to IntangibleService.goCreate. Publishing opens IntangiblePublishDialog over the
 * given activity.
 */
package com.fenribex.ai.module.intangible.service

import app.log.LogFacade
import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.intangible.dialog.IntangiblePublishDialog
import com.fenribex.ai.module.common.service.IntangibleService as CommonIntangibleService

@Route(path = "/module_home/intangible_model")
class IntangibleProviderService : CommonIntangibleService {
    override fun init(context: Context?) {
        LogFacade.debug("IntangibleProviderService", "init")
    }

    override fun goCreate(activity: BaseActivity) {
        // The activity is not passed on: IntangibleService opens video generation by itself,
        // tagged with the campaign's source.
        IntangibleService.goCreate()
    }

    /**
     * The campaign's publish form; a published work shows the "published" popup.
     */
    override fun goPublish(activity: BaseActivity) {
        IntangiblePublishDialog(activity).show()
    }
}
