/*
 * Small popup menu with one action, which runs the onReferImgGenera callback and then dismisses
 * the popup. show measures the content unconstrained before display, so its height is known and
 * the popup can be placed above the anchor instead of below it.
 */
package com.fenribex.ai.module.task.pop

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.task.databinding.PopAssetsBottomMoreBinding
import com.ws.libs.utils.getDp

class AssetsBottomPopup(
    val context: Context,
    private val onReferImgGenera: () -> Unit
) : PopupWindow() {
    private val binding: PopAssetsBottomMoreBinding = PopAssetsBottomMoreBinding.inflate(LayoutInflater.from(context))

    init {
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
        contentView = binding.root
        animationStyle = 0
        contentView = binding.root
        binding.tvReferImgGenera.onLightClickListener { v: View -> onReferImgGeneraClick(v) }
    }

    private fun onReferImgGeneraClick(v: View) {
        onReferImgGenera()
        dismiss()
    }

    fun show(anchorView: View, marginBottom: Int = -getDp(4)) {
        val popView = binding.root
        popView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        popView.measuredWidth
        // showAsDropDown offsets from the anchor's bottom. Subtracting the popup height and the
        // anchor height brings the popup's bottom up to the anchor's top, and the default negative
        // margin lifts it a further 4 dp.
        val yOffset = -popView.measuredHeight - anchorView.height + marginBottom
        showAsDropDown(anchorView, 0, yOffset)
    }
}
