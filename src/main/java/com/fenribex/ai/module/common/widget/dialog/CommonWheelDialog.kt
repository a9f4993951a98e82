/*
 * Shows a bottom-anchored picker that lists the given texts in a wheel with three visible rows.
 * Back and outside touches do not close it, so the user closes it with one of its two buttons.
 * Confirm passes the wheel's current index to onItemSelected, and the close icon calls
 * onCloseClick. Both buttons then dismiss the dialog. The show factory builds the dialog and
 * displays it in one call.
 */
package com.fenribex.ai.module.common.widget.dialog

import wheel.WheelTextAdapter
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import com.fenribex.ai.module.common.R
import com.fenribex.ai.module.common.base.BaseDialog
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.databinding.DialogCommonWheelBinding
import com.ws.libs.utils.corners
import com.ws.libs.utils.getDp
import com.ws.libs.wheelview.widget.WheelView

class CommonWheelDialog(
    context: Context,
    private val titleResId: Int,
    private val dataList: List<CharSequence>,
    private val lastSelectedIndex: Int,
    private val onItemSelected: (Int) -> Unit,
    private val onCloseClick: () -> Unit
) : BaseDialog(context, R.style.AppBottomSheetGray) {

    /**
     * The binding provider is handed to the base dialog as its view provider while this property
     * initializes, before initView uses binding.
     */
    private val binding by ViewBindingProvider(DialogCommonWheelBinding::class.java).also { setViewProvider(it) }

    override fun initView() {
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        binding.tvTitle.setText(titleResId)
        binding.tvConfirm.corners()

        // 设置滚轮
        binding.wheelView.setWheelSize(3)
        binding.wheelView.setSkin(WheelView.Skin.Holo)
        // Text sizes are plain numbers, while item padding goes through getDp. The transparent
        // border colour hides the holo selection lines even though their width is 1.
        binding.wheelView.style.run {
            selectedTextSize = 18
            textSize = 16
            backgroundColor = context.getColor(com.fenribex.ai.module.res.R.color.transparent)
            holoBorderWidth = 1
            itemPadding = 20.getDp()

            textColor = context.getColor(com.fenribex.ai.module.res.R.color.textWhiteSecondary)
            selectedTextColor = context.getColor(com.fenribex.ai.module.res.R.color.textWhitePrimary)
            holoBorderColor = context.getColor(com.fenribex.ai.module.res.R.color.transparent)
        }

        binding.wheelView.setWheelData(dataList)
        binding.wheelView.setWheelAdapter(WheelTextAdapter(context))

        // 设置回调
        binding.ivCancel.setOnClickListener {
            onCloseClick()
            dismiss()
        }

        // The callback gets the wheel's position at the moment of the click, not
        // lastSelectedIndex, and it runs before dismiss.
        binding.tvConfirm.setOnClickListener {
            onItemSelected(binding.wheelView.currentPosition)
            dismiss()
        }

        // 设置初始选中位置
        setOnShowListener {
            binding.wheelView.setSelection(lastSelectedIndex)
        }

        // 设置窗口布局
        window?.apply {
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setGravity(Gravity.BOTTOM)
        }
    }

    companion object {
        fun show(
            context: Context,
            titleResId: Int,
            dataList: List<CharSequence>,
            lastSelectedIndex: Int,
            onItemSelected: (Int) -> Unit,
            onCloseClick: () -> Unit
        ) {
            CommonWheelDialog(
                context, titleResId, dataList, lastSelectedIndex,
                onItemSelected, onCloseClick
            ).show()
        }
    }
}
