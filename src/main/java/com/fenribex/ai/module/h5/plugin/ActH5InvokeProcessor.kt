/*
 * Adapts the generic H5 invoke hooks to activity pages. It claims any URL whose isActivity flag is
 * "1", tracks page exposure and create clicks by URL, and forwards navigation, sharing and login
 * sync to ActFit. Syncing before loading happens only for a user who is already logged in, while
 * loginAndSync first opens login and syncs inside its callback.
 */
package com.fenribex.ai.module.h5.plugin

import android.net.Uri
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.helper.arouter.forwardLogin
import com.fenribex.ai.module.common.helper.arouter.getAccount
import com.fenribex.ai.module.common.service.h5invoke.SimpleH5InvokeProcessor
import com.fenribex.ai.module.common.service.intangibleService
import com.fenribex.ai.module.common.track.login.LoginEntrance
import com.fenribex.ai.module.h5.track.TrackUtil

class ActH5InvokeProcessor: SimpleH5InvokeProcessor() {

    companion object {
        /** The heritage campaign (IntangibleService's). */
        const val SLUG_INTANGIBLE = "2025_tomoviee_shenz_feiyi"
    }

    override fun fit(url: String?): Boolean {
        return ActFit.isAct(url)
    }

    override fun pageExpose(url: String?) {
        TrackUtil.trackPageExposeAct(url ?: "")
    }

    override fun isShareEnable(url: String?): Boolean {
        return ActFit.isShareEnable(url)
    }

    /**
     * Each create hook tracks the click with the page URL before navigating.
     */
    override fun goCreateImage(url: String?) {
        TrackUtil.trackCreateClick(url ?: "")
        ActFit.goCreateImage()
    }

    override fun goCreateVideo(url: String?) {
        TrackUtil.trackCreateClick(url ?: "")
        ActFit.goCreateVideo()
    }

    override fun goCreateEffect(url: String?, templateId: String?, templateName: String?) {
        TrackUtil.trackCreateClick(url ?: "")
        ActFit.goCreateEffect(templateId, templateName)
    }

    /**
     * The arguments are reordered to fit ActFit's signature: slug, then type, then url.
     */
    override fun goWorkSubmit(activity: BaseActivity, url: String?, slug: String?, type: Int) {
       ActFit.goSubmit(slug, type, url)
    }

    /**
     * The login check here repeats the one in ActFit. When the user is logged out, action is never
     * called.
     */
    override fun doBeforeLoading(activity: BaseActivity, url: String?, action: (String) -> Unit) {
        if (!(getAccount().isLogin())) return
        ActFit.sycLoginWithH5(url, action)
    }

    /**
     * The sync runs inside the login callback, with OTHER recorded as the login entrance.
     */
    override fun loginAndSync(activity: BaseActivity, url: String?, action: (String) -> Unit) {
        forwardLogin(activity, loginEntrance = LoginEntrance.OTHER) {
            ActFit.sycLoginWithH5(url, action)
        }
    }

    /**
     * The heritage campaign's page publishes through the campaign's own form (its routed service).
     */
    override fun goPublish(activity: BaseActivity, url: String?) {
        // Only URLs whose slug query equals SLUG_INTANGIBLE publish. Other pages, a null url, or a
        // null service lookup do nothing.
        if (url != null && Uri.parse(url).getQueryParameter("slug") == SLUG_INTANGIBLE) {
            intangibleService()?.goPublish(activity)
        }
    }

    override fun onShare(activity: BaseActivity, url: String?) {
        ActFit.share(activity, url)
    }
}
