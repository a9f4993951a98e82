/*
 * Full-screen image preview that reads a path and a confirm flag from the launching intent, shows
 * the image and can let the user confirm it. onCreate inflates the binding, styles the confirm
 * button and its bar, wires the close and confirm clicks, and then starts a Glide load. A
 * quarter-size RGB_565 request is the thumbnail for a full ARGB_8888 request capped near screen
 * size, so a coarse image shows first and the sharp one replaces it. Confirming returns RESULT_OK
 * with no data, while closing finishes without setting a result.
 */
package com.luck.picture.lib

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.luck.picture.lib.databinding.ActivityPreviewBinding
import com.ws.libs.utils.getDp
import com.ws.libs.utils.dp
import com.ws.libs.utils.dpf
import com.ws.libs.utils.getDpf
import androidx.core.content.ContextCompat as ContextColors

class PreviewActivity : AppCompatActivity() {

    /**
     * Lazy, so the layout is inflated on first access, which is setContentView in onCreate.
     */
    private val binding by lazy { ActivityPreviewBinding.inflate(layoutInflater) }

    companion object {
        const val KEY_PATH = "key_path"
        const val KEY_SHOW_SURE = "key_show_sure"
    }

    private fun initListener() {
        binding.ivClose.setOnClickListener { finish() }
        binding.tvConfirm.setOnClickListener {
            // The caller learns of the confirmation only from the result code, because no intent
            // data is attached.
            setResult(RESULT_OK)
            finish()
        }
    }

    private fun initView() {
        binding.tvConfirm.background =
            GradientDrawable().apply {
                cornerRadius = 12.dp.toFloat()
                setColor(ContextColors.getColor(this@PreviewActivity, com.fenribex.ai.module.res.R.color.brandNormal))
            }
        binding.llConfirm.background =
            GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setColor(ContextColors.getColor(this@PreviewActivity, com.fenribex.ai.module.res.R.color.backgroundSheet))
                // Eight values are x/y radius pairs for top-left, top-right, bottom-right and
                // bottom-left, so only the two top corners get the 12dp rounding.
                cornerRadii =
                    floatArrayOf(12.dpf, 12.dpf, 12.dpf, 12.dpf, 0f, 0f, 0f, 0f)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        initListener()
        // A missing extra becomes an empty string rather than null, so the Glide calls below
        // always get a non-null model.
        val path = intent.getStringExtra(KEY_PATH) ?: ""
        // Without the extra, the confirm button stays hidden.
        val showSure = intent.getBooleanExtra(KEY_SHOW_SURE, false)
        binding.tvConfirm.isVisible = showSure
        val displayMetrics = this.resources.displayMetrics
        val displayX = displayMetrics.widthPixels
        // The full-resolution request is capped to the screen width and the screen height minus
        // 100dp; for example, 1080x2400 px at density 3 gives 1080x2100.
        val displayY = displayMetrics.heightPixels - 100.dp
        // The same request manager builds both requests, and the low-resolution builder is passed
        // as the thumbnail of the high-resolution one, so only the latter is started with into().
        val manager = Glide.with(binding.ivImage)
        //加载低分辨率
        manager
            .load(path)
            .sizeMultiplier(0.25f)
            .format(DecodeFormat.PREFER_RGB_565)
            .downsample(DownsampleStrategy.AT_MOST)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .dontAnimate()
            .apply {
                //加载高分辨率的
                manager
                    .load(path)
                    .priority(Priority.IMMEDIATE)
                    .thumbnail(this)
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .downsample(DownsampleStrategy.AT_MOST)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .override(displayX, displayY)
                    .dontAnimate()
                    .into(binding.ivImage)
            }
    }
}
