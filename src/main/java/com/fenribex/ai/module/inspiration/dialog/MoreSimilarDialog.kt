package com.fenribex.ai.module.inspiration.dialog

import android.content.Context
import android.os.Build
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.fenribex.ai.module.common.extensions.getApp
import com.fenribex.ai.module.common.extensions.optionalWebpTransform
import com.fenribex.ai.module.common.glide.CloudStorageUrl
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.getDp


fun Context.getScreenHeight(): Int = resources.displayMetrics.heightPixels
fun Context.getScreenWidth(): Int = resources.displayMetrics.widthPixels

/**
 * 参考图加载
 */
fun loadReferenceImg(context: Context, fieldId: String, view: AppCompatImageView, isFieldId: Boolean = true, isVideo: Boolean = false, shareId: String? = null) {
    // Crop first, then round 8 dp corners, so the corners are cut from the cropped image.
    val multiTransformation = MultiTransformation(CenterCrop(), RoundedCorners(8.getDp()))
    // When true, fieldId is a storage id wrapped in CloudStorageUrl. Otherwise it is loaded as a
    // plain URL, and isVideo and shareId are ignored.
    if (isFieldId) {
        Glide.with(context)
            .load(CloudStorageUrl(fieldId, false, isVideo, shareId))
            .error(R.drawable.rm_image_task_list_df)
            .placeholder(R.drawable.rm_image_task_list_df)
            .optionalWebpTransform(multiTransformation)
            .into(view)
    } else {
        Glide.with(context)
            .load(fieldId)
            .error(R.drawable.rm_image_task_list_df)
            .placeholder(R.drawable.rm_image_task_list_df)
            .optionalWebpTransform(multiTransformation)
            .into(view)
    }

}


/**
 * Reads the window through the application context. From API 30 it uses the current window bounds;
 * older versions fall back to Display height.
 */
fun getScreenHeight(): Int {
    val wm = getApp().getSystemService(Context.WINDOW_SERVICE) as WindowManager
    return if (Build.VERSION.SDK_INT >= 30) {
        wm.currentWindowMetrics.bounds.height()
    } else {
        wm.defaultDisplay.height
    }
}
