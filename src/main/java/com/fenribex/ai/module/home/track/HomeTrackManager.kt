/*
 * Reports Home page clicks through CommonTrackManager.pageClick, tagging each with the page name
 * "Home", either the top or the bottom navbar area, and a label naming the control. Most labels go
 * in the fourth argument with null in the third; creditsClick alone reverses this.
 * homeDialogueClick instead sends its own event directly through TrackQTManager.
 */
package com.fenribex.ai.module.home.track

import com.fenribex.ai.module.common.track.TrackQTManager
import com.fenribex.ai.module.common.track.common.CommonTrackManager

object HomeTrackManager {
    private val PAGE_NAME = "Home"
    private val TOP_NAVBAR_VEFUNCTION_TAB = "top_navbar"
    private val BOTTOM_NAVBAR_VEFUNCTION_TAB = "bottom_navbar"

    //顶部 点击 登录
    fun loginClick() {
        CommonTrackManager.pageClick(PAGE_NAME, TOP_NAVBAR_VEFUNCTION_TAB, null, "non-login state")
    }

    //顶部 点击 消息收件箱
    fun messageClick() {
        CommonTrackManager.pageClick(PAGE_NAME, TOP_NAVBAR_VEFUNCTION_TAB, null, "Message Inbox")
    }

    //顶部 点击 积分入口
    fun creditsClick() {
        // The label sits in the third argument, not the fourth as in the other calls here, so it
        // is passed to pageClick in a different position.
        CommonTrackManager.pageClick(PAGE_NAME, TOP_NAVBAR_VEFUNCTION_TAB, "积分入口", null)
    }

    //顶部 点击 会员入口
    fun memberClick() {
        CommonTrackManager.pageClick(PAGE_NAME, TOP_NAVBAR_VEFUNCTION_TAB, null, "Member")
    }

    //顶部 点击 礼物入口
    fun giftClick() {
        CommonTrackManager.pageClick(PAGE_NAME, TOP_NAVBAR_VEFUNCTION_TAB, null, "Invite politely")
    }

    //顶部 邀请入口 曝光
    fun inviteExpose() {

    }

    //视频生成 点击
    fun videoBuildClick() {
        // Each label is sent exactly as written; some use spaces and others underscores, so
        // reports filtering on them must match these literal strings.
        CommonTrackManager.pageClick(
            PAGE_NAME,
            BOTTOM_NAVBAR_VEFUNCTION_TAB,
            null,
            "video generation"
        )
    }

    //视频续写 点击
    fun videoContinueClick() {
        CommonTrackManager.pageClick(
            PAGE_NAME,
            BOTTOM_NAVBAR_VEFUNCTION_TAB,
            null,
            "video_continuation"
        )
    }

    //图像生成 点击
    fun imageBuildClick() {
        CommonTrackManager.pageClick(
            PAGE_NAME,
            BOTTOM_NAVBAR_VEFUNCTION_TAB,
            null,
            "image generation"
        )
    }

    //音频生成 点击
    fun audioBuildClick() {
        CommonTrackManager.pageClick(
            PAGE_NAME,
            BOTTOM_NAVBAR_VEFUNCTION_TAB,
            null,
            "audio generation"
        )
    }

    //文生语音 点击
    fun text2SpeechClick() {
        CommonTrackManager.pageClick(
            PAGE_NAME,
            BOTTOM_NAVBAR_VEFUNCTION_TAB,
            null,
            "text2speech"
        )
    }

    //局部重绘 点击
    fun localRedrawClick() {
        CommonTrackManager.pageClick(
            PAGE_NAME,
            BOTTOM_NAVBAR_VEFUNCTION_TAB,
            null,
            "local_redraw"
        )
    }

    //首页对话框点击
    fun homeDialogueClick(functionName: String = "video_generation") {
        // Called with no argument, functionName defaults to "video_generation"; the event carries
        // only that one key.
        TrackQTManager.track("home_dialogue_click", mapOf("function_name" to functionName))
    }
}
