/*
 * A dialog with a loading spinner, optional main text, tip text and a close button. Setting text,
 * tip or isShowClose re-renders through update, which writes to the binding only while the dialog
 * is showing. The binding is created in onCreate, which Dialog runs on the first show, and show
 * calls update after super.show so the views exist by then. show and update do nothing while the
 * owning Activity is finishing or destroyed.
 */
package com.ws.libs.common.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ws.libs.common.widget.databinding.DialogCommonLoading1Binding
import com.ws.libs.utils.getDp

class CommonLoadingDialog(context: Context, text: String = "", tip: String = "") : Dialog(context) {
    private lateinit var binding: DialogCommonLoading1Binding
    /**
     * Null when the context is not an Activity, for example an application context; the finishing
     * checks are then skipped.
     */
    private val activity: Activity? = context as? Activity
    var text = text
        set(value) {
            field = value
            update()
        }
    var tip = tip
        set(value) {
            field = value
            update()
        }
    /**
     * When false, the back key does nothing: the dialog stays open and onBackPress is not called.
     */
    var allowBack = true
    var isShowClose = false
        set(value) {
            field = value
            update()
        }
    var onCloseClick: (() -> Unit)? = null
    private var onBackPress: (() -> Unit)? = null

    companion object {
        fun create(context: Context, text: String): CommonLoadingDialog {
            return CommonLoadingDialog(context, text)
        }
    }

    init {
        setCanceledOnTouchOutside(false)
        setCancelable(true)
        window?.setGravity(Gravity.CENTER)
    }

    fun onBackPress(block: (() -> Unit)?) {
        onBackPress = block
    }

    private fun initView() {
        update()
        binding.ivClose.setOnClickListener {
            dismiss()
            onCloseClick?.invoke()
        }
    }

    /**
     * Before the first show isShowing is false, so values set earlier are only stored, and the
     * lateinit binding is never read before onCreate.
     */
    private fun update() {
        if (activity != null) {
            if (activity.isFinishing || activity.isDestroyed) {
                return
            }
        }
        if (isShowing) {
            binding.text.text = text
            binding.tip.text = tip
            binding.ivClose.visibility = if (isShowClose) View.VISIBLE else View.GONE
            binding.text.visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE
            binding.tip.visibility = if (tip.isNotEmpty()) View.VISIBLE else View.GONE

            // Any text widens the dialog to 144dp with wrapping height; with neither text nor tip
            // it shrinks to an 88dp square around the spinner.
            if (text.isNotEmpty() || tip.isNotEmpty()) {
                window?.setLayout(getDp(144), ViewGroup.LayoutParams.WRAP_CONTENT)
            } else {
                window?.setLayout(getDp(88), getDp(88))
            }
        }
    }

    /**
     * Exceptions thrown by the platform dismiss are printed and swallowed.
     */
    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun hide() {
        try {
            super.hide()
            // If hide runs before onCreate, reading the lateinit binding throws and the catch
            // absorbs it.
            binding.lvLoading.hide()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun show() {
        if (activity != null) {
            if (activity.isFinishing || activity.isDestroyed) {
                return
            }
        }
        // The first super.show triggers onCreate, so the binding exists before update and
        // lvLoading use it.
        super.show()
        update()
        binding.lvLoading.show()

    }

    override fun onBackPressed() {
        if (!allowBack) return
        super.onBackPressed()
        onBackPress?.invoke()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogCommonLoading1Binding.inflate(LayoutInflater.from(context), null, false)
        setContentView(binding.root)
        // A transparent window background, so only the layout's own background shows.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        initView()
    }
}
