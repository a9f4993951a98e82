/*
 * Builds and sends resource and banner analytics, keeping per-instance state, unlike the singleton
 * managers beside it. The productions and like methods start from the map returned by
 * CommonInspirationTrackManager.publicPara, add optional fields through input, and send it via
 * TrackQTManager. Exposure of a resource is reported once per resId per instance, remembered in
 * resArray until reset. Banner click and exposure read an AdvertisingBean and send the activity
 * events with no such check.
 */
package com.fenribex.ai.module.home.track

import app.log.LogFacade
import com.fenribex.ai.module.common.track.TrackQTManager
import com.fenribex.ai.module.common.track.common.CommonInspirationTrackManager
import com.fenribex.ai.module.common.utils.ArouterHelper
import com.fenribex.ai.module.home.entity.AdvertisingBean

/**
 * Each instance keeps its own exposure history, so two instances can both report the same resId.
 */
class MediaTrackManager {

    /**
     * resIds already exposed through this instance; lookups use indexOf, so cost grows linearly
     * with the number of distinct ids seen.
     */
    private val resArray: MutableList<String> by lazy { mutableListOf() }

    /**
     * Returns true and records resId on first sight only; e.g. "a", "b", "a" give true, true,
     * false.
     */
    private fun isTrack(resId: String): Boolean {
        val index = resArray.indexOf(resId)
        if (index >= 0) {
            return false
        }
        resArray.add(resId)
        return true
    }

    /**
     * Skips null values, so optional fields are left out of the map rather than stored, which
     * HashMap<String, Any> could not hold anyway.
     */
    private fun input(map: HashMap<String, Any>, key: String, value: Any?) {
        if (value != null) {
            map[key] = value
        }
    }

    /**
     * get 元素曝光
     * @param resId 作品ID
     * @param resSlugName 媒资名称
     * @param resTypeId 媒资类型
     * @param resPrimaryCategoryId 一级分类
     * @param resSecondCategoryId 二级分类
     * @param resPrimaryCategoryName 一级分类名称
     * @param resSecondCategoryName 二级分类名称
     * @param resAlgorithm 推荐算法
     * @param resSource 来源
     * @param resWriterId 作品创作者UI的ID
     * @param resSearchKeywords 检索关键字
     * @param resRankId 所处位置排序
     * @param resPage 页码
     */
    fun productionsExpose(
        resId: String?,
        resSlugName: String?,
        resTypeId: String?,
        resPrimaryCategoryId: String?,
        resSecondCategoryId: String?,
        resPrimaryCategoryName: String?,
        resSecondCategoryName: String?,
        resAlgorithm: String?,
        resWriterId: String?,
        resSearchKeywords: String?,
        resRankId: Int?,
        resSource: String?,
        resPage: Int?,
    ) {
        val map = CommonInspirationTrackManager.publicPara(
            resId,
            resSlugName,
            resTypeId,
            resPrimaryCategoryId,
            resSecondCategoryId,
            resPrimaryCategoryName,
            resSecondCategoryName,
            resAlgorithm,
            resSource,
            resWriterId
        )
        // A null resId is never reported, and a repeated resId stops here before the search, rank
        // and page fields are added.
        if (resId == null || !isTrack(resId)) {
            return
        }
        // These three extra fields exist only on the exposure event; clicks and likes do not send
        // them.
        input(map, RES_SEARCH_KEYWORDS, resSearchKeywords)
        input(map, RES_RANK_ID, resRankId)
        input(map, RES_PAGE, resPage)
        TrackQTManager.track(RESOURCE_EXPOSE_NEW, map)
    }

    /**
     * get 元素点击
     * @param resId 作品ID
     * @param resSlugName 媒资名称
     * @param resTypeId 媒资类型
     * @param resPrimaryCategoryId 一级分类
     * @param resSecondCategoryId 二级分类
     * @param resPrimaryCategoryName 一级分类名称
     * @param resSecondCategoryName 二级分类名称
     * @param resAlgorithm 推荐算法
     * @param resSource 来源
     * @param resWriterId 作品创作者UI的ID
     */
    fun productionsClick(
        resId: String?,
        resSlugName: String?,
        resTypeId: String?,
        resPrimaryCategoryId: String?,
        resSecondCategoryId: String?,
        resPrimaryCategoryName: String?,
        resSecondCategoryName: String?,
        resAlgorithm: String?,
        resSource: String?,
        resWriterId: String?,
    ) {
        val map = CommonInspirationTrackManager.publicPara(
            resId,
            resSlugName,
            resTypeId,
            resPrimaryCategoryId,
            resSecondCategoryId,
            resPrimaryCategoryName,
            resSecondCategoryName,
            resAlgorithm,
            resSource,
            resWriterId
        )
        // No check here: every click is sent, even for a null resId.
        TrackQTManager.track(RESOURCE_CLICK_NEW, map)
    }

