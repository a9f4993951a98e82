/*
 * Records click analytics for the profile page. Most methods pass a fixed page name, a header or
 * body area constant, and a fixed label to CommonTrackManager.pageClick. The two banner methods
 * and the follow method send their own event names straight to TrackQTManager. The follow event
 * builds a parameter map through input, which leaves out null arguments. The object holds no
 * mutable state, so its methods can be called in any order.
 */
package com.fenribex.ai.module.mine.track

import com.fenribex.ai.module.common.track.TrackQTManager
import com.fenribex.ai.module.common.track.common.CommonTrackManager

/**
 * 个人中心页埋点
 */

object MineTrackManager {

    /**
     * Every pageClick call in this object passes this value as its first argument.
     */
    private const val PAGE_NAME = "profile page"
    
    /**
     * Area value used for the header entries: credits, invite, login, member, message and copied.
     */
    private const val TOP_NAVBAR_VEFUNCTION_TAB = "top_navbar"
    /**
     * Area value used for the profile body entries: counters, member card, avatar and content
     * tabs.
     */
    private const val BOTTOM_NAVBAR_VEFUNCTION_TAB = "bottom_navbar"

    const val OTHER_PAGE = "other_page"


    // 积分点击
    fun creditsClick() {
        // This is the only pageClick call that fills the third argument and leaves the fourth
        // null; every other call does the reverse.
        CommonTrackManager.pageClick(PAGE_NAME, TOP_NAVBAR_VEFUNCTION_TAB, "积分入口", null)
    }

    // 粉丝点击
    fun followersClick() {
        CommonTrackManager.pageClick(PAGE_NAME, BOTTOM_NAVBAR_VEFUNCTION_TAB, null, "followers")
    }

    // 关注点击
    fun followingClick() {
        CommonTrackManager.pageClick(PAGE_NAME, BOTTOM_NAVBAR_VEFUNCTION_TAB, null, "following")
    }

    fun invitePolitelyClick() {
        CommonTrackManager.pageClick(PAGE_NAME, TOP_NAVBAR_VEFUNCTION_TAB, null,"Invite politely")
    }

    fun creatorHubBannerClick() {
        // Goes around pageClick and sends a bare event name with no parameters.
        TrackQTManager.track("creatorhub_banner_click")
    }

    // 喜欢点击
    fun likedClick() {
        CommonTrackManager.pageClick(PAGE_NAME, BOTTOM_NAVBAR_VEFUNCTION_TAB, null, "liked")
    }

    // 登录
    fun loginClick() {
        CommonTrackManager.pageClick(PAGE_NAME, TOP_NAVBAR_VEFUNCTION_TAB, null, "non-login state")
    }

    // 会员卡点击
    fun memberCardClick() {
        CommonTrackManager.pageClick(PAGE_NAME, BOTTOM_NAVBAR_VEFUNCTION_TAB, null, "member card")
    }
    fun vipBannerClick() {
        TrackQTManager.track("vip_banner_click")
    }

    // 会员
    fun memberClick() {
        CommonTrackManager.pageClick(PAGE_NAME, TOP_NAVBAR_VEFUNCTION_TAB, null, "Member")
    }

    // 消息
    fun messageClick() {
        CommonTrackManager.pageClick(PAGE_NAME, TOP_NAVBAR_VEFUNCTION_TAB, null, "Message Inbox")
    }

    // 作品数点击
    fun numberOfWorksClick() {
        CommonTrackManager.pageClick(PAGE_NAME, BOTTOM_NAVBAR_VEFUNCTION_TAB, null, "number of works")
    }

    // 关注和取消关注
    fun otherUserFollowClick(resWriterId: String?, resSource: String?, resAction: Int?) {
        // 构建上报参数
        val paramMap = HashMap<String, Any>()
        // These three arguments are nullable, and a null one leaves its key out of the map instead
        // of sending a null value.
        input(paramMap, "res_writer_id", resWriterId)
        input(paramMap, "res_source", resSource)
        input(paramMap, "res_action", resAction)

        // These values are non-null, so input always stores them and the three keys are present in
        // every follow event.
        input(paramMap, "res_id", "")
        input(paramMap, "res_slug_name", "")
        input(paramMap, "res_type_id", "")
        // 发送事件
        TrackQTManager.track(EVENT_CLICK_TO_FOLLOW, paramMap)
    }

    // 已发布
    fun publishedClick() {
        CommonTrackManager.pageClick(PAGE_NAME, BOTTOM_NAVBAR_VEFUNCTION_TAB, null, "published")
    }

    fun sameClick() {
        CommonTrackManager.pageClick(PAGE_NAME, TOP_NAVBAR_VEFUNCTION_TAB, null, "Copied")
    }

    // 总获赞数点击
    fun totalLikesClick() {
        CommonTrackManager.pageClick(PAGE_NAME, BOTTOM_NAVBAR_VEFUNCTION_TAB, null, "total likes")
    }

    // 点击用户头像
    fun userAvatarClick() {
        CommonTrackManager.pageClick(PAGE_NAME, BOTTOM_NAVBAR_VEFUNCTION_TAB, null, "user avatar")
    }

    /**
     * 空参数判断
     */
    private fun input(paramMap: HashMap<String, Any>, key: String, value: Any?) {
        // The map is written only when value is non-null, and a non-null value replaces any entry
        // already stored under the key.
        value?.let {
            paramMap[key] = value
        }
    }


    private const val RES_ID = "res_id"
    private const val RES_TYPE_ID = "res_type_id"
    private const val RES_WRITER_ID = "res_writer_id"
    private const val RES_SOURCE = "res_source"
    private const val RES_SLUG_NAME = "res_slug_name"
    private const val RES_ACTION = "res_action"
    
    /**
     * Event name sent by otherUserFollowClick.
     */
    private const val EVENT_CLICK_TO_FOLLOW = "click_to_follow"
    
}
