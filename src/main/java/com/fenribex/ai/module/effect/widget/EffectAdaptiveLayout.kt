/*
 * Horizontal row that builds its children from an EffectAdaptiveLayoutDataSource, much like a
 * small adapter without recycling, and sizes each child to fit its aspect ratio. The notify
 * methods create, bind, insert or remove views and then recompute sizes in updateChildLayouts, and
 * the size and layout callbacks run the same computation. Child views, childBindings and
 * childAspectRatios share indices, and every mutation updates all three together.
 */
package com.fenribex.ai.module.effect.widget

import binding.LayoutBinding

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.view.children

import kotlin.math.min

class EffectAdaptiveLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Stored with an erased binding type by setDataSource, and null until then; every method
     * returns early without it.
     */
    private var dataSource: EffectAdaptiveLayoutDataSource<LayoutBinding>? = null
    private var itemSpacing = 0
    private var viewportWidth = 0
    private var viewportHeight = 0

    private val childBindings = mutableListOf<LayoutBinding>()
    private val childAspectRatios = mutableListOf<Float>()

    /**
     * 240dp converted to pixels at the current density, for example 480 at density 2.0.
     */
    private val maxChildWidthPx =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 240f, context.resources.displayMetrics)
            .toInt()

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    /**
     * Positions shift after an insert or a removal, so every child from this position to the end
     * gets a fresh ratio and a rebind. The position is clamped into the range of existing
     * children.
     */
    private fun rebindFrom(position: Int) {
        val dataSource = dataSource ?: return
        if (childBindings.isEmpty()) {
            return
        }

        val safePosition = position.coerceIn(0, childBindings.lastIndex)
        for (index in safePosition until childBindings.size) {
            childAspectRatios[index] = resolveAspectRatio(index)
            dataSource.onBindView(childBindings[index], index)
        }
    }

    private fun refreshChildren() {
        val dataSource = dataSource ?: return

        removeAllViews()
        childBindings.clear()
        childAspectRatios.clear()

        itemSpacing = dataSource.itemSpace

        // maxItemCount caps how many children exist, so 7 items with a cap of 2 build only 2
        // children.
        val itemCount = min(dataSource.itemCount, dataSource.maxItemCount)
        if (itemCount <= 0) {
            // With nothing to show, a layout is still requested so that the emptied row
            // re-measures.
            requestLayout()
            return
        }

        repeat(itemCount) { index ->
            val itemViewType = dataSource.getItemViewType(index)
            val binding = dataSource.onCreateView(this, itemViewType)
            addView(binding.root)
            childBindings.add(binding)
            childAspectRatios.add(resolveAspectRatio(index))
            dataSource.onBindView(binding, index)
        }

        updateChildLayouts()
        requestLayout()
    }

    private fun resolveAspectRatio(position: Int): Float {
        val dataSource = dataSource ?: return DEFAULT_ASPECT_RATIO
        val aspectRatio = dataSource.getItemAspectRatio(position)
        // The ratio is width over height, and zero or negative values fall back to 0.75, so a
        // 600px-high row gives a 450px-wide child.
        return if (aspectRatio > 0f) aspectRatio else DEFAULT_ASPECT_RATIO
    }


    private fun updateChildLayouts() {
        val dataSource = dataSource ?: return
        if (childCount == 0) {
            return
        }

        // Before the first measure, with no viewport set, the width is zero and the method
        // returns, leaving sizing to the later size or layout callback.
        val availableWidth = (if (viewportWidth > 0) viewportWidth else measuredWidth) - paddingLeft - paddingRight
        if (availableWidth <= 0) {
            return
        }

        val availableHeight = (if (viewportHeight > 0) viewportHeight else measuredHeight) - paddingTop - paddingBottom
        if (availableHeight <= 0) {
            return
        }

        val itemCount = min(dataSource.itemCount, dataSource.maxItemCount)
        // Any count above one uses the two-column cell width, so with three children each one is
        // still limited to half the width.
        val columnCount = if (itemCount <= 1) 1 else 2

        val horizontalSpacing = if (columnCount > 1) itemSpacing else 0
        // For example, 1000px of width with 20px spacing and two items gives (1000 - 20) / 2 =
        // 490px per cell.
        val cellWidth = if (columnCount == 1) {
            availableWidth
        } else {
            ((availableWidth - horizontalSpacing) / columnCount).coerceAtLeast(0)
        }

        val horizontalMargin = if (columnCount > 1) horizontalSpacing / 2 else 0
        val verticalMargin = 0

        var itemIndex = 0
        children.forEach { child ->
            val layoutParams = child.layoutParams as? MarginLayoutParams ?: MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            val aspectRatio = childAspectRatios.getOrNull(itemIndex) ?: DEFAULT_ASPECT_RATIO

            // 先按满高计算；若更宽，再按满宽反推，保证不裁切
            val fullHeightWidth = (availableHeight * aspectRatio).toInt().coerceAtLeast(0)
            var childWidth = fullHeightWidth
            if (cellWidth > 0) {
                childWidth = childWidth.coerceAtMost(cellWidth)
            }

            // 限定 240dp 最大宽度
            if (maxChildWidthPx > 0) {
                childWidth = childWidth.coerceAtMost(maxChildWidthPx)
            }

            var childHeight = availableHeight
            // Height is recomputed only when a clamp changed the width. At ratio 1.5 in a 600px
            // row with a 490px cell, a width of 900 becomes 490 and the height becomes 490 / 1.5 =
            // 326.
            if (aspectRatio > 0 && childWidth != fullHeightWidth) {
                childHeight = (childWidth / aspectRatio).toInt()
            }
            // 如果仍然超过行高，按高度再次约束
            childHeight = childHeight.coerceAtMost(availableHeight)

            layoutParams.width = childWidth
            layoutParams.height = childHeight
            if (columnCount == 1) {
                // 单列居中
                val center = ((availableWidth - childWidth) / 2).coerceAtLeast(0)
                // Equal side margins of (availableWidth - childWidth) / 2 center the lone child,
                // so a 1000px width with a 450px child gives 275 on each side.
                layoutParams.leftMargin = center
                layoutParams.rightMargin = center
            } else {
                // 双列：内侧各留半间距，最外侧不留边距
                layoutParams.leftMargin = if (itemIndex == 0) 0 else horizontalMargin
                // When more than two children exist, the middle ones get half the spacing on both
                // sides, for example 10px each for 20px spacing.
                layoutParams.rightMargin = if (itemIndex == childCount - 1) 0 else horizontalMargin
            }
            layoutParams.topMargin = verticalMargin
            layoutParams.bottomMargin = verticalMargin

            child.layoutParams = layoutParams

            itemIndex++
        }
    }


    fun notifyDataChanged() {
        refreshChildren()
    }

    fun notifyItemChanged(position: Int) {
        val dataSource = dataSource ?: return
        if (position !in childBindings.indices) {
            return
        }

        childAspectRatios[position] = resolveAspectRatio(position)
        dataSource.onBindView(childBindings[position], position)
        updateChildLayouts()
        requestLayout()
    }

    fun notifyItemInserted(position: Int) {
        val dataSource = dataSource ?: return
        val itemCount = min(dataSource.itemCount, dataSource.maxItemCount)

        // For example, with a cap of 2 already filled by 2 children, a new item adds no view, so
        // the whole row is rebuilt to show the new first two.
        if (itemCount <= childBindings.size) {
            // 可见数量未增加，整体刷新
            refreshChildren()
            return
        }

        val insertPosition = position.coerceIn(0, childBindings.size)
        val itemViewType = dataSource.getItemViewType(insertPosition)
        val binding = dataSource.onCreateView(this, itemViewType)

        addView(binding.root, insertPosition)
        childBindings.add(insertPosition, binding)
        childAspectRatios.add(insertPosition, resolveAspectRatio(insertPosition))

        // 从插入位置起重新绑定数据
        rebindFrom(insertPosition)

        updateChildLayouts()
        requestLayout()
    }

    /**
     * Rebinds from positionStart through the last child; no count is taken, so every later child
     * is rebound too.
     */
    fun notifyItemRangeChanged(positionStart: Int) {
        rebindFrom(positionStart)
        updateChildLayouts()
        requestLayout()
    }

    fun notifyItemRemoved(position: Int) {
        if (childBindings.isEmpty()) {
            return
        }

        val dataSource = dataSource
        // The visible count did not shrink, because the cap is still reached, so the children are
        // rebuilt.
        if (dataSource != null && min(dataSource.itemCount, dataSource.maxItemCount) >= childBindings.size) {
            refreshChildren()
            return
        }

        // Views, bindings and ratios are removed at the same index to keep them aligned.
        val removePosition = position.coerceIn(0, childBindings.lastIndex)
        removeViewAt(removePosition)
        childBindings.removeAt(removePosition)
        childAspectRatios.removeAt(removePosition)

        if (removePosition <= childBindings.lastIndex) {
            rebindFrom(removePosition)
        }
        updateChildLayouts()
        requestLayout()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Child sizes are recomputed here when bounds change, and directly on data updates;
        // setting child layout params schedules another layout pass.
        if (changed) {
            updateChildLayouts()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateChildLayouts()
    }

    @Suppress("UNCHECKED_CAST")
    fun <VB : LayoutBinding> setDataSource(dataSource: EffectAdaptiveLayoutDataSource<VB>) {
        // The cast drops VB, so the source's callbacks receive as LayoutBinding the same VB
        // objects its onCreateView returned.
        this.dataSource = dataSource as EffectAdaptiveLayoutDataSource<LayoutBinding>?
        refreshChildren()
    }

    internal fun updateViewportSize(width: Int, height: Int) {
        // Negative sizes become 0, which makes updateChildLayouts fall back to the measured size.
        val normalizedWidth = width.coerceAtLeast(0)
        val normalizedHeight = height.coerceAtLeast(0)
        if (viewportWidth == normalizedWidth && viewportHeight == normalizedHeight) {
            return
        }

        viewportWidth = normalizedWidth
        viewportHeight = normalizedHeight
        // Only a layout is requested here, and sizes are recomputed by onLayout or onSizeChanged
        // when the bounds change.
        requestLayout()
    }

    companion object {
        private const val DEFAULT_ASPECT_RATIO = 0.75f
    }
}
