package com.fenribex.ai.module.common.entity

import java.io.Serializable

/**
 * 视频延长引导配置。
 *
 * @param guideUrlI18n 多语言的引导页地址。
 */
data class VideoExtendGuide(
    val guideUrlI18n: I18nData?,
) : Serializable
