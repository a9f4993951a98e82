/*
 * Takes the pixel size of the image at uploadPhotoLocalPathLeft as the only crop style and turns
 * off ratio selection. Returns null when there is no path or no bitmap options.
 */
package com.fenribex.ai.module.create.video.widget.upload

import com.ws.libs.utils.BitmapUtils
import kotlin.jvm.internal.Ref

fun ImageUpload.applyRightPhotoCropStyle(
    cropStyles: Ref.ObjectRef<List<Pair<Float, Float>>>,
    isShowRatioCropSelect: Ref.BooleanRef,
    isSampleRatioWithoutCrop: Ref.BooleanRef,
): Unit? {
    return uploadPhotoLocalPathLeft?.let { localPath ->
        BitmapUtils.getBitmapOption(localPath)?.let {
            // A 1920x1080 image gives listOf(1920f to 1080f).
            cropStyles.element = listOf(it.outWidth.toFloat() to it.outHeight.toFloat())
            isShowRatioCropSelect.element = false
            isSampleRatioWithoutCrop.element = true
        }

    }
}
