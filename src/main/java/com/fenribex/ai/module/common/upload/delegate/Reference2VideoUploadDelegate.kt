/*
 * Sends the loading UI of Photo2VideoUploadDelegate to callbacks supplied by the caller.
 * showLoading forwards only the text and the cancel action, and ignores the activity, source path,
 * step and flags. hideLoading just calls onHideLoading.
 */
package com.fenribex.ai.module.common.upload.delegate

import androidx.appcompat.app.AppCompatActivity

open class Reference2VideoUploadDelegate(val onShowLoading: (String, (() -> Unit)?) -> Unit, val onHideLoading: () -> Unit) :
    Photo2VideoUploadDelegate() {
    override fun showLoading(
        activity: AppCompatActivity,
        showLoading: Boolean,
        text: String,
        srcPath: String?,
        step: Int,
        onlyUpload: Boolean,
        onCancel: (() -> Unit)?
    ) {
        onShowLoading.invoke(text, onCancel)
    }

    override fun hideLoading(activity: AppCompatActivity, showLoading: Boolean) {
        onHideLoading.invoke()
    }
}
