/*
 * Shows a centered points-credited dialog whose number comes from redeemNum. The init block hands
 * the view binding to BaseDialog through setViewProvider. initView then fixes the window size,
 * loads the background image, paints a gradient behind the label and wires the buttons. The dialog
 * closes after five seconds or on a tap on the accept or close view; back presses and outside taps
 * do not close it.
 */
package com.fenribex.ai.module.common.ui.redeem

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.fenribex.ai.module.common.base.BaseDialog
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.databinding.DialogDailyPointsRedeemedBinding
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.corners
import com.ws.libs.utils.dp
import com.ws.libs.utils.dpf

class DailyPointsRedeemedDialog(context: Context, private val redeemNum: Int? = 30) :
    BaseDialog(context) {

    private val bindingProvider: ViewBindingProvider<DialogDailyPointsRedeemedBinding> =
        ViewBindingProvider(DialogDailyPointsRedeemedBinding::class.java)

    private val binding: DialogDailyPointsRedeemedBinding
        get() = bindingProvider.value

    init {
        setViewProvider(bindingProvider)
    }

    override fun initView() {

        val binding = this.binding

        super.initView()

        setCancelable(false)
        setCanceledOnTouchOutside(false)

        val dialogWidth = 303.dp

        // The height follows the layout while the width is fixed at 303dp.
        window?.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.CENTER)
        Glide.with(context).load(R.drawable.rm_ic_credits_model_bg)
            .into(binding.ivBg)
        // Closes the dialog 5000 ms after initView without any tap.
        baseHandler.postDelayed({
            dismiss()
        }, 5000)

        // An explicit null redeemNum shows 30, as TopPointsRedeemedDialog does.
        binding.tvPoints.text = (redeemNum ?: 30).toString()

        // Any exception while building the gradient is printed, and the label keeps the background
        // from its layout.
        try {
            val gradient = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(
                    Color.parseColor("#F2EAFF"),
                    Color.parseColor("#C3A7FF"),
                    Color.parseColor("#A5A0FF"),
                    Color.parseColor("#FAE6FF")
                )
            )
            // Radii go in x,y pairs clockwise from top-left, so top-left, top-right and
            // bottom-right are rounded by 50px and bottom-left stays square.
            gradient.cornerRadii = floatArrayOf(50f, 50f, 50f, 50f, 50f, 50f, 0f, 0f)
            binding.tvLabel.background = gradient
        } catch (e: Exception) {
            e.printStackTrace()
        }

        binding.btnAccepted.onLightClickListener {
            dismiss()
        }
        binding.ivClose.onLightClickListener {
            dismiss()
        }


        binding.blContainer.corners(16.dpf)
        binding.bgView.corners(16.dpf)
    }

}