    /**
     * Resource action-like
     * @param resId 作品ID
     * @param resSlugName 媒资名称
     * @param resTypeId 媒资类型
     * @param resPrimaryCategoryId 一级分类
     * @param resSecondCategoryId 二级分类
     * @param resPrimaryCategoryName 一级分类名称
     * @param resSecondCategoryName 二级分类名称
     * @param resAlgorithm 推荐算法
     * @param resSource 来源
     * @param resWriterId 作品创作者UI的ID
     * @param resAction 收藏、点赞动作
     */
    fun likeClick(
        resId: String?,
        resSlugName: String?,
        resTypeId: String?,
        resPrimaryCategoryId: String?,
        resSecondCategoryId: String?,
        resPrimaryCategoryName: String?,
        resSecondCategoryName: String?,
        resAlgorithm: String?,
        resSource: String?,
        resWriterId: String?,
        resAction: Int?,
    ) {
        val map = CommonInspirationTrackManager.publicPara(
            resId,
            resSlugName,
            resTypeId,
            resPrimaryCategoryId,
            resSecondCategoryId,
            resPrimaryCategoryName,
            resSecondCategoryName,
            resAlgorithm,
            resSource,
            resWriterId
        )
        // resAction is the only field added beyond the shared ones; it is left out when null.
        input(map, RES_ACTION, resAction)
        TrackQTManager.track(RESOURCE_LIKE_NEW, map)
    }

    /**
     * Clears only this instance's exposure history, so previously seen resIds can be reported
     * again.
     */
    fun reset() {
        resArray.clear()
    }

    /**
     * Keys and event names used in the maps; the RES_SOURCE_* constants are public values for
     * callers to pass as resSource.
     */
    companion object {
        private val RES_SEARCH_KEYWORDS = "res_search_keywords"
        private val RES_RANK_ID = "res_rank_id"
        private val RES_PAGE = "res_page"
        private val RES_ACTION = "res_action"

        private val RESOURCE_LIKE_NEW = "resource_like_new"
        /**
         * These are the same event names as the activity events in HomeOperateTrackManager and
         * NewHomeTrackManager, so banner events from all three arrive under one name.
         */
        private val RESOURCE_CLICK_ACT = "activity_click"
        private val RESOURCE_EXPOSE_ACT = "activity_expose"
        private val RESOURCE_CLICK_NEW = "resource_click_new"
        private val RESOURCE_EXPOSE_NEW = "resource_expose_new"

        const val RES_SOURCE_HOME = "home"
        const val RES_SOURCE_VIEW_ALL = "view_all"
        const val RES_SOURCE_INSPIRATION = "inspiration_page"
        const val RES_SOURCE_PERSONAL_PAGE = "personal_page"
        const val RES_SOURCE_OTHER_PAGE = "other_page"
    }

    /**
     * Does nothing for a null bean; isPop switches show_type between "strong_display_operation"
     * and "Inspiration_community_operation".
     */
    fun bannerClick(bean:AdvertisingBean?,isPop:Boolean = false){
        bean?.let {
            LogFacade.debug("bannerClick",it.name.toString())
            val map = mutableMapOf<String,Any>().apply {
                put("activity_id",it.id.toString())
                put("activity_type",it.jump_type.toString())//活动类型（营销活动）
                put("activity_name",it.name.toString())//活动名称
                val showType = if (isPop) "strong_display_operation" else "Inspiration_community_operation"
                put("show_type",showType)//资源位
                // jump_type 3 maps to the fixed mark "H5"; any other type takes whatever
                // ArouterHelper.extractId returns for jump_content.
                val jumpMark = when(it.jump_type){//跳转标志
                    3 -> "H5"
                    else -> ArouterHelper.extractId(it.jump_content)
                }
                put("jump_mark",jumpMark)
            }
            TrackQTManager.track(RESOURCE_CLICK_ACT, map)
        }
    }
    /**
     * Builds the same map as bannerClick and differs only in the event sent; with no
     * once-per-banner check, every call is reported.
     */
    fun bannerExpose(bean:AdvertisingBean?,isPop:Boolean = false){
        bean?.let {
            LogFacade.debug("bannerExpose",it.name.toString())
            val map = mutableMapOf<String,Any>().apply {
                put("activity_id",it.id.toString())
                put("activity_type",it.jump_type.toString())//活动类型（营销活动）
                put("activity_name",it.name.toString())//活动名称
                val showType = if (isPop) "strong_display_operation" else "Inspiration_community_operation"
                put("show_type",showType)//资源位
                val jumpMark = when(it.jump_type){//跳转标志
                    3 -> "H5"
                    else -> ArouterHelper.extractId(it.jump_content)
                }
                put("jump_mark",jumpMark)
            }
            TrackQTManager.track(RESOURCE_EXPOSE_ACT, map)
        }
    }
}
