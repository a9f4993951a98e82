/*
 * Shows a points-credited banner pinned to the top of the screen, with the number from redeemNum
 * or 30 when it is null. As in the other redeem dialogs, the init block hands the binding to
 * BaseDialog. initView sizes the window, sets the title, loads the background and rounds the
 * containers. The banner closes after five seconds or on a close tap; back presses and outside
 * taps do not close it.
 */
package com.fenribex.ai.module.common.ui.redeem

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.fenribex.ai.module.common.base.BaseDialog
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.databinding.DialogTopPointsRedeemedBinding
import com.fenribex.ai.module.common.extensions.getApp
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.ScreenUtils
import com.ws.libs.utils.corners
import com.ws.libs.utils.dp
import com.ws.libs.utils.dpf

class TopPointsRedeemedDialog(context: Context, private val redeemNum: Int?) :
    BaseDialog(context) {

    private val bindingProvider: ViewBindingProvider<DialogTopPointsRedeemedBinding> =
        ViewBindingProvider(DialogTopPointsRedeemedBinding::class.java)

    private val binding: DialogTopPointsRedeemedBinding
        get() = bindingProvider.value

    init {
        setViewProvider(bindingProvider)
    }

    override fun initView() {
        with(binding) {
            super.initView()

            setCancelable(false)
            setCanceledOnTouchOutside(false)

            // The dialog spans the screen width less 12dp. For example, a 1080px screen at density
            // 3 gives 1080 - 36 = 1044px. The height wraps the content.
            val dialogWidth = ScreenUtils.getScreenWidth(getApp()) - 12.dp
            window?.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Gravity TOP puts the banner at the top edge instead of the centre used by the other
            // redeem dialogs.
            window?.setGravity(Gravity.TOP)

            tvTitle.text = getStr(R.string.get_today_x_points, redeemNum ?: 30)

            Glide.with(context).load(R.drawable.rm_ic_credits_toast_bg1)
                .into(ivBg)

            baseHandler.postDelayed({ dismiss() }, 5000)

            ivClose.onLightClickListener { dismiss() }

            blContainer.corners(12.dpf)
            bgView.corners(12.dpf)
        }
    }
}
