/*
 * Hosts one EffectAdaptiveLayout as a wide child of a horizontal scroll view and keeps the scroll
 * position resting on a child's left edge. Data-change calls go to the container first, then reset
 * the scroll, restore a clamped offset or snap; these follow-ups are posted so they run after the
 * container has laid out its new children. Touch and fling share the flingSnapped flag:
 * onTouchEvent clears it before delegating, fling sets it when it starts its own snap to a
 * neighbouring item, and the touch-end snap to the nearest item is skipped while it is set. Each
 * size change sends the padded-inside viewport size to the container.
 */
package com.fenribex.ai.module.effect.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import binding.LayoutBinding
import kotlin.math.abs

/**
 * 封装了 [EffectAdaptiveLayout] 的自动吸附横向滚动容器：
 * - 对外更聚焦的接口（smoothScrollToPosition/notifyDataChanged/setDataSource）
 * - fling 时吸附到相邻 item，抬手或取消触摸时吸附到最近 item
 */
class SnapHorizontalScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    /**
     * Every snap target is the left edge of one of this container's children, compared directly
     * with scrollX.
     */
    private val container = EffectAdaptiveLayout(context)

    init {
        isHorizontalScrollBarEnabled = false
        overScrollMode = OVER_SCROLL_NEVER

        addView(
            container,
            FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,   // 关键：内容可超出
                LayoutParams.MATCH_PARENT
            )
        )
    }


    /**
     * Linear scan for the child whose left edge is closest to scrollX; on a tie the earlier index
     * wins, because only a strictly smaller distance replaces it, and with no children it returns
     * 0. Example: lefts 0, 120 and 240 with scrollX 170 give distances 170, 50 and 70, so index 1.
     */
    private fun findClosestChildIndex(): Int {
        val scrollX = scrollX
        val childCount = container.childCount
        var bestIndex = 0
        var minDistance = Int.MAX_VALUE

        for (i in 0 until childCount) {
            val child = container.getChildAt(i)
            val distance = abs(child.left - scrollX)
            if (distance < minDistance) {
                bestIndex = i
                minDistance = distance
            }
        }
        return bestIndex
    }

    private fun smoothScrollToChild(targetIndex: Int) {
        if (container.childCount == 0) return
        // Clamping makes a fling past the last item, or a position of -1, land on the last or
        // first item instead of failing.
        val clamped = targetIndex.coerceIn(0, container.childCount - 1)
        val child = container.getChildAt(clamped)
        smoothScrollTo(child.left, 0)
    }

    private fun snapToNearestChild() {
        if (container.childCount == 0) return
        val closest = findClosestChildIndex()
        smoothScrollToChild(closest)
    }

    /**
     * Zero sizes, as before the first layout, are ignored; the container gets the size with
     * padding subtracted.
     */
    private fun updateViewportSizeInternal(w: Int, h: Int) {
        if (w > 0 && h > 0) {
            container.updateViewportSize(
                w - paddingLeft - paddingRight,
                h - paddingTop - paddingBottom
            )
        }
    }

    // ========== Scroller 接入：fling 后吸附 ==========

    /** Set when fling already started a snap for the current touch event. */
    private var flingSnapped = false

    /**
     * Replaces momentum scrolling: the sign of the velocity only picks the direction, and the
     * target is one item from the nearest one whatever the speed. Zero velocity or no children
     * leaves flingSnapped false, so the touch-end snap still runs.
     */
    override fun fling(velocityX: Int) {
        if (container.childCount == 0 || velocityX == 0) return

        val nearest = findClosestChildIndex()
        val target = if (velocityX > 0) nearest + 1 else nearest - 1
        flingSnapped = true
        smoothScrollToChild(target)
    }

    // ========== 对外接口 ==========

    /**
     * 通知数据集发生变化（替换/插入/删除都可），默认回到开头（left=0）。
     * @param resetPosition 是否回到开头；为 false 时保持当前 scrollX（例如样式变更时可能不想回到开头）
     */
    fun notifyDataChanged(resetPosition: Boolean = true) {
        // Read before the container rebuilds, so the old offset can be restored afterwards.
        val oldX = scrollX
        container.notifyDataChanged()
        if (resetPosition) {
            scrollTo(0, 0)
        } else {
            // Posted so the clamp uses the last child's right edge after relayout; the maximum is
            // that edge minus width, floored at 0, which an empty container also reaches. Example:
            // right edge 900, width 400 and old offset 700 give 500.
            post {
                val lastChild = container.run {
                    getChildAt(childCount - 1)
                }
                val maxX = (lastChild?.right ?: 0) - width
                val clamped = oldX.coerceIn(0, maxX.coerceAtLeast(0))
                scrollTo(clamped, 0)
            }
        }
    }

    fun <VB: LayoutBinding> setDataSource(dataSource: EffectAdaptiveLayoutDataSource<VB>) {
        container.setDataSource(dataSource)
        // A new data source always starts from the left edge.
        scrollTo(0, 0)
    }

    /**
     * 平滑滚动到指定位置 会滚动到左侧顶住
     */
    fun smoothScrollToPosition(position: Int) {
        smoothScrollToChild(position)
    }

    fun notifyItemChanged(position: Int) {
        container.notifyItemChanged(position)
    }

    fun notifyItemInserted(position: Int, snapToPosition: Boolean = false) {
        container.notifyItemInserted(position)

        if (snapToPosition) {
            // Posted so the inserted child has been laid out and its left edge is known before
            // scrolling to it.
            post {
                smoothScrollToChild(position)
            }
        }
    }

    fun notifyItemRangeChanged(positionStart: Int) {
        container.notifyItemRangeChanged(positionStart)
    }

    /** 删除后：先重新布局，再吸附到“最接近”的位置 */
    fun notifyItemRemoved(position: Int) {
        container.notifyItemRemoved(position)
        // Removal can leave scrollX between items, so a snap is posted to run after relayout.
        post { snapToNearestChild() }
    }

    // ========== 容器 ==========

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateViewportSizeInternal(w, h)
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        // Cleared for each event; super.onTouchEvent may call fling on ACTION_UP, which sets it
        // again before the check below.
        flingSnapped = false
        val handled = super.onTouchEvent(ev)
        // Snaps on both UP and CANCEL so a finished or interrupted drag does not rest between
        // items, unless a fling already scrolled to its target item.
        if (!flingSnapped && (ev?.action == MotionEvent.ACTION_UP || ev?.action == MotionEvent.ACTION_CANCEL)) {
            snapToNearestChild()
        }
        return handled
    }

    /**
     * 外部显式通知：宿主 View 的尺寸 ，手动强制更新
     */
    fun refreshViewportSize(){
        // Sends the current width and height through the same path as onSizeChanged; before the
        // view has a size nothing happens.
        updateViewportSizeInternal(width, height)
    }

}
