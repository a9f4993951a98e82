/*
 * Holds entry-source labels as constants on an annotation.
 */
package com.fenribex.ai.module.common.entity

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * SOURCE retention drops the annotation after compiling, so it only documents which strings a
 * type, property or parameter takes.
 */
@Target(AnnotationTarget.TYPE, AnnotationTarget.PROPERTY, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.SOURCE)
annotation class TrackEntrySource  {
    companion object{
        // 任务触发
        const val TASK_TRIGGER = "task trigger"

        // 灵感社区
        const val INSPIRATION_COMMUNITY = "inspiration community"

        // 运营轮播图
        const val OPERATIONAL_CAROUSEL = "operational carousel"

        // 灵感社区 banner 入口
        const val INSPIRATION_COMMUNITY_BANNER = "inspiration community banner"

        // 首页加号
        const val HOME_PLUS = "home plus sign"

        // 功能入口
        const val FUNCTION_ENTRY = "homepage card"
        /**
         * Same value as FUNCTION_ENTRY, so the two are indistinguishable once sent.
         */
        const val HOMEPAGE_CARD = "homepage card"

    }
}
