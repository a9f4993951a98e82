/*
 * A NestedScrollView that caps its own height at a maxHeight read from XML and keeps vertical
 * drags for itself until its content reaches an edge. The constructor reads maxHeight and the
 * system touch slop, and onMeasure applies maxHeight on every measure pass. During a gesture, DOWN
 * stops ancestors from intercepting. MOVE lifts that block only when the drag passes the slop
 * toward an edge the content can no longer scroll past. UP or CANCEL always lifts it.
 */
package com.fenribex.ai.module.home.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.core.widget.NestedScrollView
import com.fenribex.ai.module.home.R

class HomeInputMaxHeightNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    /**
     * Pixel cap applied in onMeasure; it stays 0 when the XML attribute is absent.
     */
    private var maxHeight: Int = 0
    /**
     * System touch slop in pixels, set once in init; a drag must exceed it before the edge handoff
     * can trigger.
     */
    private val touchSlop: Int
    // 用于跟踪触摸事件
    private var initialY: Float = 0f

    init {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.HomeInputMaxHeightNestedScrollView,
            0, 0
        )
        try {
            maxHeight = typedArray.getDimensionPixelSize(
                R.styleable.HomeInputMaxHeightNestedScrollView_maxHeight,
                0
            )
        } finally {
            typedArray.recycle()
        }

        // 禁用嵌套滚动，确保内部滚动优先级最高
        setNestedScrollingEnabled(false)

        // 使滚动视图能够接收触摸事件
        isFocusable = true
        isFocusableInTouchMode = true

        // 获取触摸滑动阈值
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    private var lastY: Float = 0f

    /**
     * ViewGroup calls this on DOWN and, while a child holds the touch, on each later MOVE, so the
     * edge handoff only happens then. If this view becomes the touch target itself, it is no
     * longer asked, and onTouchEvent keeps the parent blocked until UP or CANCEL.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                initialY = ev.y
                lastY = ev.y
                // 确保父视图不拦截事件
                parent?.requestDisallowInterceptTouchEvent(true)
                // 停止任何嵌套滚动
                stopNestedScroll()
                super.onInterceptTouchEvent(ev)
            }

            MotionEvent.ACTION_MOVE -> {
                // Delta is taken from initialY, not from the previous event. So touchSlop is
                // tested against the total drag distance since DOWN.
                val deltaY = ev.y - initialY
                lastY = ev.y

                // 判断滚动方向和是否需要内部消费
                val isScrollingUp = deltaY > touchSlop
                val isScrollingDown = deltaY < -touchSlop
                val canScrollUp = canScrollVertically(-1)
                val canScrollDown = canScrollVertically(1)

                // 如果是向上滚动且内部已无法继续向上滚动，交给父视图处理
                if (isScrollingUp && !canScrollUp) {
                    parent?.requestDisallowInterceptTouchEvent(false)
                    // False only means no interception here; now that it is allowed, the parent
                    // may take over on a following MOVE.
                    false
                }
                // 如果是向下滚动且内部已无法继续向下滚动，交给父视图处理
                else if (isScrollingDown && !canScrollDown) {
                    parent?.requestDisallowInterceptTouchEvent(false)
                    false
                } else {
                    // 其他情况都由 ScrollView 消费
                    parent?.requestDisallowInterceptTouchEvent(true)
                    super.onInterceptTouchEvent(ev)
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
                super.onInterceptTouchEvent(ev)
            }

            else -> super.onInterceptTouchEvent(ev)
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // 按下时请求父视图不要拦截
                parent?.requestDisallowInterceptTouchEvent(true)
                stopNestedScroll()
            }

            MotionEvent.ACTION_MOVE -> {
                // 移动时保持请求不拦截
                parent?.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // 结束时恢复拦截
                parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        // Any exception from the superclass is swallowed and reported as an unconsumed event.
        return kotlin.runCatching {
            super.onTouchEvent(ev)
        }.getOrElse {
            false
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's height spec is discarded, so the view wraps its content up to maxHeight and
        // scrolls beyond that; the width spec passes through unchanged.
        val heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
        super.onMeasure(widthMeasureSpec, heightSpec)
    }

}
