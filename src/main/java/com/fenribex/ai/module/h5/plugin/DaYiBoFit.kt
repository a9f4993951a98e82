/*
 * Decides whether a web page URL belongs to the DaYiBo activity by its "slug" query parameter. For
 * a logged-in user, it asks the server to sync login state and passes the returned login URL to a
 * callback. init registers a processor that routes web-container hooks here. loginAndSync runs the
 * login flow first and then the same sync. goCreate opens the create-video screen by its route
 * path.
 */
package com.fenribex.ai.module.h5.plugin

import config.LocaleFlags
import com.alibaba.android.arouter.launcher.ARouter
import android.net.Uri
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.helper.arouter.forwardLogin
import com.fenribex.ai.module.common.helper.arouter.getAccount
import com.fenribex.ai.module.common.helper.http.RetrofitClient
import com.fenribex.ai.module.common.service.h5invoke.h5InvokeService
import com.fenribex.ai.module.common.track.login.LoginEntrance
import com.fenribex.ai.module.h5.api.H5Api
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object DaYiBoFit {

    const val SLUG_DaYiBo = "DaYiBo"

    fun init() {
        h5InvokeService()?.registerProcessor(DaYiBoH5InvokeProcessor())
    }

    /**
     * A null or empty url gives false. For example, "...?slug=DaYiBo" gives true, but a slug found
     * only in the path does not match here, unlike TrackUtil.querySlug.
     */
    fun isDaYiBo(url: String?): Boolean {
        val uri = url?.takeIf { it.isNotEmpty() }
        return uri?.let { Uri.parse(it) }?.getQueryParameter("slug") == SLUG_DaYiBo
    }

    fun fitDaYiBo(redirectUrl: String?, action: (String) -> Unit) {
        // A user who is not logged in gets no request, and action is never called.
        if(!getAccount().isLogin()) {
            return
        }
        // The network call runs on IO. launchSafely wraps the block, and each call creates its own
        // scope.
        CoroutineScope(Dispatchers.IO).launchSafely {
            // relation id sent to the server depends on the build flag
            val kolRelationId = if (LocaleFlags.isDomestic) 2 else 10
            val syncStatus = RetrofitClient.create(H5Api::class.java).syncH5LoginStatus(redirectUrl, kolRelationId)
            // If the response or its loginUrl is null, action is skipped silently.
            syncStatus?.loginUrl?.let {
                // Switches to Main so the callback, for example a page reload, runs on the UI
                // thread.
                withContext(Dispatchers.Main) {
                    action(it)
                }
            }
        }
    }

    fun goCreate() {
        ARouter.getInstance().build("/module_create_video/create_video_activity").navigation()
    }

    fun loginAndSync(activity: BaseActivity, redirectUrl: String?, reload: (String) -> Unit) {
        // The sync runs only from the login callback, after forwardLogin finishes.
        forwardLogin(activity, LoginEntrance.OTHER) {
            fitDaYiBo(redirectUrl, reload)
        }
    }


}
