/*
 * Plugs DaYiBo handling into the shared web-invoke processor hooks. fit picks this processor by
 * the DaYiBo slug, and the create, loading and login hooks forward to DaYiBoFit, while goPublish
 * only logs.
 */
package com.fenribex.ai.module.h5.plugin

import app.log.LogFacade
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.service.h5invoke.SimpleH5InvokeProcessor

class DaYiBoH5InvokeProcessor:SimpleH5InvokeProcessor() {

    override fun goPublish(activity: BaseActivity, url: String?) {
        LogFacade.debug("DAYIBO", "goPublish")
    }
    override fun goCreate(activity: BaseActivity, url: String?) {
        return DaYiBoFit.goCreate()
    }
    /**
     * action may get a synced login URL later, or never.
     */
    override fun doBeforeLoading(activity: BaseActivity, url: String?, action: (String) -> Unit) {
        return DaYiBoFit.fitDaYiBo(url, action)
    }
    override fun loginAndSync(activity: BaseActivity, url: String?, action: (String) -> Unit) {
        return DaYiBoFit.loginAndSync(activity, url, action)
    }
    override fun fit(url: String?): Boolean {
        return DaYiBoFit.isDaYiBo(url)
    }
}
