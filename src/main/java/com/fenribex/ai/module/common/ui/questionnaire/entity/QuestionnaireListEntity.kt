/*
 * Holds one questionnaire's settings as one immutable record: its identity and texts, trailer
 * page, navigation buttons, language, theme and background colours, display and pop-up timing,
 * high-score guide, and its list of topics. Every property is nullable and defaults to null,
 * except topic, which defaults to an empty list, so any subset of fields can be supplied and
 * callers must check for absent values.
 */
package com.fenribex.ai.module.common.ui.questionnaire.entity

import java.io.Serializable

/**
 * Because every parameter has a default, Kotlin on the JVM also generates a no-argument
 * constructor. As a data class, its equals, hashCode and copy cover every property, including the
 * whole topic list, so equality also depends on each topic's equals. Java serialization walks
 * every field, so it succeeds only if the list instance and its QuestionnaireTopicEntity elements
 * are serializable too; the default emptyList() is. Switch-like settings such as
 * is_trailer_page_on are stored as Int? rather than Boolean, so their meaning is set by the code
 * that reads them.
 */
data class QuestionnaireListEntity(
    val id: Long? = null,

    // 问卷名称
    val name: String? = null,

    // 问卷类型
    val type: Int? = null,

    // 问卷使用场景
    val scene: Int? = null,

    val create_time: Long? = null,

    val update_time: Long? = null,

    // 问卷状态
    val status: Int? = null,

    // 问卷标题
    val title: String? = null,

    // 问卷说明
    val desc: String? = null,

    // 是否开启预告页
    val is_trailer_page_on: Int? = null,

    // 预告页类型
    val trailer_page_type: Int? = null,

    // 预告页内容
    val trailer_page_content: String? = null,

    val trailer_page_jump_url: String? = null,

    val trailer_page_img: String? = null,

    // 预告页是否自动关闭
    val trailer_page_is_auto_off: Int? = null,

    // 预告页倒计时时长
    val trailer_page_off_time: Long? = null,

    // 是否展示上一题
    val is_previous_page_on: Int? = null,

    // 上一题文案内容
    val previous_page_text: String? = null,

    // 是否展示下一题
    val is_next_page_on: Int? = null,

    // 下一题文案内容
    val next_page_text: String? = null,

    // 是否展示这次不填
    val is_this_time_not_fill_on: Int? = null,

    // 这次不填文案内容
    val this_time_not_fill_text: String? = null,

    // 是否展示提交问卷
    val is_submit_questionnaire_on: Int? = null,

    // 提交问卷文案
    val submit_questionnaire_text: String? = null,

    // 默认展示语言
    val default_lang: String? = null,

    // 当前选中的语言
    val current_lang: String? = null,

    // 问卷UI
    val ui: Int? = null,

    val color: Int? = null,

    // 用户反馈管理-是否开启
    val is_user_return_visit_on: Int? = null,

    // 用户反馈管理-反馈类型
    val user_return_visit_type: Int? = null,

    // 用户反馈内容标题
    val user_return_visit_content_title: String? = null,

    // 用户反馈内容提示
    val user_return_visit_content_prompt: String? = null,

    // 主题色-配色模式选择
    val theme_color_type: Int? = null,
    val theme_color_dark: String? = null,
    val theme_color_mouse_hover_dark: String? = null,
    val theme_color_mouse_down_dark: String? = null,
    val theme_color_light: String? = null,
    val theme_color_mouse_hover_light: String? = null,
    val theme_color_mouse_down_light: String? = null,

    // 背景颜色配置-配色模式选择
    val bg_color_type: Int? = null,
    val bg_color_dark: String? = null,
    val bg_color_light: String? = null,

    // 按钮圆角
    val button_round: Int? = null,

    // 问卷展示位置
    val display_position: Int? = null,

    // 问卷用途
    val purpose: Int? = null,

    val mode: Int? = null,

    // 群组分群分类
    val push_group_type: Int? = null,

    val group_id: Long? = null,

    // 问卷占屏比
    val ratio: Int? = null,

    // 展示时间范围
    val expire_date_range: Int? = null,

    // 问卷发布时间
    val start_time: Long? = null,

    // 问卷失效时间
    val end_time: Long? = null,

    // 弹出时机
    val eject_timing: Int? = null,
    val eject_scene_id: Int? = null,
    val eject_scene_mark: String? = null,

    // 停留时长
    val stay_on_time: Int? = null,

    // 是否开启高分引导
    val is_high_score_guide_on: Int? = null,
    val high_score_guide_content: String? = null,

    // 高分跳转类型
    val high_score_jump_type: Int? = null,
    val high_score_jump_url: String? = null,
    val high_score_allow_pid: String? = null,

    val high_score_version_choice: Int? = null,
    val high_score_min_version: String? = null,
    val high_score_max_version: String? = null,

    val topic: List<QuestionnaireTopicEntity> = emptyList(),
) : Serializable
