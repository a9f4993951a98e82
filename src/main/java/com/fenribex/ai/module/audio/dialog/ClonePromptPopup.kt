/*
 * Shows a small wrap-content popup with a rename item and a delete item next to an anchor view;
 * tapping either item runs its callback and then dismisses the popup. The rename item and its
 * divider start hidden when FeatureFlags.hideRename is set. setFirstButtonText makes them visible
 * again with new text and a start icon, and returns the popup so the call can be chained before
 * show. show measures the content and centers it on the on-screen part of the anchor, clamped to
 * the screen. It then lines the arrow up with that center and places the popup above the anchor,
 * or below it when there is no room above.
 */
package com.fenribex.ai.module.audio.dialog

import config.FeatureFlags
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.fenribex.ai.module.audio.databinding.PopupCloneRenameDeleteBinding
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.ws.libs.utils.ScreenUtils
import com.ws.libs.utils.dp

class ClonePromptPopup(
    val context: Context,
    val position: Int,
    val onRename: () -> Unit,
    val onDelete: () -> Unit,
) : PopupWindow() {

    /**
     * The inflated layout is the popup's content and holds both items, the divider and the arrow
     * that show positions.
     */
    private val binding = PopupCloneRenameDeleteBinding.inflate(LayoutInflater.from(context))

    init {
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
        contentView = binding.root
        // An animation style of 0 shows and hides the popup without any animation.
        animationStyle = 0
        contentView = binding.root

        binding.tvRename.onLightClickListener { handleRenameClick(it) }
        binding.tvDelete.onLightClickListener { handleDeleteClick(it) }
        // Both the rename item and the divider go, so the delete item stands alone;
        // setFirstButtonText turns both back on regardless of this flag.
        if (FeatureFlags.hideRename) {
            binding.tvRename.isVisible = false
            binding.viewLine.isVisible = false
        }
    }

    private fun handleDeleteClick(view: View) {
        onDelete()
        dismiss()
    }

    private fun handleRenameClick(view: View) {
        onRename()
        dismiss()
    }

    fun setFirstButtonText(name: String, drawable: Drawable?): ClonePromptPopup {
        binding.tvRename.isVisible = true
        binding.viewLine.isVisible = true
        binding.tvRename.text = name
        binding.tvRename.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
        return this
    }

    /**
     * yDiff is added to the measured height, so when the popup goes above the anchor it leaves
     * that much space; it defaults to 2dp.
     */
    fun show(anchorView: View, yDiff: Int = 2.dp) {
        // Measuring with unspecified specs gives the content's natural size before the window
        // exists, which every position calculation below needs.
        binding.root.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        val popupWidth = binding.root.measuredWidth
        val popupHeight = binding.root.measuredHeight + yDiff
        val screenWidth = ScreenUtils.getScreenWidth(context)

        // 获取 anchorView 在屏幕上的位置
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        val anchorX = location[0]
        val anchorY = location[1]
        val anchorWidth = anchorView.width
        val anchorHeight = anchorView.height

        val anchorEndX = anchorX + anchorWidth

        // anchorView 在屏幕内可见部分的左右边界及中心
        val visibleStartX = anchorX.coerceIn(0, screenWidth)
        val visibleEndX = anchorEndX.coerceIn(0, screenWidth)
        val visibleCenterX = (visibleStartX + visibleEndX) / 2

        // 初始弹窗居中位置（相对屏幕）
        var x = visibleCenterX - (popupWidth / 2)
        val maxX = screenWidth - popupWidth

        // 边界处理：优先检测是否会超出左右边界
        if (anchorEndX > screenWidth) {
            // anchorEndX 超出屏幕右边界
            x = x.coerceAtMost(maxX)
        } else if (anchorX < 0) {
            // anchorX 超出左边界
            x = x.coerceAtLeast(0)
        } else {
            // 未超出左右边界
            x = x.coerceIn(0, maxX)
        }

        // 箭头位置调整
        val arrowMarginStart = 10.dp
        val arrowOffsetPadding = 12.dp // 箭头距弹窗左边缘的最小距离
        // The arrow margin stays between 12dp and the popup width less 22dp, and that upper bound
        // never drops below 12dp even for a narrow popup.
        val arrowMaxMargin = (popupWidth - arrowOffsetPadding - arrowMarginStart).coerceAtLeast(arrowOffsetPadding)
        // arrowX is the visible anchor center measured from the popup's left edge, e.g. 990 - 780
        // = 210; subtracting half of arrowMarginStart gives the margin used in the branches below.
        val arrowX = visibleCenterX - x
        // When the popup sits within 10dp of a screen edge and the anchor also runs past that
        // edge, the arrow is pinned to that end instead of following the anchor center.
        var arrowMarginStartAt = if (x >= maxX - 10.dp) {
            // 弹窗靠近屏幕右侧
            if (anchorEndX < screenWidth) {
                (arrowX - arrowMarginStart / 2).coerceIn(
                    arrowOffsetPadding,
                    arrowMaxMargin
                )
            } else {
                arrowMaxMargin
            }
        } else if (x <= 10.dp) {
            // 弹窗靠近屏幕左侧
            if (anchorX > 0) {
                (arrowX - arrowMarginStart / 2).coerceIn(
                    arrowOffsetPadding,
                    arrowMaxMargin
                )
            } else {
                arrowOffsetPadding
            }
        } else {
            (arrowX - arrowMarginStart / 2).coerceIn(
                arrowOffsetPadding,
                arrowMaxMargin
            )
        }

        // 如果 anchorView 在屏幕内可见部分不足60%，箭头按可见中心位置靠向一侧
        if (visibleEndX - visibleStartX < anchorWidth * 0.6) {
            arrowMarginStartAt =
                if (visibleCenterX > screenWidth / 2) {
                    arrowMaxMargin // 右移
                } else {
                    arrowOffsetPadding // 左移
                }
        }

        // 设置箭头位置
        binding.ivArrow.updateLayoutParams<ConstraintLayout.LayoutParams> {
            leftMargin = arrowMarginStartAt
        }

        // 计算 y 坐标（上下调整）
        var y = anchorY - popupHeight
        // The popup goes above the anchor with yDiff of space; if that would start above the
        // screen top, it is placed directly under the anchor instead, without the yDiff gap.
        if (y < 0) {
            // 上方空间不足，显示在下方
            y = anchorY + anchorHeight
        }

        // With NO_GRAVITY, x and y are screen coordinates of the popup's top-left corner, the same
        // space as getLocationOnScreen.
        showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y)
    }
}
