/*
 * Holds the result of a video crop step as one Serializable object: optional start and end times,
 * album or camera source, video path, name, email and flags for confirmation, re-import and
 * background replacement.
 */
package com.fenribex.ai.module.online.customize_avatar.entity

import java.io.Serializable

/**
 * @Description: 裁切成功的資料
 */
data class CustomizeAvatarCropSureInfo(
    /**
     * 开始时间
     */
    val startMs: Long?,
    /**
     * 结束时间
     */
    val endMs: Long?,
    /**
     * true 是相册，flase 是摄像头
     */
    val isAlbum: Boolean,
    /**
     * 视频路径
     */
    val path: String?,
    /**
     * 是否确认
     */
    val isSure: Boolean,
    /**
     * 是否重新录制或者导入选择
     */
    val reImportOrRecord: Boolean,
    /**
     * 形象名字
     */
    val avatarName: String?,
    /**
     * 邮箱
     */
    val email: String?,
    /**
     * 是否替换背景
     */
    val bgReplace: Boolean,
) : Serializable {
    companion object {
        /**
         * This key string is kept with the class, so code that stores this object and code that
         * reads it back can use the same value.
         */
        const val CROP_SURE_INFO = "crop_sure_info"
    }
}
