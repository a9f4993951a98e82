/*
 * Lets the user fit a local image into a circular hole and upload the result as an avatar.
 * initView loads picPath into a PhotoView and wires up the close, confirm and reset buttons.
 * initObserve reads the image bounds to set a starting zoom once layout has run, and it watches
 * the view model's upload result. On success the screen closes with RESULT_OK. Confirming takes a
 * snapshot of what the PhotoView currently draws, cuts it with the hole view, and starts the
 * upload behind a loading dialog.
 */
package com.fenribex.ai.module.mine.ui

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.net.Uri
import androidx.activity.viewModels
import androidx.core.net.toUri
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.luck.picture.lib.photoview.PhotoView
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.offsetStatusBarMargin
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.extensions.toImmersive
import com.fenribex.ai.module.mine.databinding.ActivityAvatarCropBinding
import com.fenribex.ai.module.mine.wm.AvatarCropViewModel
import com.fenribex.ai.module.res.R
import java.io.File

/**
 * 头像维护Activity
 */
@Route(path = "/module_mine/avatar_crop_activity")
class AvatarCropActivity : BaseActivity() {

    /**
     * The same provider backs the binding delegate and is handed to the base class in init, so
     * both use one binding instance.
     */
    private val provider = ViewBindingProvider(ActivityAvatarCropBinding::class.java)
    private val binding: ActivityAvatarCropBinding by provider
    val viewModel: AvatarCropViewModel by viewModels()

    /**
     * This runs during construction, so the provider is in place before any lifecycle callback.
     */
    init {
        setViewProvider(provider)
    }

    /**
     * This field is marked for ARouter injection. initView and initObserve both finish the screen
     * when it is null or empty.
     */
    @Autowired
    @JvmField
    var picPath: String? = null


