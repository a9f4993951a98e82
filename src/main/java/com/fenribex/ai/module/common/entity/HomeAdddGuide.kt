package com.fenribex.ai.module.common.entity

import java.io.Serializable

/**
 * 首页新建引导配置信息
 *
 * @param guideAgentUrlI18n 智能体引导地址国际化配置
 * @param guideVideoUrlI18n 视频引导地址国际化配置
 * @param guideImageUrlI18n 图片引导地址国际化配置
 */
data class HomeAdddGuide(
    val guideAgentUrlI18n: I18nData?,
    val guideVideoUrlI18n: I18nData?,
    val guideImageUrlI18n: I18nData?
) : Serializable
