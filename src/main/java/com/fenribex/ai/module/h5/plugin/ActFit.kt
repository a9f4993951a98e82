/*
 * Supplies the actions an activity web page can trigger: opening the photo, video or effect
 * creation screens with activity-page tracking entries, opening the work-submit screen, showing a
 * copy-link or more share dialog, and syncing the app login into the page. The isActivity and
 * shareEnable query flags, each compared with "1", decide whether a URL counts as an activity page
 * and whether it may be shared. Login sync makes its network call on the IO dispatcher and hands
 * the returned login URL back on the main thread.
 */
package com.fenribex.ai.module.h5.plugin

import android.net.Uri
import config.LocaleFlags
import app.log.LogFacade
import com.alibaba.android.arouter.launcher.ARouter
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.entity.FunctionTrackEntry
import com.fenribex.ai.module.common.entity.VideoGenerateSource
import com.fenribex.ai.module.common.extensions.getApp
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.helper.arouter.forwardCreatePhoto
import com.fenribex.ai.module.common.helper.arouter.forwardCreativeEffect
import com.fenribex.ai.module.common.helper.arouter.getAccount
import com.fenribex.ai.module.common.helper.http.RetrofitClient
import com.fenribex.ai.module.common.share.CommonShareDialog
import com.fenribex.ai.module.common.share.ShareType
import com.fenribex.ai.module.h5.api.H5Api
import com.fenribex.ai.module.h5.track.TrackUtil
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.copyToClipboard
import com.ws.thirds.social.common.share.ShareManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ActFit {

    /**
     * Handles only COPY_LINK and MORE, the two types that share() offers. Any other type is just
     * logged.
     */
    private fun onShareTypeSelected(url: String, activity: BaseActivity, shareType: ShareType) {
        when (shareType) {
            ShareType.COPY_LINK -> {
                // 复制链接到剪切板
                copyToClipboard(url, activity, getStr(R.string.copy_success_share))
            }
            ShareType.MORE -> {
                ShareManager.shareUrlToMore(getApp(), url)
            }
            else -> LogFacade.d("share", "else")
        }
    }

    /**
     * Does nothing when templateId is null. The id is used as both the tracing resource id and the
     * tracing origin id.
     */
    fun goCreateEffect(templateId: String?, templateName: String?) {
        templateId?.let {
            forwardCreativeEffect(
                templateName,
                trackEntry = FunctionTrackEntry("homepage card", functionButton = "go_create", pageName = "activity_page"),
                tracingResId = it,
                tracingOriginId = it
            )
        }
    }

    fun goCreateImage() {
        forwardCreatePhoto(trackEntry = FunctionTrackEntry("operational carousel", functionButton = "go_create", pageName = "activity_page"))
    }

    /**
     * Navigates by route path and passes the tracking entry as a Serializable under ARG_ENTRY.
     */
    fun goCreateVideo() {
        val entry = FunctionTrackEntry(VideoGenerateSource.HOMEPAGE_CARD.getTrackName(), functionButton = "go_create", pageName = "activity_page")
        ARouter.getInstance().build("/module_create_video/create_video_activity")
            .withSerializable("ARG_ENTRY", entry)
            .navigation()
    }

    /**
     * actSlug only gates the call, and neither it nor type is passed on. A null url is tracked as
     * an empty string, while the submit screen receives url as given.
     */
    fun goSubmit(actSlug: String?, type: Int? = 0, url:String? = "") {
        actSlug?.let {

            //事件：【网页】发布
            TrackUtil.trackWebPublishClickOverall(url ?: "")
            //事件：【网页】发布_点击
            TrackUtil.trackWebPublishClick(url ?: "")

            ARouter.getInstance().build("/module_h5/work_submit_activity")
                .withString("url", url)
                .navigation()
        }
    }

    /**
     * True only when the isActivity query value is exactly "1". For example, ?isActivity=1 gives
     * true, while ?isActivity=true, a missing parameter, or a null or empty url all give false.
     */
    fun isAct(url: String?): Boolean {
        val uri = url?.takeIf{ it.isNotEmpty() }?.let { Uri.parse(it) }
        return uri?.getQueryParameter("isActivity") == "1"
    }

    /**
     * Follows the same rule as isAct, but reads the shareEnable parameter.
     */
    fun isShareEnable(url: String?): Boolean {
        val uri = url?.takeIf{ it.isNotEmpty() }?.let { Uri.parse(it) }
        return uri?.getQueryParameter("shareEnable") == "1"
    }

    /**
     * Shows no dialog for a null or empty url. Otherwise, whichever type the user picks is handled
     * with this same url.
     */
    fun share(activity: BaseActivity, url: String?) {
        if (!url.isNullOrEmpty()) {
            activity.supportFragmentManager.let { fm ->
                CommonShareDialog.show(fm, arrayListOf(ShareType.COPY_LINK, ShareType.MORE)) { shareType ->
                    onShareTypeSelected(url, activity, shareType)
                }
            }
        }
    }

    /**
     * Returns at once when the user is logged out. Otherwise it asks the server for a login URL
     * for redirectUrl and calls action with it on the main thread. If the result or its loginUrl
     * is null, action is never called.
     */
    fun sycLoginWithH5(redirectUrl: String?, action: (String) -> Unit) {
        if (!(getAccount().isLogin())) return
        CoroutineScope(Dispatchers.IO).launchSafely {
            // The region id is 2 for overseas builds and 10 otherwise.
            val regionId = if (LocaleFlags.isOverseas) 2 else 10
            val result = RetrofitClient.create(H5Api::class.java).syncH5LoginStatus(redirectUrl, regionId)
            result?.loginUrl?.let{
                withContext(Dispatchers.Main) {
                    action(it)
                }
            }
        }
    }
}
