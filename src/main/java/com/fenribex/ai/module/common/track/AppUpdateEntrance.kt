/*
 * Holds the string codes naming where an update check began; with SOURCE retention the annotation
 * only marks parameters and types in source.
 */
package com.fenribex.ai.module.common.track

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.SOURCE)
annotation class AppUpdateEntrance {

    companion object {
        const val SETTING = "0" // 设置页更新
        const val APP_LAUNCH = "1" // 应用启动检查更新
        const val PROJECT_NEW_FUNCTION = "2" // 项目页，新功能引导更新
    }

}
