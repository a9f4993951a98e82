/*
 * Gives IH5InvokeProcessor a do-nothing base: each action only writes a debug log line under TAG,
 * and both boolean queries return false. Subclasses override the calls they handle. fit must also
 * be overridden, because a processor that keeps this version is never chosen by the dispatcher.
 */
package com.fenribex.ai.module.common.service.h5invoke

import app.log.LogFacade
import com.fenribex.ai.module.common.base.BaseActivity

open class SimpleH5InvokeProcessor : IH5InvokeProcessor {

    companion object {
        const val TAG = "SimpleH5InvokeProcessor"
    }

    override fun fit(url: String?): Boolean {
        return false
    }

    /**
     * The action callback is not invoked here, so a page waiting on it gets no result unless a
     * subclass calls it; loginAndSync below behaves the same way.
     */
    override fun doBeforeLoading(activity: BaseActivity, url: String?, action: (String) -> Unit) {
        LogFacade.debug(TAG, "doBeforeLoading")
    }

    override fun goCreate(activity: BaseActivity, url: String?) {
        LogFacade.debug(TAG, "goCreate")
    }

    override fun goCreateEffect(url: String?, templateId: String?, templateName: String?) {
        LogFacade.debug(TAG, "goCreateEffect")
    }

    override fun goCreateImage(url: String?) {
        LogFacade.debug(TAG, "goCreateImage")
    }

    override fun goCreateVideo(url: String?) {
        LogFacade.debug(TAG, "goCreateVideo")
    }

    override fun goPublish(activity: BaseActivity, url: String?) {
        LogFacade.debug(TAG, "goPublish")
    }

    override fun goWorkSubmit(
        activity: BaseActivity, url: String?, slug: String?, type: Int
    ) {
        LogFacade.debug(TAG, "goWorkSubmit")
    }

    /**
     * Returning false keeps sharing off unless a subclass turns it on.
     */
    override fun isShareEnable(url: String?): Boolean {
        return false
    }

    override fun loginAndSync(
        activity: BaseActivity, url: String?, action: (userId: String) -> Unit
    ) {
        LogFacade.debug(TAG, "loginAndSync")
    }

    override fun onShare(activity: BaseActivity, url: String?) {
        LogFacade.debug(TAG, "onShare")
    }

    override fun pageExpose(url: String?) {
        LogFacade.debug(TAG, "pageExpose")
    }
}
