/*
 * Shows a text tip in a PopupWindow with an arrow aimed at an anchor view: ivArrow is shown when
 * the tip sits below the anchor and ivDownArrow when it sits above. The color and text setters
 * return the popup so they can be chained before show. show measures the content, centres the
 * popup on the on-screen part of the anchor and clamps it into the screen. It then moves the arrow
 * toward that centre and places the window vertically through calculateVerticalPosition. The
 * binding and the text view's max width persist between calls, so settings from one show carry
 * into the next.
 */
package com.fenribex.ai.module.common.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.constraintlayout.widget.ConstraintLayout

import com.noober.background.drawable.DrawableCreator
import com.fenribex.ai.module.common.databinding.PopupTipsByArrowBinding
import com.ws.libs.utils.ScreenUtils
import com.ws.libs.utils.getDp
import com.ws.libs.utils.getDpf

class CommonTipsByArrowPopup(
    val context: Context,
    private val forceShowBelow: Boolean = true
) : PopupWindow() {

    private val binding: PopupTipsByArrowBinding =
        PopupTipsByArrowBinding.inflate(LayoutInflater.from(context))
    /**
     * Computed once per instance and used as the default width cap for the tip text.
     */
    private val maxWidth = ScreenUtils.getScreenWidth(context) * 2 / 3

    init {
        // 初始化 PopupWindow
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
        isFocusable = true
        contentView = binding.root
        // Zero selects no window animation.
        animationStyle = 0

        // 限制最大宽度
        binding.tvPrivacyTips.maxWidth = maxWidth

        // 初始化箭头方向
        setupArrowVisibility(forceShowBelow)
    }

    /**
     * Builds a 6 dp rounded background in the given color for the text view.
     */
    fun setBackgroundColor(color: Int): CommonTipsByArrowPopup {
        val bg = DrawableCreator.Builder()
            .setCornersRadius(getDpf(6))
            .setSolidColor(color)
            .build()
        binding.tvPrivacyTips.background = bg

        // 设置箭头颜色
        binding.ivArrow.imageTintList = ColorStateList.valueOf(color)
        // Both arrows are tinted so whichever one is visible matches the bubble.
        binding.ivDownArrow.imageTintList = ColorStateList.valueOf(color)

        return this
    }

    fun setTipsContent(content: String): CommonTipsByArrowPopup {
        binding.tvPrivacyTips.text = content
        return this
    }

    fun show(
        anchorView: View,
        yDiff: Int = 0,
        xDiff: Int = 0,
        forceShowBelow: Boolean? = null,
        fitMaxWidth: Boolean = false
    ): CommonTipsByArrowPopup {
        // A per-call value overrides the constructor default for this show only, but the arrow
        // visibility it sets stays until the next call.
        val showBelow = forceShowBelow ?: this.forceShowBelow
        setupArrowVisibility(showBelow)

        // 测量宿主尺寸
        binding.root.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )

        // xDiff and yDiff enlarge the measured size rather than shift the position; for example, a
        // measured width of 300 px with xDiff 20 gives 320 px for centring.
        val adjustedWidth =
            binding.root.measuredWidth + xDiff
        val adjustedHeight =
            binding.root.measuredHeight + yDiff
        val screenWidth =
            ScreenUtils.getScreenWidth(context)

        // 获取锚点位置
        val anchorLocation = IntArray(2)
        anchorView.getLocationOnScreen(anchorLocation)
        val anchorX =
            anchorLocation[0]
        val anchorY =
            anchorLocation[1]
        val anchorWidth =
            anchorView.width
        val anchorHeight =
            anchorView.height
        val anchorRight =
            anchorX + anchorWidth

        // Clamping keeps the arrow aimed at the on-screen part of a partly hidden anchor; for
        // example, anchorX -40 with width 100 gives a visible span of 0..60 and a centre of 30.
        val visibleAnchorX =
            anchorX.coerceIn(0, screenWidth)
        val visibleAnchorRight =
            anchorRight.coerceIn(0, screenWidth)
        val visibleAnchorCenterX =
            (visibleAnchorX + visibleAnchorRight) / 2

        // 如果需要适应最大宽度，调整 TextView 的最大宽度
        val finalWidth = if (fitMaxWidth) {
            // Twice the distance to the nearer edge, less a 15 dp margin, is the widest popup that
            // can be centred on the anchor; for example, screen 1080, 15 dp = 45 and centre 300
            // give 2 x min(735, 255) = 510.
            val maxAvailableWidth = 2 * minOf(
                screenWidth - 15.getDp() - visibleAnchorCenterX,
                visibleAnchorCenterX - 15.getDp()
            )

            if (adjustedWidth > maxAvailableWidth) {
                // This lowered cap stays on the text view for later shows of the same instance.
                binding.tvPrivacyTips.maxWidth =
                    maxAvailableWidth
                maxAvailableWidth
            } else {
                adjustedWidth
            }
        } else {
            adjustedWidth
        }

        // 居中对齐计算
        val centeredX =
            visibleAnchorCenterX - finalWidth / 2
        val maxX =
            (screenWidth - finalWidth).coerceAtLeast(0)
        val minX =
            6.getDp()

        // 多方向边界检查
        val popupX = when {
            // The first matching case wins, and the edge cases test the raw anchor bounds; for
            // example, at density 3, centre 30 and width 400 give centeredX -170, and because
            // anchorX < 0 it is raised to minX 18.
            finalWidth > screenWidth -> minX // 宽度超过屏幕
            anchorRight > screenWidth -> centeredX.coerceAtMost(maxX) // 右侧越界
            anchorX < 0 -> centeredX.coerceAtLeast(minX) // 左侧越界
            // Reached when the popup is wider than the screen minus 6 dp, so minX cannot be
            // honoured and the popup is pinned between 0 and maxX.
            maxX < minX -> centeredX.coerceAtMost(maxX).coerceAtLeast(0) // 极端窄屏
            else -> centeredX.coerceIn(minX, maxX) // 正常居中
        }

        // 定位箭头
        setupArrowPosition(
            popupWidth = finalWidth,
            popupX = popupX,
            visibleAnchorCenterX = visibleAnchorCenterX,
            anchorWidth = anchorWidth,
            visibleAnchorRight = visibleAnchorRight,
            visibleAnchorX = visibleAnchorX,
            screenWidth = screenWidth,
            showBelow = showBelow
        )

        // 显示 Popup
        showAtLocation(
            anchorView,
            Gravity.NO_GRAVITY,
            popupX,
            calculateVerticalPosition(
                anchorY = anchorY,
                anchorHeight = anchorHeight,
                popupHeight = adjustedHeight,
                forceShowBelow = showBelow,
                yDiff = yDiff
            )
        )

        return this
    }

    /**
     * Hides the arrow for the other direction so only one is ever visible.
     */
    private fun setupArrowVisibility(showBelow: Boolean) {
        if (showBelow) {
            binding.ivArrow.visibility = View.VISIBLE
            binding.ivDownArrow.visibility = View.GONE
        } else {
            binding.ivArrow.visibility = View.GONE
            binding.ivDownArrow.visibility = View.VISIBLE
        }
    }

    /**
     * Sets the visible arrow's left margin in pixels, measured from the popup's left edge. The
     * result is clamped to 12 dp..popupWidth - 12 dp - arrow width.
     */
    private fun setupArrowPosition(
        popupWidth: Int,
        popupX: Int,
        visibleAnchorCenterX: Int,
        anchorWidth: Int,
        visibleAnchorRight: Int,
        visibleAnchorX: Int,
        screenWidth: Int,
        showBelow: Boolean
    ) {
        try {
            // 确保宿主完成测量
            binding.root.measure(
                View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED
            )
            val arrowWidth =
                10.getDp()
            val arrowMinMargin =
                12.getDp()

            // 宿主宽度
            val actualPopupWidth =
                popupWidth
            // For popups narrower than 12 + 12 + 10 dp, the upper bound is raised to the minimum
            // so coerceIn still gets a valid range.
            val maxRightMargin = (actualPopupWidth - arrowMinMargin - arrowWidth)
                .coerceAtLeast(arrowMinMargin)

            // All three branches use the same centred formula while the anchor is on screen; they
            // differ only when the anchor crosses the edge the popup is pinned to, in which case
            // the arrow goes to that extreme.
            val arrowLeftMargin = when {
                // 右侧越界
                popupX >= screenWidth - actualPopupWidth - 10.getDp() -> {
                    // 锚点在屏幕内时，箭头指向锚点
                    if (visibleAnchorRight < screenWidth) {
                        val halfWidth =
                            arrowWidth / 2
                        val calculateLeftMargin =
                            (visibleAnchorCenterX - popupX - halfWidth)
                        calculateLeftMargin.coerceIn(arrowMinMargin, maxRightMargin)
                    } else {
                        // 锚点超出屏幕时，箭头指向屏幕右边界
                        maxRightMargin
                    }
                }

                // 左侧越界
                popupX <= 10.getDp() -> {
                    // For example, at density 3 with popupX 18 and visibleAnchorX 0, this returns
                    // arrowMinMargin 36; with a visible anchor, centre 30 would give 30 - 18 - 15
                    // = -3, which is raised to 36.
                    if (visibleAnchorX > 0) {
                        val halfWidth =
                            arrowWidth / 2
                        (visibleAnchorCenterX - popupX - halfWidth)
                            .coerceIn(arrowMinMargin, maxRightMargin)
                    } else {
                        arrowMinMargin
                    }
                }

                else -> {
                    val halfWidth =
                        arrowWidth / 2
                    (visibleAnchorCenterX - popupX - halfWidth)
                        .coerceIn(arrowMinMargin, maxRightMargin)
                }
            }

            // 占比
            val anchorVisibleRatio =
                (visibleAnchorRight - visibleAnchorX) / anchorWidth.toDouble()

            // 根据锚点可见比例调整箭头位置
            val finalLeftMargin = when {
                // 锚点可见比例小于 60% 时
                anchorVisibleRatio < 0.6 -> {
                    // 如果锚点在屏幕右半部分，显示在最右侧
                    if (visibleAnchorCenterX > screenWidth / 2) {
                        // When less than 60% of the anchor is on screen, for example 50 of 100 px,
                        // the arrow is pinned to the side of the screen holding the anchor's
                        // visible centre; a zero-width anchor gives a NaN ratio, which fails the
                        // comparison and keeps arrowLeftMargin.
                        maxRightMargin
                    }
                    // 如果锚点在屏幕左半部分，显示在最左侧
                    else {
                        arrowMinMargin
                    }
                }

                // 锚点可见比例大于等于 60%
                else -> arrowLeftMargin
            }

            // Only the arrow made visible for this direction is moved.
            if (showBelow) {
                (binding.ivArrow.layoutParams
                        as ConstraintLayout.LayoutParams).apply {
                    leftMargin = finalLeftMargin
                    // Reassigning layoutParams makes the view request a new layout so the margin
                    // takes effect.
                    binding.ivArrow.layoutParams = this
                }
            } else {
                (binding.ivDownArrow.layoutParams
                        as ConstraintLayout.LayoutParams).apply {
                    leftMargin = finalLeftMargin
                    binding.ivDownArrow.layoutParams = this
                }
            }
        } catch (e: Exception) {
            // A failed cast or any other exception skips the margin update, so the arrow keeps its
            // previous position and only the cause's message is logged.
            Log.e("setupArrowPosition", e.cause?.message ?: "")
        }
    }

    /**
     * Returns the popup's top edge in screen pixels.
     */
    private fun calculateVerticalPosition(
        anchorY: Int,
        anchorHeight: Int,
        popupHeight: Int,
        forceShowBelow: Boolean,
        yDiff: Int
    ): Int {
        val screenHeight = ScreenUtils.getScreenHeight(context)
        return if (forceShowBelow) {
            // 显示在下方（带边界检查）
            val y =
                anchorY + anchorHeight + yDiff
            // For example, with screen height 2000, anchor bottom 1900 and popup height 200 the
            // popup would overflow, so y becomes 1800 and the popup overlaps the anchor instead of
            // leaving the screen.
            if (y + popupHeight > screenHeight) {
                // 如果下方空间不足，贴屏幕底部显示
                screenHeight - popupHeight
            } else {
                y
            }
        } else {
            // 显示在上方（带边界检查）
            val y = anchorY - popupHeight - yDiff
            // popupHeight already includes yDiff, so anchorY 500, measured height 120 and yDiff 10
            // give 500 - 130 - 10 = 360; a negative result is pinned to the top edge.
            if (y < 0) 0 else y
        }
    }
}
