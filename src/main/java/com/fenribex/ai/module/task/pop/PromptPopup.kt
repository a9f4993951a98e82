/*
 * Wraps a focusable PopupWindow with a copy button, which puts the prompt on the clipboard with a
 * success message and closes the popup. show and setOnDismissListener return this instance, so
 * calls can be chained. show places the popup above the anchor and centred on it. It is kept 8 dp
 * from each screen side and from the top.
 */
package com.fenribex.ai.module.task.pop

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.res.R
import com.fenribex.ai.module.task.databinding.PopPromptBinding
import com.ws.libs.utils.copyToClipboard
import com.ws.libs.utils.getDp
import com.ws.libs.utils.ScreenUtils

class PromptPopup(private val context: Context, private val prompt: String) {
    private val binding: PopPromptBinding = PopPromptBinding.inflate(LayoutInflater.from(context))

    private val popupWindow: PopupWindow

    init {
        popupWindow = PopupWindow(binding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popupWindow.isOutsideTouchable = true
        popupWindow.setBackgroundDrawable(null)
        popupWindow.animationStyle = 0
        binding.tvCopy.onLightClickListener {
            copyToClipboard(prompt, binding.root.context, getStr(R.string.copy_success))
            this.dismiss()
        }
    }

    fun dismiss() {
        popupWindow.dismiss()
    }

    fun setOnDismissListener(listener: PopupWindow.OnDismissListener?): PromptPopup {
        popupWindow.setOnDismissListener(listener)
        return this
    }

    fun show(anchorView: View, yDiff: Int = -getDp(5)): PromptPopup {
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        val contentView = binding.root
        // Capping the width at the screen width makes the measured height account for wrapping.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenWidth(context), View.MeasureSpec.AT_MOST)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        contentView.measure(widthSpec, heightSpec)
        val popupWidth = contentView.measuredWidth
        val popupHeight = contentView.measuredHeight
        val anchorX = location[0]
        val anchorY = location[1]
        val anchorWidth = anchorView.width
        val screenWidth: Int = ScreenUtils.getScreenWidth(context)
        val margin = getDp(8)
        var x = anchorX + anchorWidth / 2 - popupWidth / 2
        // When the popup is wider than the screen minus both margins, the upper bound is raised to
        // margin, because coerceIn throws if max is below min. For example, a 1080 screen, a 1070
        // popup and a 24 margin give a bound of -14, which becomes 24, so x is 24.
        x = x.coerceIn(margin, (screenWidth - popupWidth - margin).coerceAtLeast(margin))
        // Without room above the anchor, y stops 8 dp from the top and the popup may cover the
        // anchor.
        val y = (anchorY - popupHeight + yDiff).coerceAtLeast(getDp(8))
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y)
        return this
    }
}
