/*
 * Adds a watermark image to a container's bottom-end corner unless a locale flag turns watermarks
 * off. attachWaterMark checks for a view with the shared watermark id, so repeat calls add
 * nothing. Otherwise it builds the image with genWaterMark and adds it to the container. It then
 * passes it to resizeAndLocate, which sets size and margins in the form the parent's layout params
 * expect.
 */
package com.fenribex.ai.module.common.feature

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.log.LogFacade
import com.fenribex.ai.module.common.R
import com.fenribex.ai.module.common.extensions.getApp
import com.ws.libs.utils.getDp
import config.LocaleFlags

object AiGenWaterMarkFeat {
    const val TAG = "AiGenWaterMarkFeat"
    private val watermarkViewId = R.id.ai_gen_watermark

    val id: Int
        get() = watermarkViewId

    fun attachWaterMark(
        container: View?,
        width: Int = 0,
        height: Int = 0,
        bottom: Int = 0,
        end: Int = 0,
    ) {
        if (LocaleFlags.disableWatermark) return
        // A view with the watermark id already in the container means it was attached before, so
        // this returns instead of adding a second one.
        container?.findViewById<View>(watermarkViewId)?.let { return }
        genWaterMark().apply {
            (container as? ViewGroup)?.addView(this)
            resizeAndLocate(this, width, height, bottom, end)
        }
    }

    fun attachWaterMarkForHome(container: View?) {
        LogFacade.d(TAG, "attachWaterMarkForHome")
    }

    fun attachWaterMarkForAsset(container: View?) {
        // The asset variant is a 48dp by 12dp image with no bottom or end margin.
        attachWaterMark(container, 48.getDp(), 12.getDp())
    }

    fun attachWaterMarkForInspiration(container: View?) {
        LogFacade.d(TAG, "attachWaterMarkForInspiration")
    }

    fun resizeAndLocate(
        watermark: ImageView,
        width: Int,
        height: Int,
        bottom: Int,
        right: Int,
    ) {
        // The parent built these params during addView, so their type matches the parent layout
        // and picks the branch below.
        watermark.layoutParams?.apply {
            this.width = width
            this.height = height

            when (val lp = this) {
                is ConstraintLayout.LayoutParams -> {
                    lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    lp.bottomMargin = bottom
                    // The right argument is applied as an end margin, so in right-to-left layouts
                    // it lands on the left side.
                    lp.marginEnd = right
                }

                is FrameLayout.LayoutParams -> {
                    lp.gravity = Gravity.END or Gravity.BOTTOM
                    lp.bottomMargin = bottom
                    lp.marginEnd = right
                }

                is CoordinatorLayout.LayoutParams -> {
                    lp.gravity = Gravity.END or Gravity.BOTTOM
                    lp.bottomMargin = bottom
                    lp.marginEnd = right
                }

                is RelativeLayout.LayoutParams -> {
                    lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                    lp.addRule(RelativeLayout.ALIGN_PARENT_END)
                    lp.bottomMargin = bottom
                    lp.marginEnd = right
                }

                else -> {
                    LogFacade.d(TAG, "else")
                }
            }
            // Setting the params back makes the new size and position take effect on the next
            // layout pass.
            watermark.layoutParams = this
        }
    }

    fun genWaterMark() = ImageView(getApp()).apply {
        setImageResource(com.fenribex.ai.module.res.R.drawable.rm_watermark160)
        // FIT_XY stretches the drawable to exactly the given size, so a 48 by 12 dp call shows it
        // at 4:1 whatever its own proportions.
        scaleType = ImageView.ScaleType.FIT_XY
        id = watermarkViewId
    }


    fun hide(container: View?) {
        LogFacade.d(TAG, "hide")
    }
}
