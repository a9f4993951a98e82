/*
 * Describes one reference media slot for upload, pairing fixed display settings with upload
 * progress fields.
 */
package com.fenribex.ai.module.create.video.entity

import com.fenribex.ai.module.create.video.widget.upload.ReferVideoImgUpload

/**
 * fileId, uploadState and imageNumTag are var so one item can be updated in place as its upload
 * moves on; a new item starts IDLE with no file ID and, unless told otherwise, as IMAGE.
 */
data class ReferVideoImageItem(
    val uploadTag: String, // 标记
    val uploadText: String, // 文本内容
    val uploadLogo: Int, // 图标id
    val placeHolder: Int, // 占位图id
    val isSubjectType: Boolean = false,
    val isShowEffectsTag: Boolean = false,
    val isShowOptionTag: Boolean = false,
    val mediaType: MediaType = MediaType.IMAGE,
    var fileId: String? = null,     // 上传后的文件ID
    var uploadState: ReferVideoImgUpload.UploadState = ReferVideoImgUpload.UploadState.IDLE,  // 上传状态
    var imageNumTag:String? = null // 用来标记图片顺序
) {
    enum class MediaType {
        IMAGE,
        VIDEO
    }
}
