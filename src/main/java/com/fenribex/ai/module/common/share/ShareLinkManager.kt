/*
 * Shares a web link to QQ or WeChat along with a cover image. The cover comes either from a
 * downloaded URL or from a drawable resource. The public qqShare and wechatShare first find the
 * hosting AppCompatActivity, then run in its lifecycleScope, either downloading the cover through
 * shareDownloadRes or decoding the default drawable. The QQ path re-encodes the bitmap, writes it
 * to the temp cache, copies it into the public Downloads folder and hands that copy's path to
 * ShareManager. The WeChat path hands ShareManager a file path in the temp cache.
 */
package com.fenribex.ai.module.common.share

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.file.AppFileProvider
import com.fenribex.ai.module.common.file.FolderName
import com.fenribex.ai.module.common.helper.download.SimpleDownloadHelper
import com.ws.libs.utils.BitmapUtils
import com.ws.libs.utils.FileUtils
import com.ws.thirds.social.common.share.ShareManager
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ShareLinkManager {

    /**
     * Follows baseContext through the ContextWrapper chain until it reaches an AppCompatActivity.
     * It returns null if a context that is not a wrapper is reached first, such as the application
     * context.
     */
    private fun Context.asActivity(): AppCompatActivity? {
        var ctx = this
        while (ctx is ContextWrapper) {
            if (ctx is AppCompatActivity) {
                return ctx
            }
            ctx = ctx.baseContext
        }
        return null
    }


    /**
     * Saves url as parentPath/name and reports the result through callback. On success the
     * callback gets the saved path on Main. On failure it gets null on the caller's own
     * dispatcher, since that call happens before any switch to Main.
     */
    private suspend fun shareDownloadRes(
        url: String,
        parentPath: String = AppFileProvider.getCache(FolderName.Temp),
        name: String,
        callback: ((String?) -> Unit)
    ) {
        val savePath = try {
            // The download runs on IO and the callback is switched to Main. The callback runs
            // after this try, so only a failed download lands in the catch.
            withContext(Dispatchers.IO) {
                SimpleDownloadHelper.download(url, parentPath, name)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            callback.invoke(null)
            return
        }
        withContext(Dispatchers.Main) {
            callback.invoke(savePath)
        }
    }

    internal fun shareLinkToQQ(
        context: Context,
        title: String,
        url: String,
        desc: String,
        unInstalledTips: String,
        resource: Bitmap,
    ) {
        // The resized bitmap comes back as encoded bytes, so it is decoded again into a Bitmap
        // before it is saved.
        val bytes = BitmapUtils.resizeBitmapToMaxSize(resource)
        val bitmap =
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        // The file name is the current time in milliseconds, so a new file is written into the
        // temp cache on each share.
        val targetFile =
            File(AppFileProvider.getCache(FolderName.Temp), "${System.currentTimeMillis()}.png")
        // Saved at quality 80, unlike the WeChat default-cover path, which uses 100.
        FileUtils.saveBitmap(bitmap, 80, targetFile)
        // The copy keeps the cached file's name but lives in the public Downloads folder. Only
        // this copy's path is passed to ShareManager.
        val shareFile = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            targetFile.name
        )
        FileUtils.copyFile(targetFile.path, shareFile.path)
        ShareManager.shareLinkToQQ(
            context,
            title,
            url,
            shareFile.path,
            desc,
            unInstalledTips
        )
    }


    internal fun shareLinkToWx(
        context: Context,
        title: String,
        webDesc: String,
        url: String,
        scene: Int,
        unInstalledTips: String,
        path: String
    ) {
        // ShareManager takes the arguments in a different order from this method's parameters: url
        // and scene come before title and webDesc.
        ShareManager.shareLinkToWx(
            context,
            url,
            scene,
            title,
            webDesc,
            path,
            unInstalledTips
        )
    }

    /**
     * Shares to QQ with a cover bitmap. A non-empty cover URL is downloaded and the saved file is
     * decoded. A null or empty cover falls back to decoding the defaultCover resource.
     */
    fun qqShare(
        context: Context,
        title: String,
        url: String,
        cover: String?,
        @DrawableRes defaultCover: Int,
        desc: String,
        unInstalledTips: String
    ) {
        // When no AppCompatActivity is found in the context chain, nothing is launched and nothing
        // is shared.
        context.asActivity()?.apply {
            lifecycleScope.launchSafely {
                if (!cover.isNullOrEmpty()) {
                    val imageFileName = "${System.currentTimeMillis()}.png"
                    // The downloaded file gets a timestamped name in the temp cache, and the
                    // callback decodes it from the path it is given.
                    shareDownloadRes(cover, name = imageFileName) {
                        val bitMap = BitmapFactory.decodeFile(it)
                        shareLinkToQQ(
                            context,
                            title,
                            url,
                            desc,
                            unInstalledTips,
                            bitMap
                        )
                    }
                } else {
                    val resource = BitmapFactory.decodeResource(context.resources, defaultCover)
                    shareLinkToQQ(
                        context,
                        title,
                        url,
                        desc,
                        unInstalledTips,
                        resource
                    )
                }
            }
        }
    }

    /**
     * Shares to WeChat by file path. For example, a non-empty cover is downloaded, and its saved
     * path is passed on once the download succeeds. A null or empty cover is decoded from
     * defaultCover and saved to the temp cache first.
     */
    fun wechatShare(
        context: Context,
        title: String,
        webDesc: String,
        url: String,
        cover: String?,
        @DrawableRes defaultCover: Int,
        scene: Int,
        unInstalledTips: String
    ) {
        context.asActivity()?.apply {
            lifecycleScope.launchSafely {
                if (!cover.isNullOrEmpty()) {
                    val imageFileName = "${System.currentTimeMillis()}.png"
                    shareDownloadRes(cover, name = imageFileName, callback = callback@{
                        // A failed download yields null here, so the share is skipped without any
                        // message.
                        if (it != null) {
                            shareLinkToWx(
                                context,
                                title,
                                webDesc,
                                url,
                                scene,
                                unInstalledTips,
                                it

                            )
                        }
                        return@callback
                    })
                } else {
                    val resource = BitmapFactory.decodeResource(context.resources, defaultCover)
                    val targetFile =
                        File(
                            AppFileProvider.getCache(FolderName.Temp),
                            "${System.currentTimeMillis()}.png"
                        )
                    // The drawable is written out because shareLinkToWx takes a path, not a
                    // bitmap.
                    FileUtils.saveBitmap(resource, 100, targetFile)
                    shareLinkToWx(
                        context,
                        title,
                        webDesc,
                        url,
                        scene,
                        unInstalledTips,
                        targetFile.path

                    )
                }
            }
        }
    }
}
