package com.fenribex.ai.module.common.entity

import java.io.Serializable

/**
 * 图生视频入口引导配置
 * guideUrlI18n: 按语言存放的引导链接
 */
data class Image2VideoGuideConfig(
    val guideUrlI18n: I18nData?
) : Serializable
