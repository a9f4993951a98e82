/*
 * Dispatches share requests for one app across several social platforms. init reflectively creates
 * the provider classes named in a region-dependent list and stores them in a map keyed by class
 * name. share first runs checkInstall, which may show a toast. It then routes each
 * ShareSealedEntity variant to the matching provider, or builds an ACTION_SEND intent itself with
 * a FileProvider URI for the Instagram, WhatsApp, YouTube and More variants. The public shareXxx
 * helpers only wrap their arguments into an entity and call share. init must run before share,
 * register or open, because an empty provider map turns provider-routed shares into silent no-ops
 * that still return true.
 */
package com.ws.thirds.social.common.share

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.annotation.Keep
import androidx.core.content.FileProvider
import com.ws.libs.utils.AppUtils
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import config.LocaleFlags as LocaleConfig

@Keep
object ShareManager : IShareProvider {
    /**
     * Each platform constant does two jobs: it is the class name that init loads through
     * Class.forName, and it is the key that share uses to look the instance up in providers.
     */
    private const val WX_PLATFORM = "com.ws.thirds.social.wechat.share.WeChatShareProvider"
    private const val DOU_YIN_PLATFORM = "com.cydalin.supermedia.social.douyin.share.DouYinShareProvider"
    private const val XIAOHONGSHU_PLATFORM =
            "com.ws.thirds.social.xiaohongshu.share.XiaoHongShuShareProvider"
    private const val QQ_PLATFORM = "com.ws.thirds.social.qq.share.QQShareProvider"
    private const val FACEBOOK_PLATFORM =
            "com.ws.thirds.social.facebook.share.FaceBookShareProvider"
    private const val TIKTOK_PLATFORM =
            "com.ws.thirds.social.tiktok.share.TiktokShareProvider"

    private val TAG = javaClass.simpleName
    /**
     * The map is filled only by init and keyed by fully qualified class name. mutableMapOf keeps
     * insertion order, so register and open reach the providers in sharePlatformList order.
     */
    private val providers: MutableMap<String, IShareProvider> by lazy {
        mutableMapOf()
    }
    /**
     * null means no result has been reported yet. StateFlow drops a value equal to the current
     * one, so reporting true twice in a row emits once. Setting null between shares lets a
     * repeated result be observed again.
     */
    private val _shareResultStateFlow = MutableStateFlow<Boolean?>(null)
    val shareResultStateFlow: StateFlow<Boolean?> = _shareResultStateFlow.asStateFlow()

    /**
     * This list is evaluated once, on first access, which is normally inside init, so
     * LocaleConfig.isOverseas is read only at that point. The overseas branch loads 2 providers
     * and the other branch loads 4. Instagram, WhatsApp and YouTube have no entry here and are
     * handled inside this object.
     */
    private val sharePlatformList by lazy {
        if (LocaleConfig.isOverseas) {
            mutableListOf(
                    FACEBOOK_PLATFORM,
                    TIKTOK_PLATFORM,
            )
        } else {
            mutableListOf(
                    WX_PLATFORM,
                    DOU_YIN_PLATFORM,
                    QQ_PLATFORM,
                    XIAOHONGSHU_PLATFORM,
            )
        }
    }


    /**
     * For More, the result is false only when unInstalledTips is set and the target package is
     * missing. A null tips value returns true without checking installation. Every other variant
     * is forwarded to all loaded providers, and the method reports true.
     */
    override fun open(context: Context, shareEntity: ShareSealedEntity): Boolean {
        if (shareEntity is ShareSealedEntity.More) {
            val more = shareEntity
            return more.data.unInstalledTips == null || AppUtils.isAppInstalled(
                    context,
                    more.data.sharePlatform.packageName
            )
        } else {
            // Every registered provider receives the same entity whatever its variant, and their
            // return values are discarded.
            for ((_, provider) in providers) {
                provider.open(context, shareEntity)
            }
            return true
        }
    }

