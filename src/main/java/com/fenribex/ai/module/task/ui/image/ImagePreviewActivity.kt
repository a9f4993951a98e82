/*
 * Shows one image full screen over a blurred backdrop, then adds a watermark to it. initView reads
 * the intent extras and either loads the file id as given or wraps it in CloudStorageUrl. It sizes
 * the frame up front from the passed width and height, or, when either is zero, from the loaded
 * drawable's intrinsic size. The backdrop comes from the shared BkBitMap.bkBitmap, which onDestroy
 * clears, so that bitmap must be set before this activity starts. A tap anywhere closes it with a
 * fade.
 */
package com.fenribex.ai.module.task.ui.image

import jp.wasabeef.glide.transformations.BlurTransformation as BlurTransformation2
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.constants.BkBitMap
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.toImmersive
import com.fenribex.ai.module.common.glide.CloudStorageUrl
import com.fenribex.ai.module.task.calculator.RatioSizeCalculator
import com.fenribex.ai.module.task.databinding.PopImageViewBinding
import com.ws.libs.app.R
import com.ws.libs.utils.WatermarkUtils
import com.ws.libs.utils.corners
import com.ws.libs.utils.dp
import com.ws.libs.utils.dpf
import android.graphics.drawable.Drawable

@Route(path = "/module_task/image_preview_activity")
class ImagePreviewActivity : BaseActivity() {
    /**
     * The provider is handed to setViewProvider while this property is initialised, so it is
     * registered before initView reads binding.
     */
    private val binding: PopImageViewBinding by ViewBindingProvider(PopImageViewBinding::class.java).also { setViewProvider(it) }

    /**
     * Blurs the shared bitmap (radius 25, sampling 2) into the backdrop view; if bkBitmap is
     * already null, Glide gets a null model.
     */
    private fun blurCover() {
        Glide.with(this@ImagePreviewActivity).load(BkBitMap.bkBitmap).transform(
            BlurTransformation2(25, 2)
        ).diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.ivBlurCover)
    }

    override fun initView() {
        super.initView()
        val fieldId = intent?.getStringExtra("ARG_FILE_ID") ?: ""
        // Starts as the raw file id and is replaced by a CloudStorageUrl unless the caller opts
        // out.
        var path: Any? = fieldId
        val width = intent?.getIntExtra("ARG_WIDTH", 0) ?: 0
        val height = intent?.getIntExtra("ARG_HEIGHT", 0) ?: 0
        val tile = intent?.getStringExtra("ARG_TITLE") ?: ""
        val shareId = intent?.getStringExtra("ARG_SHARE_ID") ?: ""
        // Comparing with != false means a null intent also counts as true, so only an explicit
        // false extra keeps the raw id.
        if ((intent?.getBooleanExtra("key_is_field_id", true)) != false) {
            path = CloudStorageUrl(fieldId, false, shareId = shareId);
        }
        toImmersive(navigationBarColor = com.fenribex.ai.module.res.R.color.transparent);
        val vb = binding
        blurCover();
        vb.tvFrameName.text = tile
        vb.blIvFrame.corners(16.dpf);
        // Both sizes must be non-zero to size the frame before loading; for example width 0 and
        // height 800 falls to the listener branch, which measures the image instead.
        if (width != 0 && height != 0) {
            vb.blIvFrame.calculator= RatioSizeCalculator();
            vb.blIvFrame.update(width, height, 1);
            Glide.with(this@ImagePreviewActivity)
                .load(path)
                .error(com.fenribex.ai.module.res.R.drawable.rm_ic56_image_default)
                .into(vb.blIvFrame)
            WatermarkUtils.addWatermark(
                vb.blIvFrame,
                this@ImagePreviewActivity,
                com.fenribex.ai.module.res.R.drawable.rm_watermark160,
                96.dp,
                24.dp,
            )
        } else {
            // SIZE_ORIGINAL keeps Glide from downscaling, so intrinsicWidth and intrinsicHeight
            // below are the image's own pixel size rather than the view's.
            Glide.with(this@ImagePreviewActivity).load(path).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).addListener(object : RequestListener<Drawable> {
                    override fun onResourceReady(
                        resource: Drawable, model: Any, target: Target<Drawable>?,
                        dataSource: DataSource, isFirstResource: Boolean
                    ): Boolean {
                        val w = resource.intrinsicWidth
                        val h = resource.intrinsicHeight
                        vb.blIvFrame.calculator=RatioSizeCalculator()
                        // The frame is resized only after the image arrives, and the watermark is
                        // added after that resize.
                        vb.blIvFrame.update(w, h, 1)
                        WatermarkUtils.addWatermark(
                            vb.blIvFrame,
                            this@ImagePreviewActivity,
                            com.fenribex.ai.module.res.R.drawable.rm_watermark160,
                            96.dp,
                            24.dp,
                        )
                        // Returning false lets Glide still put the drawable into blIvFrame.
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets the error drawable be shown.
                        return false
                    }
                }).error(com.fenribex.ai.module.res.R.drawable.rm_ic56_image_default)
                .into(vb.blIvFrame)
        }
        vb.root.onLightClickListener {
            finish()
        }
    }

    override fun finish() {
        super.finish()
        // The fade transition is applied on every close, including the root tap above.
        overridePendingTransition(R.anim.anim_center_fade_in, R.anim.anim_center_fade_out)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the shared bitmap so it is not kept after this screen.
        BkBitMap.bkBitmap = null
    }
}
