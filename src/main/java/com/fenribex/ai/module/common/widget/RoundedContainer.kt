/*
 * A FrameLayout that clips its children to a rounded rectangle. Corner radii come from the
 * RoundedContainer attributes in init, or from setCornerRadius later. They are kept in one array
 * that dispatchDraw turns into a clip path on every frame. Because the clip is applied only in
 * dispatchDraw, the container's own background is drawn before it and is not clipped.
 */
package com.fenribex.ai.module.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.widget.FrameLayout
import com.fenribex.ai.module.common.R

class RoundedContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val path = Path()
    /**
     * Eight values, an x and y radius for each corner clockwise from top-left, which is the layout
     * Path.addRoundRect takes.
     */
    private val radii = FloatArray(8)

    init {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.RoundedContainer,
            0,
            0
        ).apply {
            try {
                val r = getDimension(R.styleable.RoundedContainer_all_radius, 0f)
                // A positive all_radius applies to all four corners, and the per-corner attributes
                // are then ignored. Otherwise each corner is read on its own and defaults to 0, a
                // square corner.
                if (r > 0) {
                    setCornerRadius(r, r, r, r)
                } else {
                    val topLeftRadius =
                        getDimension(R.styleable.RoundedContainer_top_left_radius, 0f)
                    val topRightRadius =
                        getDimension(R.styleable.RoundedContainer_top_right_radius, 0f)
                    val bottomRightRadius =
                        getDimension(R.styleable.RoundedContainer_bottom_right_radius, 0f)
                    val bottomLeftRadius =
                        getDimension(R.styleable.RoundedContainer_bottom_left_radius, 0f)
                    setCornerRadius(topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius)
                }
            } finally {
                recycle()
            }
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Save, with restoreToCount in finally, keeps the clip from reaching whatever is drawn
        // after the children, even if a child's draw throws.
        val count = canvas.save()
        try {
            // The path is rebuilt from the canvas size on each draw, so new radii take effect on
            // the next frame.
            path.reset()
            path.addRoundRect(
                0f,
                0f,
                canvas.width.toFloat(),
                canvas.height.toFloat(),
                radii,
                Path.Direction.CW
            )
            canvas.clipPath(path)
            super.dispatchDraw(canvas)
        } finally {
            canvas.restoreToCount(count)
        }
    }

    /**
     * 设置圆角
     * @param topLeft Float 左上角圆角
     * @param topRight Float 右上角圆角
     * @param bottomRight Float 右下角圆角
     * @param bottomLeft Float 左下角圆角
     */
    fun setCornerRadius(topLeft: Float = 0f, topRight: Float = 0f, bottomRight: Float = 0f, bottomLeft: Float = 0f) {
        radii[0] = topLeft        // 左上X
        radii[1] = topLeft        // 左上Y
        radii[2] = topRight       // 右上X
        radii[3] = topRight       // 右上Y
        radii[4] = bottomRight    // 右下X
        radii[5] = bottomRight    // 右下Y
        radii[6] = bottomLeft     // 左下X
        radii[7] = bottomLeft     // 左下Y
        invalidate()
    }

}
