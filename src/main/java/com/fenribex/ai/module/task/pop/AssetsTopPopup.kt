/*
 * Popup menu with a delete action, which calls onDelete and then dismisses itself. show measures
 * the content first and then places it at absolute screen coordinates. Horizontally it is centred
 * on the anchor and clamped to the screen width. Vertically it goes below the anchor, unless it
 * would pass the screen bottom, in which case it goes above.
 */
package com.fenribex.ai.module.task.pop

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.task.databinding.PopAssetsTopMoreBinding
import com.ws.libs.utils.ScreenUtils

class AssetsTopPopup(
    val context: Context,
    private val onDelete: () -> Unit
) : PopupWindow() {
    private val binding: PopAssetsTopMoreBinding = PopAssetsTopMoreBinding.inflate(LayoutInflater.from(context))

    init {
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
        contentView = binding.root
        animationStyle = 0
        contentView = binding.root
        binding.tvDelete.onLightClickListener { v: View -> onDeleteClick(v) }
    }

    private fun onDeleteClick(v: View) {
        onDelete()
        dismiss()
    }

    fun show(anchorView: View, xOffset: Int = 0, yOffset: Int = 0) {
        val contentView = binding.root
        contentView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )

        val popupWidth = contentView.getMeasuredWidth()
        val popupHeight = contentView.getMeasuredHeight()
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        val screenWidth = ScreenUtils.getScreenWidth(context)
        // Example: an anchor at x 900 with width 100 and a popup 300 wide give 900 - 100 = 800. On
        // a 1080 screen, 800 + 300 exceeds 1080, so x becomes 780.
        var x = location[0] + (anchorView.width - popupWidth) / 2 + xOffset
        if (x + popupWidth > screenWidth) {
            x = screenWidth - popupWidth
        } else if (x < 0) {
            x = 0
        }

        val screenHeight = ScreenUtils.getScreenHeight(context)
        val y = location[1] + anchorView.height + yOffset
        val finalY = if (y + popupHeight > screenHeight) {
            // The flipped position subtracts yOffset, so the same gap applies above the anchor as
            // below it.
            location[1] - popupHeight - yOffset
        } else {
            y
        }
        showAtLocation(anchorView, Gravity.NO_GRAVITY, x, finalY)
    }
}