    /**
     * Returns whether share may proceed. More always passes because the system chooser handles
     * availability. Known variants yield a package name and a tip, and an unlisted variant fails.
     * Example: WeChatWeb with null tips and WeChat missing maps tips to "", shows no toast and
     * returns false.
     */
    private fun checkInstall(context: Context, shareEntity: ShareSealedEntity): Boolean {
        if (shareEntity is ShareSealedEntity.More) {
            return true
        } else {
            var packageName = ""
            var unInstalledTips: CharSequence = ""
            if (shareEntity is ShareSealedEntity.WeChatWeb) {
                shareEntity.data.also {
                    packageName = it.sharePlatform.packageName
                    unInstalledTips = it.unInstalledTips ?: ""
                }
            } else if (shareEntity is ShareSealedEntity.WeChatMini) {
                shareEntity.data.also {
                    packageName = it.sharePlatform.packageName
                    unInstalledTips = it.unInstalledTips ?: ""
                }
            } else if (shareEntity is ShareSealedEntity.DouYinMedia) {
                shareEntity.data.also {
                    packageName = it.sharePlatform.packageName
                    unInstalledTips = it.unInstalledTips ?: ""
                }
            } else if (shareEntity is ShareSealedEntity.QQLink) {
                shareEntity.data.also {
                    packageName = it.sharePlatform.packageName
                    unInstalledTips = it.unInstalledTips ?: ""
                }
            } else if (shareEntity is ShareSealedEntity.FaceBookWeb) {
                shareEntity.data.also {
                    packageName = it.sharePlatform.packageName
                    unInstalledTips = it.unInstalledTips ?: ""
                }
            } else if (shareEntity is ShareSealedEntity.Instagram) {
                shareEntity.data.also {
                    packageName = it.sharePlatform.packageName
                    unInstalledTips = it.unInstalledTips ?: ""
                }
            } else if (shareEntity is ShareSealedEntity.WhatsApp) {
                shareEntity.data.also {
                    packageName = it.sharePlatform.packageName
                    unInstalledTips = it.unInstalledTips ?: ""
                }
            } else if (shareEntity is ShareSealedEntity.YouTube) {
                shareEntity.data.also {
                    packageName = it.sharePlatform.packageName
                    unInstalledTips = it.unInstalledTips ?: ""
                }
            } else if (shareEntity is ShareSealedEntity.TiktokMedia) {
                shareEntity.data.also {
                    packageName = it.sharePlatform.packageName
                    unInstalledTips = it.unInstalledTips ?: ""
                }
            } else if (shareEntity is ShareSealedEntity.XiaoHongShuImage) {
                shareEntity.data.also {
                    packageName = it.sharePlatform.packageName
                    unInstalledTips = it.unInstalledTips ?: ""
                }
            } else if (shareEntity is ShareSealedEntity.XiaoHongShuVideo) {
                shareEntity.data.also {
                    packageName = it.sharePlatform.packageName
                    unInstalledTips = it.unInstalledTips ?: ""
                }
            } else {
                // Any variant not matched above makes share abort before dispatch.
                shareEntity.javaClass.also {
                    return false
                }
            }
            // packageName always comes from the entity's sharePlatform, so the check follows
            // whatever platform the entity carries.
            val isInstalled = AppUtils.isAppInstalled(context, packageName)
            if (!isInstalled) {
                // An empty tip suppresses the toast but still fails the check.
                if (unInstalledTips.isNotEmpty()) {
                    Toast.makeText(context.applicationContext, unInstalledTips, Toast.LENGTH_LONG).show()
                }
                return false
            }
            return true
        }
    }

    /**
     * Forwards the context to every loaded provider in map order. Before init the map is empty, so
     * nothing happens.
     */
    override fun register(context: Context) {
        for ((_, provider) in providers) {
            provider.register(context)
        }
    }

