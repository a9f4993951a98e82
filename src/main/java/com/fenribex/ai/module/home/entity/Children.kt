/*
 * Models one node of a category tree read from JSON, with @SerializedName mapping snake_case keys
 * and children holding further nodes of the same type. Every constructor property has a default,
 * so Kotlin also gives a no-argument constructor, and keys missing from the JSON can be left at
 * null or 1.
 */
package com.fenribex.ai.module.home.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Children(
    @SerializedName("bind_res_type")
    val bindResType: String? = null,

    var children: MutableList<Children>? = null,

    @SerializedName("cover_url")
    val coverUrl: String? = null,

    val description: String? = null,

    @SerializedName("has_child")
    val hasChild: Int? = null,

    val id: String? = null,

    val level: Int? = null,

    @SerializedName("list_order")
    val listOrder: Int? = null,

    @SerializedName("parent_id")
    val parentId: String? = null,

    @SerializedName("show_country")
    val showCountry: String? = null,

    val slug: String? = null,

    val title: String? = null,

    val total: Int? = null,

    val type: Int? = null,

    var firstLevelId: String? = null,//第一个二级目录的id
    var firstLevelName: String? = null,//第一个二级目录的名字

    // 个性化推荐标志,默认为1
    var personalizedRecommend: Int = 1,

): Serializable {

    /**
     * Slug constants for matching nodes; the two tab slugs are built from SLUG_LINGGAN plus a
     * suffix, so the trending one is SLUG_LINGGAN followed by "_all_trending".
     */
    companion object{

        // 灵感页面的 广场 slug
        const val SLUG_LINGGAN = "fenribex_app_inspiration_inspiration"
        const val SLUG_AIEFFECT_VIDEO = "fenribex_app_effects"

        // 推荐tab 的 slug
        val CATEGORY_LINGGAN_RECOMMEND_SLUG = "${SLUG_LINGGAN}_all_tuijian"

        // trending tab 的 slug
        val CATEGORY_LINGGAN_TRENDING_SLUG = "${SLUG_LINGGAN}_all_trending"
        val APP_SHOUYEYUNYING_NANO = "fenribex_app_shouyeyunying_nano"
    }
}
