/*
 * Builds a centered rename dialog with an edit field, a character counter against a limit of 20, a
 * Save button and an optional cancel button. create stores the title, button texts and starting
 * content in fields, and initView reads them, so they must be set before the dialog builds its
 * views. Save passes the current field text to onYesClickListener and stays disabled while the
 * field is empty. Cancel dismisses unless onNoClickListener is assigned after creation. Showing
 * the dialog focuses the field, selects its text and raises the keyboard; dismissing it hides the
 * keyboard again.
 */
package com.fenribex.ai.module.audio.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.fenribex.ai.module.audio.databinding.DialogCloneRenameBinding
import com.fenribex.ai.module.common.base.BaseDialog
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.helper.SimpleTextWatcher
import com.fenribex.ai.module.common.widget.spannable.MySpannableString
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.ClickUtils
import com.ws.libs.utils.KeyboardUtils
import com.ws.libs.utils.dp

class CloneRenamDialog(context: Context) : BaseDialog(context) {

    /**
     * The binding comes from ViewBindingProvider, which is also registered with the base dialog
     * through setViewProvider.
     */
    private val binding by ViewBindingProvider(DialogCloneRenameBinding::class.java).also { setViewProvider(it) }

    /**
     * These four fields are written by create and read only in initView, so changing them later
     * does not update views already built.
     */
    private var mTitle: String = ""
    private var mYesText: String = ""
    private var mNoText: String = ""
    private var editInputContent: CharSequence = ""

    /**
     * These getters go through the binding, so they are only usable once the views exist.
     */
    val editText: EditText get() = binding.editRename
    val noTv: TextView get() = binding.btnNo
    val yesBtn: TextView get() = binding.btnYes

    /**
     * Assigning after creation replaces the cancel button's click handler with one that calls this
     * listener and ignores clicks ClickUtils reports as fast. Before creation only the field is
     * stored, and the button keeps the dismiss handler from initView.
     */
    var onNoClickListener: (() -> Unit)? = null
        set(value) {
            if (isCreated()) {
                binding.btnNo.setOnClickListener {
                    if (!ClickUtils.isFastClick(it)) {
                        onNoClickListener?.invoke()
                    }
                }
            }
            field = value
        }
    /**
     * Assigning after creation swaps Save's handler for one that filters fast clicks. Before
     * creation, the handler set in initView still reads this property on each click, so a listener
     * assigned early is used too.
     */
    var onYesClickListener: ((editText: String) -> Unit)? = null
        set(value) {
            if (isCreated()) {
                binding.btnYes.setOnClickListener {
                    if (!ClickUtils.isFastClick(it)) {
                        onYesClickListener?.invoke(binding.editRename.text.toString())
                    }
                }
            }
            field = value
        }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        super.initView()

        // The dialog stays open on outside taps and spans the full width, centered, with
        // translucent status and navigation bars; the 48dp margins below keep the card off the
        // screen edges.
        setCanceledOnTouchOutside(false)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.CENTER)
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        )
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
        )

        //设置边距
        binding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            marginStart = 48.dp
            marginEnd = 48.dp
        }

        binding.tvTitle.text = mTitle
        binding.btnYes.text = mYesText
        binding.btnNo.text = mNoText
        // The cancel button is shown only when create received a non-empty noText, which defaults
        // to empty.
        binding.btnNo.isVisible = mNoText.isNotEmpty()

        //输入框
        binding.editRename.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // The counter reads length/20, e.g. 7/20. Only at exactly 20 characters is it
                // colored with textAlertError over range(0, indexOf("/") - 1), which for "20/20"
                // is range(0, 1).
                val strCount = "${binding.editRename.text?.length}/${20}"
                if (binding.editRename.text?.length != 20) {
                    binding.tvPromptCount.text = strCount
                } else {
                    val strCountMS = MySpannableString(strCount)
                        .range(0, strCount.indexOf("/") - 1)
                        .textColor(R.color.textAlertError)
                    binding.tvPromptCount.text = strCountMS
                }
                // Save is enabled only while the field holds at least one character, so an empty
                // name cannot be submitted.
                binding.btnYes.isEnabled = binding.editRename.text.toString().isNotEmpty()
            }
        })
        // Set after the watcher is attached, so the counter and Save start from the given name.
        binding.editRename.setText(editInputContent)
        // The field is shown even when there is no initial content.
        binding.editRename.isVisible = true

        //取消
        binding.btnNo.onLightClickListener {
            dismiss()
        }

        //确定
        binding.btnYes.onLightClickListener {
            // Save does not dismiss the dialog; closing it after a rename is left to the listener.
            onYesClickListener?.invoke(binding.editRename.text.toString())
        }

        //按钮尺寸统一
        binding.btnYes.post {
            val btnNoHeight = binding.btnNo.height
            val btnYesHeight = binding.btnYes.height
            if (btnNoHeight == 0 || btnYesHeight == 0) {
                return@post
            }
            if (btnNoHeight == btnYesHeight) {
                return@post
            }
            val newHeight = btnNoHeight.coerceAtLeast(btnYesHeight)
            binding.btnNo.apply {
                layoutParams = layoutParams.also {
                    it.height = newHeight
                }
            }
            binding.btnYes.apply {
                layoutParams = layoutParams.also {
                    it.height = newHeight
                }
            }
        }
        // The divider is shown only when both buttons are visible, which depends on the noText
        // check above.
        binding.ivDiver.isVisible = binding.btnYes.isVisible && binding.btnNo.isVisible

        setOnShowListener {
            // Focus, select-all and the keyboard are requested 100ms after the dialog is shown;
            // selecting all means typing replaces the starting name.
            binding.editRename.postDelayed({
                binding.editRename.requestFocus()
                binding.editRename.selectAll()
                KeyboardUtils.showSoftInput(binding.editRename)
            }, 100)
        }
        setOnDismissListener {
            // Clearing focus and hiding the keyboard on dismiss keeps the soft input from staying
            // up after the dialog closes.
            binding.editRename.clearFocus()
            KeyboardUtils.hideSoftInput(binding.editRename)
        }
    }


    companion object {
        /**
         * Defaults are a Rename title, a Save button, no cancel button and an empty field; each
         * value takes effect only when initView runs.
         */
        fun create(
            context: Context,
            title: String = getStr(R.string.rename),
            yesText: String = getStr(R.string.save),
            noText: String = "",
            editContent: CharSequence = "",
        ): CloneRenamDialog {
            val dialog = CloneRenamDialog(context)
            dialog.mTitle = title
            dialog.mYesText = yesText
            dialog.mNoText = noText
            dialog.editInputContent = editContent
            return dialog
        }
    }
}
