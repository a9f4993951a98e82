/*
 * Lets a logged-in user share or report a WorkItem. initShare works out whether the item belongs
 * to the current account, and passes that and the item's file type to ShareTypeMap to build the
 * list of options for CommonShareDialog. The ShareType the user picks goes to share. share asks
 * the activity-scoped ShareViewModel for a share URL and, once it arrives, sends the item to the
 * clipboard, the system share sheet, WeChat, QQ or WhatsApp. Reporting takes its own path through
 * a report config, ReportDialog and a report request. Results come back through callbacks, so each
 * step runs only after its request answers.
 */
package com.fenribex.ai.module.home.presenter

import app.log.LogFacade
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.fenribex.ai.module.common.entity.ReportBody
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.helper.arouter.forwardLogin
import com.fenribex.ai.module.common.helper.arouter.getAccount
import com.fenribex.ai.module.common.share.CommonShareDialog
import com.fenribex.ai.module.common.share.ShareLinkManager
import com.fenribex.ai.module.common.share.ShareType
import com.fenribex.ai.module.common.share.ShareTypeMap
import com.fenribex.ai.module.common.track.login.LoginEntrance
import com.fenribex.ai.module.common.ui.dialog.ReportDialog
import com.fenribex.ai.module.home.vm.ShareViewModel
import com.fenribex.ai.module.inspiration.entity.WorkItem
import com.fenribex.ai.module.res.R
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.ws.libs.utils.copyToClipboard
import com.ws.thirds.social.common.share.ShareManager

/**
 * Shows the share sheet for an WorkItem and carries out the ShareType the user picks.
 */
class InspirationSharePresenter {

    fun initShare(
        activity: ComponentActivity,
        fm: FragmentManager,
        item: WorkItem?
    ) {
        // This all runs inside the block given to forwardLogin with the TEMPLATE_SHARE entrance. A
        // null item or a null outFileType ends the block without showing any dialog.
        forwardLogin(activity, LoginEntrance.TEMPLATE_SHARE) {
            item ?: return@forwardLogin
            val fileType = item.outFileType ?: return@forwardLogin
            // A missing authorExtra or wsid counts as not mine. For example, wsid "1024" and uid
            // 1024 give true. toLong throws if wsid is not a number.
            val isMine = item.authorExtra?.wsid?.let { it.toLong() == getAccount().getUserInfo().uid } ?: false
            CommonShareDialog.show(fm, ShareTypeMap.operateArray(isMine, fileType)) {
                share(activity, fm, it, item)
            }
        }
    }

