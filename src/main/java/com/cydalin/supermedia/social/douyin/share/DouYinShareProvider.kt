/*
 * Adapts the Douyin open SDK to the IShareProvider contract, and register must run before share.
 * share handles only DouYinMedia entities: each file becomes a FileProvider content URI readable
 * by three Douyin packages, and titles are attached. The URI strings are then placed in an image
 * or video media object, and the request is sent through an API created for the hosting activity.
 * Both share and open return false on every path.
 */
package com.cydalin.supermedia.social.douyin.share

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri

import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider

import com.bytedance.sdk.open.aweme.adapter.openevent.OpenTrackerManager
import com.bytedance.sdk.open.aweme.base.ImageObject
import com.bytedance.sdk.open.aweme.base.MediaContent
import com.bytedance.sdk.open.aweme.base.ShareParam
import com.bytedance.sdk.open.aweme.base.TitleObject
import com.bytedance.sdk.open.aweme.base.VideoObject
import com.bytedance.sdk.open.aweme.init.DouYinOpenSDKConfig
import com.bytedance.sdk.open.aweme.share.Share
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi
import com.cydalin.supermedia.social.douyin.interfaces.DouYinOpenLogServiceImpl
import com.ws.thirds.social.common.share.IShareProvider
import com.ws.thirds.social.common.share.ShareSealedEntity

import java.io.File
import java.util.ArrayList

@Keep
class DouYinShareProvider : IShareProvider {
    companion object {
        private const val CLIENT_KEY = "YOUR_DOUYIN_CLIENT_KEY"

        private const val SHARE_ID = ""
    }

    override fun register(context: Context) {
        // Builds the SDK config with the silent log service and tracker autostart, then installs
        // it globally through the factory.
        val douYinOpenSDKConfig =
            DouYinOpenSDKConfig
                .Builder()
                .context(context)
                .clientKey(CLIENT_KEY)
                .logService(DouYinOpenLogServiceImpl())
                .autoStartTracker(true).build()
        DouYinOpenApiFactory.initConfig(douYinOpenSDKConfig)

        OpenTrackerManager.start()
    }

    override fun share(context: Context, shareEntity: ShareSealedEntity): Boolean {
        return when (shareEntity) {
            is ShareSealedEntity.DouYinMedia -> {
                // Collects content URI strings rather than file system paths, even though the SDK
                // fields are named as paths.
                val paths = arrayListOf<String>()
                val request = createShareRequest()

                // Files are converted outside runCatching, so a file outside the FileProvider's
                // configured roots throws IllegalArgumentException out of share.
                shareEntity.data.files.forEach {
                    paths.add(shareWithProvider(context, it).toString())
                }
                // Sets newShare again and installs a fresh ShareParam carrying both titles.
                addContext(request, shareEntity.data.shortTitle, shareEntity.data.title)
                // Any exception while building or sending the request is swallowed, and the result
                // is discarded.
                kotlin.runCatching {
                    if (shareEntity.data.isImage) {
                        image(request, paths)
                    } else {
                        video(request, paths)
                    }
                    // If no AppCompatActivity is found in the context chain, the request is never
                    // sent.
                    val response = asActivity(context)
                        ?.let {
                            val douYinAPI: DouYinOpenApi = DouYinOpenApiFactory.create(it)
                            // Opts into share-to-publish only when the installed Douyin app
                            // reports support for it.
                            if (douYinAPI.isAppSupportShareToPublish) {
                                request.shareToPublish = true
                            }
                            douYinAPI.share(request)
                        }

                }

                // Returns false whether or not the request was sent.
                false
            }

            else -> false
        }
    }

    override fun open(context: Context, shareEntity: ShareSealedEntity): Boolean {
        return false
    }

    /**
     * Replaces any earlier ShareParam on the request; null titles are stored as given.
     */
    private fun addContext(request: Share.Request, shortTitle: String?, title: String?) {
        request.newShare = true
        val shareParam = ShareParam()
        request.shareParam = shareParam
        val titleObject =
            TitleObject().apply {
                this.shortTitle = shortTitle
                this.title = title
            }
        shareParam.titleObject = titleObject
    }

    /**
     * Puts the URI list into an ImageObject inside a new MediaContent; video does the same with a
     * VideoObject, and isImage picks exactly one of the two.
     */
    private fun image(request: Share.Request, uriArray: ArrayList<String>) {
        val imageObject =
            ImageObject().apply {
                mImagePaths = uriArray
            }
        val mediaContent =
            MediaContent().apply {
                mMediaObject = imageObject
            }

        request.mMediaContent = mediaContent
    }

    private fun video(request: Share.Request, uriArray: ArrayList<String>) {
        val videoObject =
            VideoObject().apply {
                mVideoPaths = uriArray
            }
        val mediaContent =
            MediaContent().apply {
                this.mMediaObject = videoObject
            }
        request.mMediaContent = mediaContent
    }


    private fun createShareRequest(): Share.Request {
        val request = Share.Request()
        request.newShare = true
        return request
    }


    // Walks the ContextWrapper chain to find the hosting activity.
    private fun asActivity(context: Context): AppCompatActivity? {
        var c = context
        // A context that is not a ContextWrapper, such as the innermost base, ends the walk with
        // null.
        while (c is ContextWrapper) {
            if (c is AppCompatActivity) {
                return c
            }
            c = c.baseContext
        }
        return null
    }


    /**
     * Grants read access to the main, lite and live Douyin packages, so whichever of them handles
     * the share can open the URI.
     */
    private fun shareWithProvider(context: Context, file: File): Uri {
        val uri = uriForFile(context, file)
        context.grantUriPermission(
            "com.ss.android.ugc.aweme",
            uri,
            Intent.FLAG_GRANT_READ_URI_PERMISSION
        )
        context.grantUriPermission(
            "com.ss.android.ugc.aweme.lite",
            uri,
            Intent.FLAG_GRANT_READ_URI_PERMISSION
        )
        context.grantUriPermission(
            "com.ss.android.ugc.live",
            uri,
            Intent.FLAG_GRANT_READ_URI_PERMISSION
        )
        return uri
    }

    private fun uriForFile(context: Context, file: File): Uri {
        // The authority is the package name plus ".fileProvider", which must match the provider
        // declared in the manifest.
        return FileProvider.getUriForFile(
            context,
            context.packageName + ".fileProvider",
            file
        )
    }

}
