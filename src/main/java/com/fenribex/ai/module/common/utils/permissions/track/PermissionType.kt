/*
 * Kinds of permission a tracking event can name. StoragePermissionHelper only uses ALBUM.
 */
package com.fenribex.ai.module.common.utils.permissions.track

enum class PermissionType(val type: String) {
    /**
     * 拍摄
     */
    TAKE_PHOTO("Take photos"),

    /**
     * 相册
     */
    ALBUM("Album"),

    /**
     * 录音
     */
    RECORD_AUDIO("Record audio")
}
