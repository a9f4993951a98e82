package com.fenribex.ai.module.common.glide.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.fenribex.ai.module.common.extensions.IOScope
import com.fenribex.ai.module.common.glide.utils.ImageOptions.CornerType
import com.fenribex.ai.module.common.glide.utils.ImageOptions.DiskCache
import com.fenribex.ai.module.common.glide.utils.ImageOptions.DrawableOptions.Companion.DEFAULT
import com.fenribex.ai.module.common.glide.utils.ImageOptions.LoadPriority
import com.fenribex.ai.module.common.glide.utils.ImageOptions.OverrideSize
import com.fenribex.ai.module.common.glide.utils.listener.OnDownloadPicListener
import com.fenribex.ai.module.common.glide.utils.listener.OnFileResourceListener
import com.ws.libs.app.base.BaseApplication
import com.ws.libs.utils.getDp

import java.io.File
import java.io.FileOutputStream

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * 图片加载工具类（视情况选择使用）
 *
 */
object ImageLoadUtil {

    /**
     * 清除内存中的缓存图片
     *
     * @param context 上下文
     */
    fun cleanGif(context: Context, imageView: ImageView) {
        GlideImageLoader.cleanImg(context, imageView)
    }

    /**
     * 清空disk
     *
     * @param context 上下文
     */
    suspend fun clearDiskCache(context: Context) {
        // Glide requires clearDiskCache to run off the main thread, so the work is moved to
        // Dispatchers.IO and the caller suspends until it ends.
        withContext(Dispatchers.IO) {
            Glide.get(context).clearDiskCache()
        }
    }

    /**
     * 清空内存
     *
     * @param context 上下文
     */
    fun clearMemory(context: Context) {
        // Glide requires clearMemory on the main thread, unlike clearDiskCache above, so this is a
        // plain function and not suspend.
        Glide.get(context).clearMemory()
    }