    private fun share(
        activity: ComponentActivity,
        fm: FragmentManager,
        shareType: ShareType?,
        item: WorkItem?
    ) {
        // ViewModelProvider(activity) scopes ShareViewModel to the activity, so every share from
        // the same activity uses one instance. A null item does nothing.
        ViewModelProvider(activity)[ShareViewModel::class.java].let { shareViewModel ->
            item?.let { data ->
                shareViewModel.getShareConfig(data) { shareUrl ->
                    if (shareUrl.isNotEmpty()) {
                        // An empty shareUrl skips every share action below. With a non-empty URL,
                        // REPORT and null both fall to the else branch.
                        when (shareType) {
                            ShareType.COPY_LINK -> {
                                // COPY_LINK and MORE build the same text: the exciting-work
                                // string, the URL, a full-width comma, then the click-to-view
                                // string. Here it goes to the clipboard, with copy_success_share
                                // as the third argument.
                                copyToClipboard(
                                    "${getStr(R.string.discovered_exciting_work)} $shareUrl ，${
                                        getStr(
                                            R.string.click_link_to_view
                                        )
                                    }",
                                    activity, getStr(R.string.copy_success_share)
                                )
                            }

                            ShareType.MORE -> {
                                val content =
                                    "${getStr(R.string.discovered_exciting_work)} $shareUrl ，${
                                        getStr(
                                            R.string.click_link_to_view
                                        )
                                    }"

                                ShareManager.shareUrlToMore(activity, content)
                            }

                            ShareType.WECHAT_SESSION -> {
                                val title =
                                    activity.getString(R.string.discovered_exciting_work)
                                var desc = ""
                                // desc takes the prompt from the first aigcConfig entry's params.
                                // A null or empty list, null params or a null prompt all leave it
                                // empty.
                                if (null != item?.aigcConfig && item.aigcConfig!!.isNotEmpty()) {
                                    item.aigcConfig!![0].params?.let { params ->
                                        desc = params.prompt ?: ""
                                    }
                                }
                                val thumb = item?.thumbnailUrl
                                val appLogo =
                                    R.mipmap.ic192_app_logo
                                // The last argument fills app_name_not_detected with the localized
                                // WeChat name.
                                ShareLinkManager.wechatShare(
                                    activity,
                                    title,
                                    desc,
                                    shareUrl,
                                    thumb,
                                    appLogo,
                                    SendMessageToWX.Req.WXSceneSession,
                                    String.format(
                                        activity.getString(R.string.app_name_not_detected),
                                        activity.getString(R.string.wechat)
                                    )
                                )
                            }

                            // Same as the session case, except the description is empty and the
                            // scene is WXSceneTimeline.
                            ShareType.WECHAT_TIMELINE -> {
                                val title =
                                    activity.getString(R.string.discovered_exciting_work)
                                val thumb = item?.thumbnailUrl
                                val appLogo =
                                    R.mipmap.ic192_app_logo
                                ShareLinkManager.wechatShare(
                                    activity,
                                    title,
                                    "",
                                    shareUrl,
                                    thumb,
                                    appLogo,
                                    SendMessageToWX.Req.WXSceneTimeline,
                                    String.format(
                                        activity.getString(R.string.app_name_not_detected),
                                        activity.getString(R.string.wechat)
                                    )
                                )
                            }

                            ShareType.QQ -> {
                                val title =
                                    activity.getString(R.string.discovered_exciting_work)
                                val thumbnailUrl = item?.thumbnailUrl
                                var summary = ""
                                val appLogo = R.mipmap.ic192_app_logo
                                if (null != item?.aigcConfig && item.aigcConfig!!.isNotEmpty()) {
                                    item.aigcConfig!![0].params?.let { params ->
                                        summary = params.prompt ?: ""
                                    }
                                }
                                // The QQ summary comes from the first aigcConfig prompt, the same
                                // way as the WeChat session description, and the format argument
                                // uses the localized QQ name.
                                ShareLinkManager.qqShare(
                                    activity,
                                    title,
                                    shareUrl,
                                    thumbnailUrl,
                                    appLogo,
                                    summary,
                                    String.format(
                                        activity.getString(R.string.app_name_not_detected),
                                        activity.getString(R.string.qq)
                                    )
                                )
                            }

                            ShareType.WHATS_APP -> {
                                // WhatsApp gets only the bare URL, without the surrounding text.
                                // shareType cannot be null in this branch because the when matched
                                // WHATS_APP, and its own title resource fills the format string.
                                ShareManager.shareTextWhatsApp(
                                    activity,
                                    shareUrl,
                                    String.format(
                                        getStr(R.string.app_name_not_detected),
                                        getStr(shareType!!.title)
                                    )
                                )
                            }

                            else -> {
                                LogFacade.d("VideoFragment", "else")
                            }
                        }
                    }
                }

                // This check sits outside the getShareConfig callback and runs right after that
                // call, whatever URL later arrives.
                if (shareType == ShareType.REPORT) {
                    shareViewModel.getReportConfig { reportConfig ->
                        if (!reportConfig.attrList.isNullOrEmpty()) {
                            // The dialog opens only when the config has a non-empty attrList.
                            // Otherwise the user sees server_request_failed.
                            ReportDialog.show(fm, reportConfig) {
                                // The report carries the item id, or an empty string if the id is
                                // null, plus the other-reason text and the reason key and value
                                // lists from the dialog.
                                shareViewModel.report(
                                    ReportBody(
                                        data.id ?: "",
                                        it.other_reason,
                                        it.reason_key_list,
                                        it.reason_val_list
                                    )
                                ) { result ->
                                    if (result) {
                                        // Only a true result shows the success toast. A false
                                        // result is only logged.
                                        showToast(R.string.report_success)
                                    } else {
                                        LogFacade.d("VideoFragment", "else")
                                    }
                                }
                            }
                        } else {
                            showToast(R.string.server_request_failed)
                        }
                    }
                } else {
                    LogFacade.d("VideoFragment", "else")
                }


            }
        }
    }
}
