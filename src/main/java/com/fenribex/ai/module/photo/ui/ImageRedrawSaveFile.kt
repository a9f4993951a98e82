/*
 * Continues saving after the target file is created: it renders the editor image into the file at
 * the view model's size, makes the file public and uploads it, or else hides loading and reports
 * the failure.
 */
package com.fenribex.ai.module.photo.ui

import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.photo.widget.photo.SaveFileResult
import com.fenribex.ai.module.res.R

internal suspend fun ImageRedrawActivity.onFileCreated(created: Boolean, filePath: String?, error: String?) {
    if (created && filePath != null) {
        // Only the path and the target size are given; the other save options keep their defaults
        val saveFileResult = photoEditor.saveAsFile(
            filePath,
            width = viewModel.imageWidth!!,
            height = viewModel.imageHeight!!
        )
        if (saveFileResult is SaveFileResult.Success) {
            saveFileHelper.notifyThatFileIsNowPubliclyAvailable(contentResolver)
            uploadRedrawImage(filePath)
        } else {
            hideLoading()
            showToast(R.string.save_failed)
        }
    } else {
        // Loading is hidden on every failing path, but a message is shown only when an error text
        // exists.
        hideLoading()
        if (error != null) {
            showToast(error)
        }
    }
}