    /**
     * 下载图片
     *
     * @param context 上下文
     * @param url String, Uri, File, Integer, byte[] 等等
     * @param listener 监听
     */
    @SuppressLint("CheckResult")
    fun getBitmap(context: Context, url: Any?, listener: OnDownloadPicListener) {
        // CustomTarget built with no size asks Glide for the original dimensions, so the full-size
        // image is decoded. The request follows the lifecycle of the given context.
        Glide.with(context)
            .load(url)
            .into(object : CustomTarget<Drawable>() {
                // Without this override a failed load would never reach the listener, and callers
                // waiting for onFail would hang.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    listener.onFail()
                }

                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    // A BitmapDrawable hands over its bitmap directly. Any other Drawable type
                    // is drawn onto a new bitmap at its intrinsic size.
                    val bitmap = drawableToBitmap(resource)

                    listener.onSuccess(bitmap)
                }

                // This target keeps no reference to the resource, so there is nothing to drop when
                // Glide clears it.
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    private fun drawableToBitmap(drawable: Drawable): Bitmap {
        if (drawable is BitmapDrawable) return drawable.bitmap
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth.coerceAtLeast(1),
            drawable.intrinsicHeight.coerceAtLeast(1),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * 下载图片
     *
     * @param context 上下文
     * @param url String, Uri, File, Integer, byte[] 等等
     * @param listener 监听
     */
    @SuppressLint("CheckResult")
    fun getFile(context: Context, url: Any?, listener: OnFileResourceListener) {
        Glide.with(context)
            .asFile()
            .load(url)
            .into(object : CustomTarget<File>() {
                // Only success reaches the listener. getFile overrides no onLoadFailed, so a
                // failed load calls nothing on OnFileResourceListener.
                override fun onResourceReady(
                    resource: File,
                    transition: Transition<in File>?
                ) {
                    listener.onFileResource(resource)
                }

                // The File is handed straight to the listener, so there is nothing to drop on
                // clear.
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    /**
     * 加载模糊图片
     *
     * @param context 上下文
     * @param res String, Uri, File, Integer, byte[] 等等
     * @param imageView 设置的view
     * @param radius 图片模糊的半径
     * @param sampling 图片模糊的 Sampling
     * @param placeHolder 添加占位图
     */
    fun loadBlurImage(context: Context, res: Any?, imageView: ImageView?, radius: Int = 25,
        sampling: Int = 4, placeHolder: Int = DEFAULT.placeHolderResId
    ) {
        // The placeholder doubles as the error image. Blur radius and sampling default to 25 and
        // 4.
        loadImageOptions(context, res, imageView, placeHolder,
            errorResId = placeHolder, isBlur = true, blurRadius = radius, blurSampling = sampling)
    }

    /**
     * 加载边框图片
     *
     * @param context 上下文
     * @param res String, Uri, File, Integer, byte[] 等等
     * @param imageView 设置的view
     * @param borderWidth 边框的宽度
     * @param borderColor 边框的颜色
     * @param placeHolder 添加占位图
     */
    fun loadBorderImage(context: Context, res: Any?, imageView: ImageView?, borderWidth: Int = 0,
        borderColor: Int = 0, placeHolder: Int = DEFAULT.placeHolderResId
    ) {
        // borderWidth is passed as given, with no getDp conversion.
        loadImageOptions(context, res, imageView, placeHolder,
            errorResId = placeHolder, borderWidth = borderWidth, borderColor = borderColor)
    }

    /**
     * 加载圆形图片
     *
     * @param context 上下文
     * @param res String, Uri, File, Integer, byte[] 等等
     * @param imageView 设置的view
     * @param borderWidth 边框的宽度
     * @param borderColor 边框的颜色
     * @param placeHolder 添加占位图
     */
    fun loadCircleImage(context: Context, res: Any?, imageView: ImageView?, borderWidth: Int = 0,
        borderColor: Int = 0, placeHolder: Int = DEFAULT.placeHolderResId
    ) {
        // The circle crop and the border are both set. The placeholder doubles as the error image.
        loadImageOptions(context, res, imageView, placeHolder,
            errorResId = placeHolder, isCircle = true, borderWidth = borderWidth, borderColor = borderColor)
    }

    /**
     * 加载GIF, 资源 URL
     *
     * @param context 上下文
     * @param res String, Uri, File, Integer, byte[] 等等
     * @param imageView 设置的view
     * @param placeHolder 显示加载中的图片
     */
    fun loadGif(
        context: Context,
        res: Any?,
        imageView: ImageView?,
        placeHolder: Int = DEFAULT.placeHolderResId
    ) {
        // isAnim and isGif are set. The placeholder doubles as the error image.
        loadImageOptions(context, res, imageView, placeHolder, errorResId = placeHolder, isAnim = true, isGif = true)
    }

    /**
     * 加载灰色图片
     *
     * @param context 上下文
     * @param res String, Uri, File, Integer, byte[] 等等
     * @param imageView 设置的view
     * @param placeHolder 显示加载中的图片
     */
    fun loadGrayImage(context: Context, res: Any?, imageView: ImageView?, placeHolder: Int = DEFAULT.placeHolderResId) {
        // The placeholder doubles as the error image.
        loadImageOptions(context, res, imageView, placeHolder, errorResId = placeHolder, isGray = true)
    }

    /**
     * 加载图片
     *
     * @param context 上下文
     * @param res String, Uri, File, Integer, byte[] 等等
     * @param imageView 设置的view
     * @param imageListener 回调
     */
    fun loadImage(context: Context, res: Any?, imageView: ImageView?, imageListener: GlideRequestListener? = null) {
        // Every option except the listener keeps its loadImageOptions default.
        loadImageOptions(context, res, imageView, imageListener = imageListener)
    }

    /**
     * 加载图片
     *
     * @param context 上下文，用在判断 Activity 是否已经销毁
     * @param res String, Uri, File, Integer, byte[] 等等
     * @param imageView 设置的view
     * @param placeHolderResId 占位图 Id
     * @param placeHolderDrawable 占位图 Drawable
     * @param errorResId 错误占位图 Id
     * @param errorDrawable 错误占位图 Drawable
     * @param fallbackResId 返回资源为 null 出错占位图 Id
     * @param fallbackDrawable 返回资源为 null 出错占位图 Drawable
     * @param skipMemoryCache 是否跳过内存缓存
     * @param diskCacheStrategy 磁盘缓存设置
     * @param priority 加载的优先级
     * @param thumbnail 加载的压缩系数 this is a float between 0 and 1.
     * @param thumbnailUrl 加载的缩略图 URL
     * @param size 加载的图片大小
     * @param isAnim 是否允许动画
     * @param isShowOriginal 是否原始比例显示
     * @param isGif 是否 gif
     * @param isCrossFade 是否渐变过渡
     * @param isGray 是否灰色
     * @param isFitCenter 是否 fitCenter
     * @param centerCrop 是否 centerCrop
     * @param isCircle 是否圆形
     * @param format 设置图片的解码格式
     * @param borderWidth 边框的宽度
     * @param borderColor 边框的颜色
     * @param isRoundedCorners 是否圆角
     * @param roundRadius 圆角大小
     * @param cornerType 圆角样式
     * @param isBlur 是否模糊
     * @param blurRadius 模糊程度
     * @param blurSampling 图片模糊的 Sampling
     * @param imageListener 加载图片的回调
     * @param transformation 加载的转换
     */
    fun loadImageOptions(context: Context, res: Any?, imageView: ImageView?, placeHolderResId: Int = DEFAULT.placeHolderResId,
        placeHolderDrawable: Drawable? = DEFAULT.placeHolderDrawable, errorResId: Int = DEFAULT.errorResId,
        errorDrawable: Drawable? = DEFAULT.errorDrawable, fallbackResId: Int = DEFAULT.fallbackResId,
        fallbackDrawable: Drawable? = DEFAULT.fallbackDrawable, skipMemoryCache: Boolean = false,
        diskCacheStrategy: DiskCache = DiskCache.AUTOMATIC, priority: LoadPriority = LoadPriority.NORMAL,
        thumbnail: Float = 0f, thumbnailUrl: Any? = null, size: OverrideSize? = null,
        isAnim: Boolean = true, isShowOriginal: Boolean = false, isGif: Boolean = false,
        isCrossFade: Boolean = false, isCircle: Boolean = false, isGray: Boolean = false,
        isFitCenter: Boolean = false, centerCrop: Boolean = false, format: Bitmap.Config? = null,
        borderWidth: Int = 0, borderColor: Int = 0, isBlur: Boolean = false, blurRadius: Int = 25,
        blurSampling: Int = 4, isRoundedCorners: Boolean = false, roundRadius: Int = 0,
        cornerType: CornerType = CornerType.ALL, imageListener: GlideRequestListener? = null,
        vararg transformation: Transformation<Bitmap>
    ) {
        // 已经被销毁的Activity
        if (context is Activity && context.isDestroyed) {
            // 直接不处理
            return
        }
        // The destroyed-Activity check must come first, because Glide refuses to start a load for
        // a destroyed Activity. A fresh ImageOptions is built per call, so no settings leak from
        // one load into the next.
        GlideImageLoader.loadImage(
            ImageOptions().apply {
                this.res = res
                this.imageView = imageView
                this.context = context
                this.placeHolderResId = placeHolderResId
                this.placeHolderDrawable = placeHolderDrawable
                this.errorResId = errorResId
                this.errorDrawable = errorDrawable
                this.fallbackResId = fallbackResId
                this.fallbackDrawable = fallbackDrawable
                this.crossFade = isCrossFade
                this.skipMemoryCache = skipMemoryCache
                this.anim = isAnim
                this.gif = isGif
                this.diskCacheStrategy = diskCacheStrategy
                this.priority = priority
                this.thumbnail = thumbnail
                this.thumbnailUrl = thumbnailUrl
                this.size = size
                this.circle = isCircle
                this.gray = isGray
                this.centerCrop = centerCrop
                this.fitCenter = isFitCenter
                this.format = format
                this.borderWidth = borderWidth
                this.borderColor = borderColor
                this.blur = isBlur
                this.blurRadius = blurRadius
                this.blurSampling = blurSampling
                this.roundedCorners = isRoundedCorners
                this.roundRadius = roundRadius
                this.cornerType = cornerType
                // The vararg array is stored as received.
                this.transformation = transformation
                this.showOriginal = isShowOriginal
                this.imageListener = imageListener
            }
        )
    }


    /**
     * 加载图片有缓存
     *
     * @param context 上下文
     * @param res String, Uri, File, Integer, byte[] 等等
     * @param imageView 设置的view
     * @param drawableId 显示加载中的图片
     * @param errorId 加载失败显示图片
     */
    fun loadImageWithCache(
        context: Context,
        res: Any?,
        imageView: ImageView?,
        drawableId: Int = 0,
        errorId: Int = drawableId
    ) {
        // errorId defaults to drawableId, so one resource serves both loading and failure.
        // DiskCache.ALL replaces the AUTOMATIC default.
        loadImageOptions(
            context, res, imageView, drawableId,
            errorResId = errorId, diskCacheStrategy = DiskCache.ALL
        )
    }

    /**
     * 加载调整大小图片
     *
     * @param context 上下文
     * @param res String, Uri, File, Integer, byte[] 等等
     * @param imageView 设置的view
     * @param width 图片宽度
     * @param height 图片的高
     * @param placeHolder 占位图，加载失败时也显示
     */
    fun loadResizeImage(
        context: Context,
        res: Any?,
        imageView: ImageView?,
        width: Int,
        height: Int,
        placeHolder: Int = DEFAULT.placeHolderResId
    ) {
        // OverrideSize makes Glide decode at width x height instead of the view's size. The
        // placeholder also serves as the error image.
        loadImageOptions(
            context, res, imageView,
            placeHolder, errorResId = placeHolder, size = OverrideSize(width, height),
        )
    }
    /**
     * 加载圆角边框图片
     *
     * @param context 上下文
     * @param res String, Uri, File, Integer, byte[] 等等
     * @param imageView 设置的view
     * @param radius 圆角大小
     * @param borderWidth 边框的宽度
     * @param borderColor 边框的颜色
     * @param placeHolder 占位图，加载失败时也显示
     */
    fun loadRoundCornerAndBorderImage(
        context: Context,
        res: Any?,
        imageView: ImageView?,
        radius: Int = 0,
        borderWidth: Int = 0,
        borderColor: Int = 0,
        placeHolder: Int = DEFAULT.placeHolderResId
    ) {
        // borderWidth and radius go through getDp here, while loadBorderImage and loadCircleImage
        // pass borderWidth unchanged. Rounded corners are enabled only when radius > 0, so radius
        // 0 gives square corners with a border.
        loadImageOptions(
            context, res, imageView,
            placeHolder, errorResId = placeHolder, borderWidth = borderWidth.getDp(), borderColor = borderColor,
            isRoundedCorners = radius > 0, roundRadius = radius.getDp(), cornerType = CornerType.ALL_BORDER
        )
    }

    /**
     * 加载原始比例圆角图片
     *
     * @param context 上下文
     * @param res String, Uri, File, Integer, byte[] 等等
     * @param imageView 设置的view
     * @param radius 圆角大小
     * @param type 圆角的样式
     * @param placeHolder 加载中图片显示
     * @param errorResId 加载失败显示图片
     * @param isShowOriginal 是否原始比例显示
     * @param isFitCenter 是否压缩居中显示
     */
    fun loadRoundCornerImage(
        context: Context,
        res: Any?,
        imageView: ImageView?,
        radius: Int = 0,
        type: CornerType = CornerType.ALL,
        placeHolder: Int = DEFAULT.placeHolderResId,
        errorResId: Int = DEFAULT.errorResId,
        isShowOriginal: Boolean = false,
        isFitCenter: Boolean = false
    ) {
        // Corners are rounded only for radius > 0. roundRadius is passed through getDp, and type
        // chooses which corners are affected.
        loadImageOptions(
            context, res, imageView,
            placeHolder, errorResId = errorResId, isShowOriginal = isShowOriginal, isFitCenter = isFitCenter,
            isRoundedCorners = radius > 0, roundRadius = radius.getDp(), cornerType = type
        )
    }

    /**
     * 保存图片到相册
     *
     * @param context 上下文
     * @param bitmap 图片资源
     * @param saveFileName 保存本地的图片姓名
     * @return 保存的文件，失败时返回 null
     */
    fun saveToAlbum(context: Context, bitmap: Bitmap?, saveFileName: String = "pic.jpg"): File? {
        // A null bitmap writes nothing and returns null.
        bitmap?.let {
            //保存图片的文件夹
            val file = File(context.getExternalFilesDir(null), Environment.DIRECTORY_DOWNLOADS)
            // The Downloads folder lives under the app-specific external files directory. mkdir
            // creates only this last level.
            if (!file.exists())
                file.mkdir()

            // FileOutputStream truncates an existing file. With the default name "pic.jpg", each
            // save replaces the previous one.
            val fileName = File(file, saveFileName)
            try {
                val fos = FileOutputStream(fileName)
                // JPEG keeps no alpha channel, so transparent pixels are lost. Quality 100 is the
                // least lossy setting.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                fos.close()
                //其次把文件插入到系统图库
                MediaStore.Images.Media.insertImage(
                    context.contentResolver,
                    BitmapFactory.decodeFile(fileName.absolutePath), fileName.name, null
                )
                //最后通知图库更新
                val intentBroadcast = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                intentBroadcast.data = Uri.fromFile(fileName)
                context.sendBroadcast(intentBroadcast)
                // The returned file is the app-private copy, not the MediaStore entry that
                // insertImage created.
                return fileName
            } catch (e: Exception) {
                // Any failure, including one after the JPEG was already written, is only printed
                // and ends in null. The file may still exist on disk when null is returned.
                e.printStackTrace()
            }
        }
        return null
    }

    /**
     * 加载图片，上下文取自 imageView，可参看loadImageOptions(...)方法
     */
    fun loadImage(
        res: Any, imageView: ImageView, imageListener: GlideRequestListener? = null
    ) {
        // The context is taken from the view, so the Activity check in loadImageOptions applies to
        // the view's host.
        val context = imageView.context ?: return
        loadImageOptions(context, res, imageView, imageListener = imageListener)
    }

    /**
     * 加载图片，可参看loadImageOptions(...)方法
     */
    fun loadImage(
        context: Context,
        res: Any?,
        imageView: ImageView?,
        drawableId: Int = 0,
        errorId: Int = drawableId,
        isAnim: Boolean = true,
        size: OverrideSize? = null,
        centerCrop: Boolean = false,
        imageListener: GlideRequestListener? = null
    ) {
        // errorId follows drawableId unless given. With drawableId 0, both placeholder and error
        // image are 0.
        loadImageOptions(
            context, res, imageView, drawableId,
            errorResId = errorId, size = size, isAnim = isAnim, centerCrop = centerCrop, imageListener = imageListener
        )
    }

}

fun glideLoadImageAutoHeightMatchW(
    imageView: ImageView,
    res: Any?,
    radius: Int = 0,
    width: Int = 0,
    placeHolderDrawable: Drawable? = ImageOptions.DrawableOptions.DEFAULT.placeHolderDrawable,
    errorDrawable: Drawable? = ImageOptions.DrawableOptions.DEFAULT.errorDrawable,
    fallbackDrawable: Drawable? = ImageOptions.DrawableOptions.DEFAULT.fallbackDrawable,
    onFinshed: () -> Unit = {}
) {

    Glide.with(imageView.context).asBitmap()
        .transform(RoundedCornersTransformation(radius, 0))
        .placeholder(placeHolderDrawable)
        .error(errorDrawable)
        .fallback(fallbackDrawable)
        .load(res).into(ResizeWidthImageViewTarget(imageView, width, onFinshed))

}

suspend fun glideWithBitmap(
    url: Any,
): Bitmap {
    return suspendCancellableCoroutine {
        // Glide's blocking get() throws if called on the main thread, so the load is moved onto
        // IOScope before waiting on it.
        IOScope.launch {
            try {
                val bitmap = Glide.with(BaseApplication.instance)
                    .asBitmap()
                    .load(url)
                    .submit()
                    .get() // 同步方式，已在IO线程中
                it.resume(bitmap)
            } catch (e: Exception) {
                // Any load failure still returns a non-null 1x1 bitmap rather than throwing, so
                // callers cannot tell a failed load from a tiny image.
                it.resume(Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565))
            }
        }
    }
}

suspend fun glideWithSizeBitmap(
    url: Any,
    width: Int = 150,
    height: Int = 150,
    quality: Int = 80, // JPEG压缩质量控制（0-100）
): Bitmap {
    return suspendCoroutine {
        IOScope.launch {
            try {
                // encodeQuality only affects how Glide encodes the resized bitmap for its disk
                // cache; the returned Bitmap is not recompressed.
                val bitmap = Glide.with(BaseApplication.instance)
                    .asBitmap()
                    .load(url)
                    .override(width, height)
                    .encodeQuality(quality)
                    .submit()
                    .get() // 同步方式，已在IO线程中
                it.resume(bitmap)
            } catch (e: Exception) {
                it.resume(Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565))
            }
        }
    }
}

suspend fun glideWithThumbBitmap(
    url: Any,
    width: Int = 150,
    height: Int = 150,
    quality: Int = 80,
): Bitmap? {
    val bitmap = suspendCoroutine<Bitmap?> {
        IOScope.launch {
            try {
                // Both caches are skipped, so every call decodes the source again and nothing is
                // kept afterwards.
                val bitmap = Glide.with(BaseApplication.instance)
                    .asBitmap()
                    .load(url)
                    .override(width, height)
                    .encodeQuality(quality)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .submit()
                    .get() // 同步方式，已在IO线程中
                it.resume(bitmap)
            } catch (e: Exception) {
                // Unlike the two loaders above, failure here yields null instead of a 1x1
                // placeholder.
                it.resume(null)
            }
        }
    }
    return bitmap
}
