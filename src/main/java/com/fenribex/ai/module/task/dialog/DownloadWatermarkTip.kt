/*
 * Shows a small popup tip just above an anchor view, with its arrow offset near the anchor's left
 * edge. The constructor inflates the content and wires the rename text to close the popup. show()
 * measures the content first to learn its height and then positions the window above the anchor.
 */
package com.fenribex.ai.module.task.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.task.databinding.PopupDownloadtipBinding
import com.ws.libs.utils.ScreenUtils
import com.ws.libs.utils.getDp

class DownloadWatermarkTip(val context: Context) : PopupWindow() {
    private val binding: PopupDownloadtipBinding =
        PopupDownloadtipBinding.inflate(LayoutInflater.from(context))

    init {
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
        contentView = binding.root
        // Setting the animation style to 0 shows and hides the popup without animation.
        animationStyle = 0
        contentView = binding.root
        binding.tvRename.onLightClickListener(::onRenameClick)
    }


    fun show(anchorView: View, yDiff: Int = 2.getDp()) {
        // The content is measured unconstrained because the popup is not yet attached, so
        // measuredHeight would otherwise be 0.
        binding.root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val popupHeight: Int = binding.root.measuredHeight + yDiff
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        val x = location[0]
        val y = location[1]
        val arrowLayoutParams = binding.ivArrow.layoutParams as ConstraintLayout.LayoutParams
        arrowLayoutParams.leftMargin = 23.getDp()
        binding.ivArrow.layoutParams = arrowLayoutParams
        // The window's top is the anchor's top minus the popup height. With the default yDiff of 2
        // dp, the added and subtracted 2 dp cancel, so the popup's bottom edge meets the anchor's
        // top. The left side is shifted 20 dp left while the arrow sits 23 dp in, so the arrow
        // lands about 3 dp right of the anchor's left edge.
        showAtLocation(
            anchorView,
            Gravity.NO_GRAVITY,
            x - 20.getDp(),
            y - popupHeight + 2.getDp()
        )
    }

    private fun onRenameClick(view: View) {
        dismiss()
    }

}