    @JvmStatic
    fun init() {
        sharePlatformList.forEach {
            try {
                val newInstance = Class.forName(it).newInstance()
                providers[it] = newInstance as IShareProvider
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Pushes a result into shareResultStateFlow for collectors. Passing null resets it to the
     * no-result state.
     */
    fun setShareResult(result: Boolean?) {
        _shareResultStateFlow.value = result
    }

    /**
     * Returns false only when checkInstall fails. After that it returns true even when the
     * provider is absent (the ?. call is skipped) or when a direct intent launch fails inside a
     * runCatching helper.
     */
    override fun share(context: Context, shareEntity: ShareSealedEntity): Boolean {
        if (!checkInstall(context, shareEntity)) {
            return false
        }
        // Both WeChat variants share WX_PLATFORM, and both XiaoHongShu variants share
        // XIAOHONGSHU_PLATFORM. Example: with the overseas list only FACEBOOK_PLATFORM and
        // TIKTOK_PLATFORM are loaded, so a WeChatMini share passes the install check, calls
        // nothing and returns true.
        if (shareEntity is ShareSealedEntity.WeChatMini) {
            providers[WX_PLATFORM]?.share(context, shareEntity)
        } else if (shareEntity is ShareSealedEntity.WeChatWeb) {
            providers[WX_PLATFORM]?.share(context, shareEntity)
        } else if (shareEntity is ShareSealedEntity.DouYinMedia) {
            providers[DOU_YIN_PLATFORM]?.share(context, shareEntity)
        } else if (shareEntity is ShareSealedEntity.QQLink) {
            providers[QQ_PLATFORM]?.share(context, shareEntity)
        } else if (shareEntity is ShareSealedEntity.FaceBookWeb) {
            providers[FACEBOOK_PLATFORM]?.share(context, shareEntity)
        } else if (shareEntity is ShareSealedEntity.Instagram) {
            shareToInstagram(context, shareEntity.data)
        } else if (shareEntity is ShareSealedEntity.WhatsApp) {
            shareTextToWhatsApp(context, shareEntity.data)
        } else if (shareEntity is ShareSealedEntity.YouTube) {
            shareVideoToYouTube(context, shareEntity.data)
        } else if (shareEntity is ShareSealedEntity.XiaoHongShuImage) {
            providers[XIAOHONGSHU_PLATFORM]?.share(context, shareEntity)
        } else if (shareEntity is ShareSealedEntity.XiaoHongShuVideo) {
            providers[XIAOHONGSHU_PLATFORM]?.share(context, shareEntity)
        } else if (shareEntity is ShareSealedEntity.TiktokMedia) {
            providers[TIKTOK_PLATFORM]?.share(context, shareEntity)
        } else if (shareEntity is ShareSealedEntity.More) {
            shareCommon(context, shareEntity)
        }
        return true
    }

    /**
     * Builds a deep-link intent whose query string is made from params. localPath must be
     * non-null, or `!!` throws. HashMap order is unspecified, so parameter order can vary, and '&'
     * is written only between entries. Uri.encode escapes '/' as %2F, so a path such as /a/b.mp4
     * becomes %2Fa%2Fb.mp4.
     */
    private fun shareBilibili(shareEntity: ShareSealedEntity.More): Intent {
        val params = HashMap<String, String>()
        val file = File(shareEntity.data.localPath!!)
        val file2 = File(shareEntity.data.localPath!!)
        params["relation_from"] = "shenjianshou"
        params["file_path"] = "${shareEntity.data.localPath}"
        val builder =
                StringBuilder(256)
        builder.append("bilibili://uper/user_center/open_launch_bili")
        builder.append('?')
        val iterator = params.entries.iterator()
        while (iterator.hasNext()) {
            val element = iterator.next()
            builder.append(element.key)
            builder.append('=')
            builder.append(Uri.encode(element.value))
            if (iterator.hasNext()) {
                builder.append('&')
            }
        }
        val url = builder.toString()
        val uri = Uri.parse(url)
        uri.toString()
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = uri
        return intent
    }

    /**
     * Handles the More variant. When the target package equals SharePlatform.BILIBILI it launches
     * the deep link directly. That launch adds no FLAG_ACTIVITY_NEW_TASK, so the given context
     * must be able to start an activity without it. Otherwise it builds a file or text share and
     * wraps it in a chooser.
     */
    private fun shareCommon(context: Context, shareEntity: ShareSealedEntity.More) {
        val type = shareEntity.data.type
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = type
        val appCtx = context.applicationContext
        val packageName = shareEntity.data.sharePlatform.packageName
        if (packageName == SharePlatform.BILIBILI.packageName) {
            context.startActivity(shareBilibili(shareEntity))
            return
        }
        val localPath = shareEntity.data.localPath

        // With a path, the file goes through FileProvider. The authority
        // "<applicationId>.fileProvider" must match the provider declared in the manifest, and
        // getUriForFile throws for a file outside its configured paths. Read access is granted
        // explicitly to the target package, and the entity's type is kept.
        if (!localPath.isNullOrEmpty()) {
            val file = File(shareEntity.data.localPath!!)
            val contentUri =
                    FileProvider.getUriForFile(
                            appCtx,
                            "${context.packageName}.fileProvider",
                            file
                    )
            requireNotNull(contentUri) { }
            appCtx.grantUriPermission(
                    shareEntity.data.sharePlatform.packageName,
                    contentUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri).run {
                requireNotNull(this) { }
            }
        } else {
            // Without a path the title is sent as plain text, and the type is forced to text/plain
            // whatever the entity said.
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareEntity.data.shareTitle)
            shareIntent.type = "text/plain"
        }

        // An empty package leaves the intent implicit, so the chooser lists every matching app. A
        // non-empty one limits it to that package.
        if (packageName.isNotEmpty()) {
            shareIntent.setPackage(packageName)
        }

        val content = shareEntity.data.shareTitle ?: ""
        // FLAG_ACTIVITY_NEW_TASK lets the chooser start from a non-Activity context such as the
        // application context. A null title falls back to "".
        val chooser = Intent.createChooser(shareIntent, content).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(chooser)
    }


    /**
     * The url is placed in shareTitle with no localPath, so shareCommon takes its text/plain
     * branch.
     */
    fun shareUrlToMore(
            context: Context,
            url: String,
    ) {
        share(
                context,
                ShareSealedEntity.More(
                        MoreShareEntity(
                                sharePlatform = SharePlatform.MORE,
                                shareTitle = url,
                        )
                )
        )
    }


    /**
     * The path is set and the type is left to MoreShareEntity, so shareCommon sends it as an
     * EXTRA_STREAM content URI.
     */
    fun shareFilePathToMore(
            context: Context,
            filePath: String
    ) {
        share(
                context,
                ShareSealedEntity.More(
                        MoreShareEntity(
                                sharePlatform = SharePlatform.MORE,
                                localPath = filePath,
                        )
                )
        )
    }

    fun shareFilePathToYoutube(
            context: Context,
            filePath: String,
            isVideo: Boolean = false,
            isImage: Boolean = false,
            isAudio: Boolean = false,
    ) {
        val type = if (isVideo) {
            "video/*"
        } else if (isAudio) {
            "audio/*"
        } else {
            "image/*"
        }
        val moreShareEntity = MoreShareEntity(
                sharePlatform = SharePlatform.YOUTUBE,
                type = type,
                localPath = filePath,
        )
        share(
                context,
                ShareSealedEntity.More(moreShareEntity)
        )
    }

    /**
     * scene is passed through unchanged for the WX_PLATFORM provider to interpret. A null
     * unInstalledTips means a missing app fails silently.
     */
    fun shareLinkToWx(
            context: Context,
            webUrl: String,
            scene: Int,
            webTitle: String?,
            webDesc: String?,
            thumbPath: String?,
            unInstalledTips: String?
    ) {
        share(
                context,
                ShareSealedEntity.WeChatWeb(
                        WeChatWebShareEntity(
                                webUrl = webUrl,
                                scene = scene,
                                webTitle = webTitle,
                                webDesc = webDesc,
                                thumbPath = thumbPath,
                                unInstalledTips = unInstalledTips,
                        )
                )
        )
    }

    /**
     * The file list is handed to the DOU_YIN_PLATFORM provider as is, and isImage tells that
     * provider what kind of media the files hold.
     */
    fun shareDouYin(
            context: Context,
            isImage: Boolean,
            files: ArrayList<File>,
            shortTitle: String,
            title: String,
            unInstalledTips: String,
    ) {
        share(
                context,
                ShareSealedEntity.DouYinMedia(
                        DouYinMediaShareEntity(
                                isImage = isImage,
                                files = files,
                                shortTitle = shortTitle,
                                title = title,
                                unInstalledTips = unInstalledTips,
                        )
                )
        )
    }

    /**
     * A null title or url becomes "", while desc and thumbPath stay nullable in the entity.
     */
    fun shareLinkToQQ(
            context: Context,
            title: String? = null,
            url: String? = null,
            thumbPath: String? = null,
            desc: String? = null,
            unInstalledTips: String
    ) {
        share(
                context,
                ShareSealedEntity.QQLink(
                        QQLinkShareEntity(
                                url = url ?: "",
                                title = title ?: "",
                                desc = desc,
                                thumbPath = thumbPath,
                                unInstalledTips = unInstalledTips,
                        )
                )
        )
    }

    /**
     * The file is exposed through FileProvider, and read access is granted to the package both by
     * grantUriPermission and by the intent flag. setPackage targets the app directly without a
     * chooser. runCatching absorbs exceptions such as a path outside the provider config or
     * ActivityNotFoundException, so share still returns true.
     */
    private fun shareToInstagram(context: Context, data: InstagramShareEntity) {
        runCatching {
            val contentUri =
                    FileProvider.getUriForFile(
                            context,
                            "${context.packageName}.fileProvider",
                            data.file
                    )

            context.grantUriPermission(
                    data.sharePlatform.packageName,
                    contentUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
            )

            val intent =
                    Intent(Intent.ACTION_SEND).apply {
                        type = data.type
                        putExtra(Intent.EXTRA_STREAM, contentUri)
                        setPackage(data.sharePlatform.packageName)
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
            context.startActivity(intent)
        }
                .onFailure { e -> "PPP_error::${e.message}" }
    }

    /**
     * Wraps a title and URL for the FACEBOOK_PLATFORM provider, which is loaded only when the
     * overseas list is chosen.
     */
    fun shareLinkToFaceBook(
            context: Context,
            webTitle: String,
            webUrl: String,
            unInstalledTips: String
    ) {
        share(
                context,
                ShareSealedEntity.FaceBookWeb(
                        FaceBookWebShareEntity(
                                title = webTitle,
                                webUrl = webUrl,
                                unInstalledTips = unInstalledTips,
                        )
                )
        )
    }

    /**
     * description is stored as the entity's content. No unInstalledTips argument is passed here,
     * so the entity decides what the install check shows.
     */
    fun shareXiaoHongShuImage(
            context: Context,
            imageUrls: List<String>,
            title: String = "",
            description: String = "",
    ) {
        share(
                context,
                ShareSealedEntity.XiaoHongShuImage(
                        XiaoHongShuImageShareEntity(
                                imageUrls = imageUrls,
                                title = title,
                                content = description,
                        )
                )
        )
    }

    /**
     * Same as the image variant, plus an optional cover image URL and an explicit tip for a
     * missing app.
     */
    fun shareXiaoHongShuVideo(
            context: Context,
            videoUrls: List<String>,
            title: String = "",
            description: String = "",
            coverImageUrl: String? = null,
            unInstalledTips: String
    ) {
        share(
                context,
                ShareSealedEntity.XiaoHongShuVideo(
                        XiaoHongShuVideoShareEntity(
                                videoUrls = videoUrls,
                                coverImageUrl = coverImageUrl,
                                title = title,
                                content = description,
                                unInstalledTips = unInstalledTips,
                        )
                )
        )
    }

    fun shareVideoYouTube(
            context: Context,
            file: File,
            unInstalledTips: String,
    ) {
        share(
                context,
                ShareSealedEntity.YouTube(
                        YouTuBeShareEntity(
                                file = file,
                                unInstalledTips = unInstalledTips,
                        )
                )
        )
    }

    /**
     * Sends a local file with the caller-supplied MIME type through shareToInstagram, after the
     * install check on the entity's package.
     */
    fun shareLinkToInstagram(
            context: Context,
            file: File,
            type: String,
            unInstalledTips: String
    ) {
        share(
                context,
                ShareSealedEntity.Instagram(
                        InstagramShareEntity(
                                type = type,
                                file = file,
                                unInstalledTips = unInstalledTips,
                        )
                )
        )
    }

    /**
     * The text is stored in the entity's webUrl field, and shareTextToWhatsApp sends it as
     * EXTRA_TEXT.
     */
    fun shareTextWhatsApp(
            context: Context,
            text: String,
            unInstalledTips: String
    ) {
        share(
                context,
                ShareSealedEntity.WhatsApp(
                        WhatsAppShareEntity(
                                webUrl = text,
                                unInstalledTips = unInstalledTips,
                        )
                )
        )
    }

    /**
     * The intent is sent straight to the entity's package as text/plain with no chooser. The
     * install check has already passed, and runCatching absorbs any launch failure.
     */
    private fun shareTextToWhatsApp(context: Context, data: WhatsAppShareEntity) {
        val shareIntent =
                Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, data.webUrl)
                    setPackage(data.sharePlatform.packageName)
                }

        runCatching { context.startActivity(shareIntent) }
    }

    private fun shareVideoToYouTube(
            context: Context,
            data: YouTuBeShareEntity,
    ) {
        runCatching {
            val contentUri =
                    FileProvider.getUriForFile(
                            context,
                            "${context.packageName}.fileProvider",
                            data.file,
                    )

            context.grantUriPermission(
                    data.sharePlatform.packageName,
                    contentUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
            )

            val intent =
                    Intent(Intent.ACTION_SEND).apply {
                        type = "video/*"
                        putExtra(Intent.EXTRA_STREAM, contentUri)
                        setPackage(data.sharePlatform.packageName)
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
            context.startActivity(intent)
        }
                .onFailure {
                    "PPP_error::${it.message}"
                }
    }

    /**
     * Routes to the TIKTOK_PLATFORM provider, which exists only when the overseas platform list
     * was loaded. Otherwise the call passes the install check and does nothing.
     */
    fun shareTiktok(
            context: Context,
            isImage: Boolean,
            files: ArrayList<File>,
            unInstalledTips: String
    ) {
        share(
                context,
                ShareSealedEntity.TiktokMedia(
                        TiktokMediaShareEntity(
                                isImage = isImage,
                                files = files,
                                unInstalledTips = unInstalledTips,
                        )
                )
        )
    }
}
