/*
 * Draws a filled speech-bubble shape behind its children: a rounded rectangle with a downward
 * arrow centred on the bottom edge. It can also inflate a content layout into itself. Construction
 * reads the XML attributes, then adds the arrow height to the bottom padding so children stay
 * inside the rounded body. The outline is rebuilt only in onSizeChanged and painted in onDraw. The
 * caller's padding lives in the basePadding fields, and each padding setter rewrites them and
 * reapplies the arrow offset, so after any setter call the real bottom padding is the base bottom
 * plus the arrow height.
 */
package com.fenribex.ai.module.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.LayoutRes
import androidx.core.view.ViewCompat

import com.fenribex.ai.module.common.R

import kotlin.math.min
import kotlin.math.roundToInt

class BubblePopupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    private val bubblePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Paint and path are reused across draws; the path changes only when the view size changes.
     */
    private val bubblePath = Path()
    private var cornerRadius = 0f
    private var arrowWidth = 0f
    private var arrowHeight = 0f
    private var bubbleColor = Color.WHITE
    /**
     * NO_ID means no content layout, and setContentLayout ignores it.
     */
    private var layoutResId = View.NO_ID
    private var basePaddingLeft = 0
    private var basePaddingTop = 0
    private var basePaddingRight = 0
    private var basePaddingBottom = 0
    private var basePaddingStart = 0
    private var basePaddingEnd = 0
    /**
     * Set by whichever padding setter ran last; applyContentPadding uses it to choose between
     * relative and absolute padding.
     */
    private var usesRelativePadding = false

    init {
        // ViewGroups skip onDraw by default, and without this the bubble would never be painted.
        setWillNotDraw(false)
        bubblePaint.style = Paint.Style.FILL
        bubblePaint.color = bubbleColor
        // Captured before applyAttributes so the XML padding becomes the base that the arrow
        // height is added to.
        readInitialPadding()
        applyAttributes(attrs, defStyleAttr)
    }

    private fun applyAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        // Defaults are converted to pixels first so they act as fallbacks when an attribute is
        // absent; for example, 12 dp at density 2.0 gives 24 px.
        cornerRadius = dp(DEFAULT_CORNER_RADIUS_DP)
        arrowWidth = dp(DEFAULT_ARROW_WIDTH_DP)
        arrowHeight = dp(DEFAULT_ARROW_HEIGHT_DP)

        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.BubblePopupView,
            defStyleAttr,
            0,
        )

        bubbleColor = typedArray.getColor(R.styleable.BubblePopupView_bubbleBackgroundColor, bubbleColor)
        cornerRadius = typedArray.getDimension(R.styleable.BubblePopupView_bubbleCornerRadius, cornerRadius)
        arrowWidth = typedArray.getDimension(R.styleable.BubblePopupView_bubbleArrowWidth, arrowWidth)
        arrowHeight = typedArray.getDimension(R.styleable.BubblePopupView_bubbleArrowHeight, arrowHeight)
        layoutResId = typedArray.getResourceId(R.styleable.BubblePopupView_bubbleContentLayout, layoutResId)
        typedArray.recycle()

        bubblePaint.color = bubbleColor
        // Runs after arrowHeight is read, because the bottom padding depends on it.
        applyContentPadding()
        // At construction there are no children yet, so the same id still passes the duplicate
        // check and gets inflated.
        setContentLayout(layoutResId)
    }

    private fun applyContentPadding() {
        // For example, a base bottom of 10 px and an arrow of 16 px give 26 px of real bottom
        // padding.
        val bottomWithArrow = (basePaddingBottom + arrowHeight).roundToInt()
        // The relative branch needs both the flag from setPaddingRelative and the view actually
        // holding relative padding; otherwise the left and right values, which setPaddingRelative
        // mirrors for RTL, are applied.
        if (usesRelativePadding && ViewCompat.isPaddingRelative(this)) {
            // Calls super so these writes do not loop back into the overrides and overwrite the
            // base values.
            super.setPaddingRelative(basePaddingStart, basePaddingTop, basePaddingEnd, bottomWithArrow)
        } else {
            super.setPadding(basePaddingLeft, basePaddingTop, basePaddingRight, bottomWithArrow)
        }
        invalidate()
    }

    private fun dp(value: Float): Float {
        return value * resources.displayMetrics.density
    }

    private fun readInitialPadding() {
        // 记录用户原始 padding，后续额外给底部预留出箭头高度。
        basePaddingLeft = super.getPaddingLeft()
        basePaddingTop = super.getPaddingTop()
        basePaddingRight = super.getPaddingRight()
        basePaddingBottom = super.getPaddingBottom()
        basePaddingStart = ViewCompat.getPaddingStart(this)
        basePaddingEnd = ViewCompat.getPaddingEnd(this)
    }

    private fun rebuildBubblePath(viewWidth: Int, viewHeight: Int) {
        bubblePath.reset()

        // Leaves an empty path, which draws nothing until a real size arrives.
        if (viewWidth <= 0 || viewHeight <= 0) {
            return
        }

        val width = viewWidth.toFloat()
        // The body ends arrowHeight above the bottom so the arrow tip touches the view's bottom
        // edge.
        val bodyBottom = (viewHeight - arrowHeight).coerceAtLeast(0f)
        // The radius is capped at half the smaller side of the body.
        val radius = min(cornerRadius, min(width, bodyBottom) / 2f)
        // For example, width 200, height 100, radius 24 and an arrow of 36x16 give bodyBottom 84,
        // radius 24 and half width min(36, 152)/2 = 18, so the arrow spans x 82..118 with its tip
        // at (100, 100); when the straight bottom edge is 2 px or less, the arrow base is 2 px.
        val arrowHalfWidth = min(arrowWidth, (width - radius * 2f).coerceAtLeast(MIN_ARROW_WIDTH_PX)) / 2f
        val arrowCenterX = width / 2f

        // The outline runs clockwise from the top-left corner; each corner is a quadratic curve
        // with its control point at the rectangle corner, and the arrow is inserted along the
        // bottom edge.
        bubblePath.moveTo(radius, 0f)
        bubblePath.lineTo(width - radius, 0f)
        bubblePath.quadTo(width, 0f, width, radius)
        bubblePath.lineTo(width, bodyBottom - radius)
        bubblePath.quadTo(width, bodyBottom, width - radius, bodyBottom)
        bubblePath.lineTo(arrowCenterX + arrowHalfWidth, bodyBottom)
        bubblePath.lineTo(arrowCenterX, bodyBottom + arrowHeight)
        bubblePath.lineTo(arrowCenterX - arrowHalfWidth, bodyBottom)
        bubblePath.lineTo(radius, bodyBottom)
        bubblePath.quadTo(0f, bodyBottom, 0f, bodyBottom - radius)
        bubblePath.lineTo(0f, radius)
        bubblePath.quadTo(0f, 0f, radius, 0f)
        bubblePath.close()
    }

    public override fun onDraw(canvas: Canvas) {
        // Drawn before super so that children, which are drawn afterwards in dispatchDraw, sit on
        // top of the bubble.
        canvas.drawPath(bubblePath, bubblePaint)
        super.onDraw(canvas)
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        rebuildBubblePath(w, h)
    }

    fun setBubbleBackgroundColor(color: Int) {
        // The same color returns early and skips a redraw.
        if (bubbleColor == color) {
            return
        }
        bubbleColor = color
        bubblePaint.color = color
        invalidate()
    }

    fun setContentLayout(@LayoutRes layoutRes: Int) {
        // 布局相同且气泡已经插入过内容时，不重复 inflate。
        if (layoutRes == View.NO_ID) {
            return
        }
        // Only an existing child with the same id skips; a new id replaces every current child.
        if (layoutRes == layoutResId && childCount > 0) {
            return
        }
        layoutResId = layoutRes
        removeAllViews()
        // The inflated views attach directly to this bubble.
        LayoutInflater.from(context).inflate(layoutResId, this, true)
    }

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        // 调用方设置的是“气泡内容区”局部 padding，气泡自己的箭头高度需要在底部做额外补偿。
        basePaddingLeft = left
        basePaddingTop = top
        basePaddingRight = right
        basePaddingBottom = bottom
        usesRelativePadding = false
        applyContentPadding()
    }

    override fun setPaddingRelative(start: Int, top: Int, end: Int, bottom: Int) {
        // 镜像布局(RTL)下保留 start/end 语义，保证左右留白不会在 RTL 模式下反转。
        basePaddingStart = start
        basePaddingTop = top
        basePaddingEnd = end
        basePaddingBottom = bottom
        usesRelativePadding = true
        // The layout direction at call time decides the mirroring; these absolute fields are used
        // whenever applyContentPadding does not take the relative branch.
        if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            basePaddingLeft = end
            basePaddingRight = start
        } else {
            basePaddingLeft = start
            basePaddingRight = end
        }
        applyContentPadding()
    }

    companion object {
        private const val DEFAULT_CORNER_RADIUS_DP = 12f
        private const val DEFAULT_ARROW_WIDTH_DP = 18f
        private const val DEFAULT_ARROW_HEIGHT_DP = 8f
        /**
         * Floor for the arrow base when the corners leave almost no straight bottom edge.
         */
        private const val MIN_ARROW_WIDTH_PX = 2f
    }
}
