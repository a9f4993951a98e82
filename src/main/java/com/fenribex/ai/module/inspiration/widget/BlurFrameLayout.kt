/*
 * Draws the layout's children blurred: each frame renders them scaled down into an offscreen
 * bitmap, blurs that with a RenderScript Gaussian script and stretches the result over the full
 * view. The RenderScript context and script are made at construction or attach and freed on
 * detach, while the bitmap and its canvas come from onSizeChanged. Until all of these exist, or in
 * the layout editor, children draw normally without blur.
 */
package com.fenribex.ai.module.inspiration.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Rect
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class BlurFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var rs: RenderScript? = null
    private var blurScript: ScriptIntrinsicBlur? = null
    private var canvas: Canvas? = null
    private var bitmap: Bitmap? = null

    // 配置参数
    private var blurRadius = 25f
    /**
     * Share of the view size used for the offscreen bitmap; at 0.2 a 1000x500 view blurs a 200x100
     * bitmap, so the stretched blur spreads about five times wider on screen.
     */
    private var downScaleFactor = 0.2f

    init {
        // 设计时不初始化 RenderScript
        if (!isInEditMode) {
            setupBlur()
        }
    }

    private fun setupBlur() {
        rs = RenderScript.create(context).also { script ->
            blurScript = ScriptIntrinsicBlur.create(script, Element.U8_4(script)).apply {
                setRadius(blurRadius)
            }
        }
    }


    override fun dispatchDraw(canvas: Canvas) {
        if (isInEditMode || bitmap == null || this.canvas == null || rs == null || blurScript == null) {
            super.dispatchDraw(canvas)
            return
        }

        // Children go only into the offscreen canvas here, so the sharp version never reaches the
        // screen.
        this.canvas!!.apply {
            // Clearing first stops the previous frame showing through transparent parts of the
            // children.
            drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            super.dispatchDraw(this)
        }

        bitmap?.let {
            val blurredBitmap = blurBitmap(it)
            // The source rect covers the whole small bitmap and the destination the whole view,
            // e.g. 200x100 stretched to 1000x500.
            canvas.drawBitmap(
                blurredBitmap,
                Rect(0, 0, blurredBitmap.width, blurredBitmap.height),
                Rect(0, 0, width, height),
                null
            )
        }
    }

    /**
     * Copies the bitmap into an allocation, blurs it into a second allocation of the same type,
     * then copies that into a new bitmap of equal size and config, freeing both allocations.
     */
    private fun blurBitmap(bitmap: Bitmap): Bitmap {
        val input = Allocation.createFromBitmap(rs, bitmap)
        val output = Allocation.createTyped(rs, input.type)

        blurScript?.setInput(input)
        blurScript?.forEach(output)

        return Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config!!)
            .also { output.copyTo(it); input.destroy(); output.destroy() }
    }

    private fun cleanup() {
        rs?.destroy()
        rs = null
        // onAttachedToWindow makes these again, and until then draws take the plain fallback.
        blurScript = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The null check keeps a first attach after construction from making a second context.
        if (rs == null && !isInEditMode) setupBlur()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cleanup()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w > 0 && h > 0) {
            val scaledWidth = (w * downScaleFactor).toInt()
            val scaledHeight = (h * downScaleFactor).toInt()

            bitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888)
            // The children lay out at full size, so they are drawn scaled down onto the small bitmap.
            canvas = Canvas(bitmap!!).apply { scale(scaledWidth.toFloat() / w, scaledHeight.toFloat() / h) }
        }
    }

    fun setBlurRadius(radius: Float) {
        // ScriptIntrinsicBlur accepts radii above 0 up to 25, so 0 or less gives its smallest blur.
        blurRadius = radius.coerceIn(Float.MIN_VALUE, 25f)
        // While detached the script is null, but the stored radius is applied when setupBlur runs
        // again.
        blurScript?.setRadius(blurRadius)
        invalidate()
    }

    fun setDownScaleFactor(factor: Float) {
        // Only the next onSizeChanged builds a bitmap at this scale.
        downScaleFactor = factor.coerceIn(0.01f, 1f)
        invalidate()
    }
}
