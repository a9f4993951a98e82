/*
 * Draws a horizontal row of rounded bars, one per page, and gives the selected bar its own color
 * and width. attach stores a ViewPager2, sets itemCount (which resets the selection to 0) and
 * registers a page callback. Each onPageSelected turns the pager position into a bar index and
 * redraws. onMeasure sizes the view from the bar widths and gaps, and onDraw lays the bars out
 * left to right in that space.
 */
package com.fenribex.ai.module.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * 带圆角的条形指示器(矩形)
 * 可以使用代码对指示器的属性进行配置
 *
 */
class RectIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    View(context, attrs, defStyleAttr) {
    /**
     * Kept so the callback can be unregistered and the pager released when this view is detached.
     */
    private var viewPager: ViewPager2? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var normalColor = 0xff888888.toInt()
    private var selectedColor = 0xff000000.toInt()
    private var normalWidth = 4
    private var selectedWidth = 4
    private var cornerRadius = 4f
    private var normalHeight = 4;
    private var selectedHeight = 4;
    private var space = 4

    /**
     * 当前viewpager的数据条目
     */
    var itemCount = 0
        set(value) {
            field = value
            // A new count always starts the selection at the first bar, before any page callback
            // arrives.
            currentPosition = 0
            requestLayout()
            invalidate()
        }

    /**
     * 当前选中的条目位置
     */
    private var currentPosition = 0

    private val rect = RectF() //画圆角矩形的rect

    /**
     * 指示器是否可以循环
     * 注意条目的数量，这里需要多加2个条目
     */
    private var isLoop: Boolean = true

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            var pos = position
            if (isLoop) {
                // In loop mode the pager holds itemCount + 2 pages, with a copy at each end, so
                // positions shift down by one and the two ends wrap. With itemCount 3, position 0
                // maps to bar 2, position 4 to bar 0 and position 2 to bar 1.
                pos = when (pos) {
                    0 -> itemCount - 1
                    itemCount + 1 -> 0
                    else -> pos - 1
                }
            }
            currentPosition = pos
            invalidate()
        }
    }

    init {
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true

    }

////////////////////////////////////////动态创建//////////////////////

    /**
     * 关联一个viewpager2
     */
    fun attach(viewPager: ViewPager2, itemCount: Int = 0) {
        this.viewPager = viewPager
        this.itemCount = itemCount
        viewPager.registerOnPageChangeCallback(pageChangeCallback)
        requestLayout()
        invalidate()
    }

    /**
     * runCatching swallows any failure while unlinking. Besides unregistering the callback, this
     * also clears the pager's adapter, so the attached pager loses its pages when this view leaves
     * the window.
     */
    override fun onDetachedFromWindow() {
        runCatching {
            viewPager?.unregisterOnPageChangeCallback(pageChangeCallback)
            viewPager?.adapter = null
            viewPager = null
        }
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        if (itemCount <= 1) return
        var rectX = 0f
        for (i in 0 until itemCount) { //绘制所有条目
            val rectWidth: Int
            if (currentPosition == i) {
                paint.color = selectedColor //绘制被选中的条目
                rectWidth = selectedWidth
            } else {
                paint.color = normalColor
                rectWidth = normalWidth
            }
            // Every bar, selected or not, takes selectedHeight and is centred vertically in the
            // view; only its width and color depend on the selection.
            rect.set(
                rectX,
                (height - selectedHeight) / 2f,
                (rectX + rectWidth),
                (height + selectedHeight) / 2f
            )
            // The next bar starts after this bar's own width plus space, so the bars after the
            // selected one shift by the width difference.
            rectX += rectWidth + space
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (itemCount <= 1) {
            return
        }
        // The width fits itemCount - 1 normal bars, one selected bar and the gaps between them:
        // with 3 items, space 4, normalWidth 4 and selectedWidth 8 it is 4*2 + 4*2 + 8 = 24. The
        // height is the larger of the two heights, and the measure specs are not consulted.
        setMeasuredDimension(
            space * (itemCount - 1) + normalWidth * (itemCount - 1) + selectedWidth,
            Math.max(normalHeight, selectedHeight)
        )
    }

    fun setLoop(isLoop: Boolean): RectIndicator {
        this.isLoop = isLoop
        invalidate()
        return this
    }

    fun setNormalColor(color: Int): RectIndicator {
        this.normalColor = color
        invalidate()
        return this
    }

    fun setNormalHeight(dimen: Int): RectIndicator {
        this.normalHeight = dimen
        invalidate()
        return this
    }

    fun setNormalWidth(dimen: Int): RectIndicator {
        this.normalWidth = dimen
        invalidate()
        return this
    }

    fun setRadius(dimen: Float): RectIndicator {
        this.cornerRadius = dimen
        invalidate()
        return this
    }

    fun setSelectedColor(color: Int): RectIndicator {
        this.selectedColor = color
        invalidate()
        return this
    }

    fun setSelectedHeight(dimen: Int): RectIndicator {
        this.selectedHeight = dimen
        invalidate()
        return this
    }

    fun setSelectedWidth(dimen: Int): RectIndicator {
        this.selectedWidth = dimen
        invalidate()
        return this
    }

    fun setSpace(dimen: Int): RectIndicator {
        this.space = dimen
        invalidate()
        return this
    }


}
