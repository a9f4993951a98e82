/*
 * Downloads an image with Glide, or the app logo when no URL is given, as a bitmap. It shrinks the
 * bitmap to a small PNG thumbnail and writes it into the public Pictures directory. The saved File
 * is then passed to shareAction. All of the work happens inside the Glide target callback, so
 * shareAction runs only after the load succeeds; a failed load never calls it.
 */
package com.fenribex.ai.module.task.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Environment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.FileUtils
import java.io.ByteArrayOutputStream
import java.io.File

object TaskResultUtils {

    // 将图片缩放到指定的最大尺寸并保存为字节数组  
    private fun resizeBitmapToMaxSize(
        bitmap: Bitmap,
        maxSize: Int = 100,
        quality: Int = 100
    ): ByteArray {
        val width = bitmap.width
        val height = bitmap.height
        // The scale factor is the longest side divided by maxSize. A 1000×500 bitmap with maxSize
        // 100 gives a ratio of 10 and a 100×50 result; a 50×25 bitmap gives 0.5 and is enlarged to
        // 100×50.
        val ratio = width.coerceAtLeast(height).toFloat() / maxSize

        val targetWidth = (width / ratio).toInt()
        val targetHeight = (height / ratio).toInt()
        val resizedBitmap = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true)

        val outputStream = ByteArrayOutputStream()

        // PNG is lossless, so the quality argument does not change the output.
        resizedBitmap.compress(Bitmap.CompressFormat.PNG, quality, outputStream)
        return outputStream.toByteArray()
    }

    fun saveUrlImageToLocal(
        context: Context,
        url: String? = null,
        quality: Int = 80,
        saveFileName: String = System.currentTimeMillis().toString() + ".jpg",
        shareAction: (File) -> Unit
    ) {
        Glide.with(context)
            .asBitmap()
            .load(if (url.isNullOrEmpty()) R.mipmap.ic192_app_logo else url)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?
                ) {
                    // 保存到手机相册  
                    val path = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES
                    )
                    if (!path.exists()) {
                        path.mkdirs() // 创建目录  
                    }
                    val savedFile = File(path, saveFileName)
                    // The bytes are decoded back into a Bitmap because FileUtils.saveBitmap takes
                    // a Bitmap and applies the caller's quality.
                    val bytes = resizeBitmapToMaxSize(resource)
                    val last = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                    FileUtils.saveBitmap(last, quality, savedFile)
                    shareAction(savedFile)
                }

                // Nothing keeps a reference to the bitmap, so there is nothing to release here.
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

}
