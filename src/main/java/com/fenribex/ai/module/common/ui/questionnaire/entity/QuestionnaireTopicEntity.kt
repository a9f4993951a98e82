package com.fenribex.ai.module.common.ui.questionnaire.entity

import java.io.Serializable

/**
 * 单个问题实体
 * @property id 问题id
 * @property type 问题类型
 * @property is_frontend_show 是否问题前台展示
 * @property is_required 是否问题必填
 * @property is_title_desc_on 是否开启问题描述
 * @property option_desc_type 问题描述类型
 * @property option_display_column 每行展示选项数量
 * @property title 问题标题
 * @property desc 问题描述
 * @property prompt 问题提示
 * @property show_logic 显示逻辑
 * @property is_topic_value_hide 是否问题value值隐藏
 * @property left_option_desc_content 左侧选项描述内容
 * @property right_option_desc_content 右侧选项描述内容
 * @property option 选项列表
 */
data class QuestionnaireTopicEntity(
    val id: Long? = null,
    val type: Int? = null,
    val is_frontend_show: Int? = null,
    val is_required: Int? = null,
    val is_title_desc_on: Int? = null,
    val option_desc_type: Int? = null,
    val option_display_column: Int? = null,
    val title: String? = null,
    val desc: String? = null,
    val prompt: String? = null,
    val show_logic: List<Any> = emptyList(),
    val is_topic_value_hide: Int? = null,
    val left_option_desc_content: String? = null,
    val right_option_desc_content: String? = null,
    val option: List<QuestionnaireOptionEntity>? = emptyList()
) : Serializable