    /**
     * Draws the view at its current size into a new bitmap, so the result holds the user's zoom
     * and pan rather than the source file. For example, a 1080x1920 view gives a bitmap of
     * 1080*1920*4 = 8,294,400 bytes. Returns null before layout, when the size is zero, or when
     * allocation or drawing throws.
     */
    private fun getDisplayedImage(photoView: PhotoView): Bitmap? {
        return if (photoView.width > 0 && photoView.height > 0) {
            try {
                val bitmap =
                    Bitmap.createBitmap(photoView.width, photoView.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                photoView.draw(canvas)
                bitmap
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else null
    }

    /**
     * 检查 ImageView，使其展示为正方形区域
     * @param ratioImage 图片的宽高比
     * */
    fun checkImageView(ratioImage: Float) {
        // 获取 ImageView 的宽高
        val width = binding.ivAvatar.width
        val height = binding.ivAvatar.height
        if (width > 0 && height > 0) {
            // 获取 ImageView 的宽高比
            val ratioView = width.toFloat() / height
            // An image ratio between the view ratio and 1 is left unscaled. With a 1080x1920 view,
            // ratioView is 0.5625. An image ratio of 0.4 gives a scale of 0.5625/0.4 = 1.40625, a
            // ratio of 1.5 gives a scale of 1.5, and a ratio of 0.75 causes no change.
            if (!(ratioImage in ratioView..1f)) {
                if (ratioImage < ratioView) {
                    val scale = ratioView / ratioImage
                    binding.ivAvatar.setScale(scale)
                } else {
                    binding.ivAvatar.setScale(ratioImage)
                }
            }
        }
    }


    /**
     * Nothing happens if the snapshot fails.
     */
    fun confirmCropAndUpload() {
        getDisplayedImage(binding.ivAvatar)?.let {
            val croppedBitmap: Bitmap = binding.ivHole.cropToCircle(it)
            val job = viewModel.uploadAvatar(croppedBitmap)
            showLoading(getStr(R.string.saving)) {
                // The lambda passed to showLoading cancels the upload only while the job is still
                // running.
                if (!job.isCompleted) {
                    job.cancel()
                }
            }
        }
    }

    fun fitImageAspectRatioFromUri(uri: Uri) {
        // When openInputStream returns null, nothing is done; use closes the stream afterwards.
        contentResolver.openInputStream(uri)?.use { inputStream ->
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true // 只获取尺寸，不加载整个图片

            // With inJustDecodeBounds set, no pixels are allocated and only outWidth and outHeight
            // are filled. A failed decode leaves them non-positive, so the check below skips
            // scaling.
            BitmapFactory.decodeStream(inputStream, null, options)

            val imageWidth = options.outWidth
            val imageHeight = options.outHeight

            if (imageWidth > 0 && imageHeight > 0) {
                // 在ImageView布局完成后执行，确保尺寸可用
                binding.ivAvatar.postDelayed({
                    // Any exception is swallowed, so a failed scale leaves PhotoView's default
                    // fit.
                    runCatching { checkImageView(imageWidth.toFloat() / imageHeight) }
                }, 200)
            }
        }
    }

    override fun initObserve() {
        super.initObserve()
        // finish() does not return from this method, so with a null path the !! below throws
        // inside runCatching and the exception is absorbed.
        if (picPath.isNullOrEmpty()) finish()

        runCatching {
            val imageUri: Uri = File(picPath!!).toUri()
            fitImageAspectRatioFromUri(imageUri)
        }

        viewModel.uploadRes.observe(this) {
            // Null results are ignored and the loading dialog stays up.
            it ?: return@observe
            hideLoading()
            // Success is detected by comparing against the localized save_success text; any other
            // non-null value counts as failure and keeps the screen open.
            if (it == getStr(R.string.save_success)) {
                showToast(getStr(R.string.avatar_review_tip))
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                showToast(getStr(R.string.save_failed))
            }
        }
    }

    override fun initView() {
        super.initView()
        toImmersive()
        // The early return matters here because the code below dereferences picPath with !!.
        if (picPath.isNullOrEmpty()) {
            finish()
            return
        }

        binding.rlTitleBar.offsetStatusBarMargin()

        // Zoom is capped at 2x.
        binding.ivAvatar.setMaximumScale(2f)
        // The image is set twice: setImageURI sets it synchronously, and Glide replaces it when
        // its load completes.
        Glide.with(this).load(File(picPath!!)).into(binding.ivAvatar)
        binding.ivAvatar.setImageURI(File(picPath!!).toUri())

        binding.ivClose.onLightClickListener {
            finish()
        }
        binding.tvChangeAvatar.onLightClickListener {
            confirmCropAndUpload()
        }
        binding.tvReset.onLightClickListener {
            // Reloading the file restores the unedited image as the crop source.
            binding.ivAvatar.setImageURI(File(picPath!!).toUri())
            Glide.with(this).load(File(picPath!!)).into(binding.ivAvatar)
        }

    }



    /**
     * Keeps the image covering a centered square whose side is the view width. In a 1080x1920 view
     * that square spans rows 420 to 1500. An axis where the image is larger than the square is
     * shifted to close any gap at the edges; a smaller axis is centered.
     */
    fun setPhotoView() {
        binding.ivAvatar.let {
            // 将图片限制在中间的正方形区域内
            it.setOnMatrixChangeListener { rectF ->
                val matrix = Matrix()
                var deltaX = 0f
                var deltaY = 0f
                // A missing drawable gives no display rect, so no correction is made.
                val displayRect = it.displayRect ?: return@setOnMatrixChangeListener
                val top: Int = (it.height - it.width) / 2
                val bottom = top + it.width

                if (displayRect.height() > it.width) {
                    if (displayRect.top > top) deltaY = top - displayRect.top
                    if (displayRect.bottom < bottom) deltaY = bottom - displayRect.bottom
                } else {
                    // Example: with top 420, a 900px-tall image showing at top 600 gets deltaY =
                    // (1080-900)/2 + 420 - 600 = -90, which centers it in the square.
                    deltaY = (it.width - displayRect.height()) / 2 + top - displayRect.top
                }

                if (displayRect.width() > it.width) {
                    if (displayRect.left > 0) deltaX = -displayRect.left
                    if (displayRect.right < it.width) deltaX = it.width - displayRect.right
                } else {
                    deltaX = (it.width - displayRect.width()) / 2 - displayRect.left
                }

                // The correction is applied on top of the supp matrix only when one of the offsets
                // is nonzero.
                if (deltaX != 0f || deltaY != 0f) {
                    it.getSuppMatrix(matrix)
                    matrix.postTranslate(deltaX, deltaY)
                    it.setSuppMatrix(matrix)
                }
            }
        }
    }


}
