/*
 * Defines share kinds as integer constants, and IntDef lets Android lint flag any value outside
 * the listed set.
 */
package com.cydalin.drive.defined

import androidx.annotation.IntDef

/**
 * IntDef lists all eight companion constants, so a new kind must be added both here and below.
 */
@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.SOURCE)
@IntDef(
    ShareType.NORMAL_FILE,
    ShareType.FINAL_VIDEO,
    ShareType.PROJECT,
    ShareType.FOLDER_ASSETS,
    ShareType.SCRIPT_ASSETS,
    ShareType.CREATIVE_ASSETS,
    ShareType.MATERIAL_ASSETS,
    ShareType.EFFECT_HISTORY_ASSETS
)
annotation class ShareType {
    /**
     * These are const val because IntDef's arguments must be compile-time constants. Values run 1
     * to 7 and then jump to 100.
     */
    companion object {
        /** 普通文件 */
        const val NORMAL_FILE = 1

        /** 成品视频 */
        const val FINAL_VIDEO = 2

        /** 工程项目 */
        const val PROJECT = 3

        /** 文件夹资源 */
        const val FOLDER_ASSETS = 4

        /** 剧本资源 */
        const val SCRIPT_ASSETS = 5

        /** 创意资源 */
        const val CREATIVE_ASSETS = 6

        /** 素材 */
        const val MATERIAL_ASSETS = 7

        /** 特效历史 */
        const val EFFECT_HISTORY_ASSETS = 100
    }
}
