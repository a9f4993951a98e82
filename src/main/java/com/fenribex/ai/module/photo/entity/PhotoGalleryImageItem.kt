/*
 * Mutable per-slot upload record: slotId stays fixed, while the file and share ids, upload state,
 * tag and failure reason change as an upload proceeds.
 */
package com.fenribex.ai.module.photo.entity

import com.fenribex.ai.module.photo.widget.upload.PhotoGalleryUploadItemView

data class PhotoGalleryImageItem(
    val slotId: String,
    var fileId: String? = null,
    var shareId: String? = null,
    var uploadState: PhotoGalleryUploadItemView.UploadState = PhotoGalleryUploadItemView.UploadState.IDLE,
    var tagLabel: String? = null,
    var failureReason: PhotoUploadFailureReason? = null
)
