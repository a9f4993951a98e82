/*
 * Centered dialog shown when the task queue is full; it states the current and total counts and
 * offers different actions depending on membership. All setup happens in initView: first the base
 * setup, then the window layout and flags, then the texts and button visibility chosen from
 * accountService.isVIP. Members see only a wait button, while others see an upgrade button that
 * opens the membership purchase flow and a cancel button. Every button dismisses the dialog.
 */
package com.fenribex.ai.module.task.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.fenribex.ai.module.common.base.BaseDialog
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.entity.account.AccountService
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.helper.arouter.accountService
import com.fenribex.ai.module.common.helper.arouter.forwardBuyMember
import com.fenribex.ai.module.res.R
import com.fenribex.ai.module.task.databinding.DialogTaskQueueFullBinding
import com.ws.libs.utils.getDp
import com.ws.thirds.pay.common.PayTrackData

class TaskQueueFullDialog(context: Context, private val total: Int, val current: Int) : BaseDialog(context) {

    private val binding: DialogTaskQueueFullBinding by ViewBindingProvider(DialogTaskQueueFullBinding::class.java).also {
        setViewProvider(it)
    }
    private val accountService: AccountService by accountService()

    override fun initView() {
        binding.apply {
            // The base setup runs before the window and layout settings below.
            super.initView()
            // Outside taps do not close it, so the user has to answer through one of the buttons.
            setCanceledOnTouchOutside(false)
            window?.run {
                setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                setGravity(Gravity.CENTER)
                setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            }
            with(root) {
                // The cast requires the root to already have margin layout params; inside the
                // full-width window, the 48dp margins on each side set the content's inset.
                layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                    marginStart = 48.getDp()
                    marginEnd = 48.getDp()
                }
            }

            // The format arguments are passed with current first and total second.
            tvTitle.text = getStr(R.string.queue_full, current, total)
            // Read only once here, so the texts and buttons stay the same if membership changes
            // while the dialog is open.
            val isVip = accountService.isVIP
            tvContent.text = getStr(if (isVip) R.string.please_wait else R.string.wait_complete_or_upgrade)
            btnWait.visibility = if (isVip) View.VISIBLE else View.GONE
            btnOpenVip.visibility = if (isVip) View.GONE else View.VISIBLE
            btnCancel.visibility = if (isVip) View.GONE else View.VISIBLE

            btnCancel.setOnClickListener { dismiss() }

            btnOpenVip.setOnClickListener {
                // Dismisses before navigating to the purchase flow, passing a fixed tracking
                // source.
                dismiss()
                forwardBuyMember(PayTrackData("fenribex_task_concurrency_android"))
            }

            btnWait.setOnClickListener {
                dismiss()
            }
        }
    }
}
