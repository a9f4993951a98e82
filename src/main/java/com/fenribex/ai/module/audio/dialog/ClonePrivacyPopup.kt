/*
 * Shows a wrap-content tip bubble below an anchor view, with text set through setTipsContent. The
 * bubble is centered on the visible part of the anchor and kept inside the screen. The arrow image
 * is then shifted to point at the anchor while staying at least 12dp from either edge of the
 * popup. The popup is raised when it would overflow the bottom of the screen. Window animation is
 * turned off with animationStyle 0.
 */
package com.fenribex.ai.module.audio.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenribex.ai.module.audio.databinding.PopupClonePrivacyPolicyBinding
import com.ws.libs.utils.ScreenUtils
import com.ws.libs.utils.getDp

class ClonePrivacyPopup(val context: Context) : PopupWindow() {
    private val binding = PopupClonePrivacyPolicyBinding.inflate(LayoutInflater.from(context))

    init {
        this@ClonePrivacyPopup.width = ViewGroup.LayoutParams.WRAP_CONTENT
        this@ClonePrivacyPopup.height = ViewGroup.LayoutParams.WRAP_CONTENT
        this@ClonePrivacyPopup.isOutsideTouchable = true
        this@ClonePrivacyPopup.contentView = binding.root
        this@ClonePrivacyPopup.animationStyle = 0
    }

    /**
     * Returns this so calls can be chained as setTipsContent(text).show(anchor).
     */
    fun setTipsContent(content: String): ClonePrivacyPopup {
        binding.tvPrivacyTips.text = content
        return this
    }

    fun show(anchorView: View, yDiff: Int = 0) {
        // The content has not been laid out yet; measuring with spec 0 (UNSPECIFIED) gives its
        // natural size, which the positioning below needs.
        binding.root.measure(0, 0)
        val mPopupWindowWidth =
            binding.root.measuredWidth
        // yDiff only enlarges the height used in the bottom-overflow check, so a positive value
        // lifts the popup further when it is near the screen bottom.
        val mPopupWindowHeight = binding.root.measuredHeight + yDiff
        val screenWidth = ScreenUtils.getScreenWidth(context)
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        val anchroLeft = location[0]
        val anchroTop = location[1]
        val anchroWidth = anchorView.width
        val anchroHeight = anchorView.height

        val anchorRight = anchroLeft + anchroWidth
        // Anchor edges clamped to the visible screen area
        val visibleLeft = anchroLeft.coerceIn(0, screenWidth)
        val visibleRight = anchorRight.coerceIn(0, screenWidth)
        // Example with 1dp = 1px: screen 1080, anchor left 900 and width 300 give right 1200,
        // visible span 900..1080 and center 990.
        val anchorCenterX = (visibleLeft + visibleRight) / 2
        val centeredX = anchorCenterX - mPopupWindowWidth / 2
        val maxShowX = screenWidth - mPopupWindowWidth

        // Popup is centered under the anchor but kept inside the screen
        val mShowX = if (mPopupWindowWidth <= screenWidth) {
            // Continuing with a 400px popup: centeredX 790 and maxShowX 680; the anchor crosses
            // the right edge, so x becomes min(790, 680) = 680. Left overflow only enforces a 6dp
            // minimum, and the normal case clamps to both limits.
            if (anchorRight > screenWidth) {
                centeredX.coerceAtMost(maxShowX.coerceAtLeast(0))
            } else if (anchroLeft < 0) {
                centeredX.coerceAtLeast(6.getDp())
            } else {
                centeredX.coerceIn(6.getDp(), maxShowX.coerceAtLeast(0))
            }
        } else {
            // A popup wider than the screen starts at 6dp.
            6.getDp()
        }

        // This is the anchor center measured from the popup's left edge; in the example, 990 - 680
        // = 310.
        val anchorOffsetX = anchorCenterX - mShowX
        // The arrow (10dp) keeps 12dp from the popup's right edge; a narrow popup keeps it at 12dp.
        val arrowMaxMargin = (mPopupWindowWidth - 12.getDp() - 10.getDp()).coerceAtLeast(12.getDp())
        // Arrow position when the popup touches the right or left screen edge
        val edgeArrowMarginStart = if (mShowX >= maxShowX - 10.getDp()) {
            if (visibleRight < screenWidth) {
                (anchorOffsetX - 10.getDp() / 2).coerceIn(
                    12.getDp(),
                    arrowMaxMargin
                )
            } else {
                arrowMaxMargin
            }
        } else if (mShowX <= 10.getDp()) {
            if (visibleLeft > 0) {
                (anchorOffsetX - 10.getDp() / 2).coerceIn(
                    12.getDp(),
                    arrowMaxMargin
                )
            } else {
                12.getDp()
            }
        } else {
            (anchorOffsetX - 10.getDp() / 2).coerceIn(
                12.getDp(),
                arrowMaxMargin
            )
        }
        // Anchor mostly off screen: put the arrow at the popup's near end
        val mArrowMarginStart =
            if (((visibleRight - visibleLeft).toDouble()) < anchroWidth * 0.6) {
                // Reached when less than 60% of the anchor's width is on screen; in the example,
                // 180 is not below 300 × 0.6 = 180, so the edge value 378 is kept.
                val screenMiddle = screenWidth / 2
                if (anchorCenterX > screenMiddle) {
                    arrowMaxMargin
                } else {
                    12.getDp()
                }
            } else {
                edgeArrowMarginStart
            }
        (binding.ivArrow.layoutParams as ConstraintLayout.LayoutParams).apply {
            leftMargin = mArrowMarginStart
            // Assigning the layout params back makes the arrow view lay out again with the new
            // margin.
            binding.ivArrow.layoutParams = this
        }

        val screenHeight = ScreenUtils.getScreenHeight(context)
        // Example: screen height 2000, anchor top 1800 and height 100, popup 200 give 2100 > 2000,
        // so y becomes 1800 and the popup overlaps the anchor instead of leaving the screen.
        val mShowY = if ((anchroTop + anchroHeight + mPopupWindowHeight) > screenHeight) {
            screenHeight - mPopupWindowHeight
        } else {
            anchroTop + anchroHeight
        }
        // With no gravity, mShowX and mShowY are placed from the top-left of the window.
        showAtLocation(anchorView, Gravity.NO_GRAVITY, mShowX, mShowY)
    }
}
