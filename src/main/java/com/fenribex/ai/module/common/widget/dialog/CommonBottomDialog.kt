/*
 * Shows a bottom-anchored, full-width confirmation dialog with an optional title and description,
 * a confirm button and an optional cancel button. Callers configure it through the nested Builder,
 * which passes every collected value to the private constructor. The binding is created lazily
 * from a provider that is also registered as the dialog's view source. initView reads that binding
 * to fill the texts and hide the empty ones. Each button runs its optional callback and then
 * dismisses the dialog.
 */
package com.fenribex.ai.module.common.widget.dialog

import android.app.Activity
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import androidx.core.view.isVisible
import com.fenribex.ai.module.common.R
import com.fenribex.ai.module.common.base.BaseDialog
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.databinding.DialogCommonBottomBinding
import kotlin.Lazy

class CommonBottomDialog private constructor(
    private val activity: Activity,
    private val title: String? = null,
    private val desc: String? = null,
    private val confirmText: String? = null,
    private val cancelText: String? = null,
    private val onConfirm: (() -> Unit)? = null,
    private val onCancel: (() -> Unit)? = null,
    private val onViewCreated: ((CommonBottomDialog) -> Unit)? = null,
) : BaseDialog(activity, R.style.AppBottomBackgroundSheet) {
    // The provider both supplies the dialog's view and lazily exposes the binding
    private val binding: DialogCommonBottomBinding by run<Lazy<DialogCommonBottomBinding>> {
        val provider = ViewBindingProvider(DialogCommonBottomBinding::class.java)
        // Registration runs while the property initializer executes during construction, before
        // initView can read the binding.
        setViewProvider(provider)
        provider
    }

    override fun initView() {
        with(binding) {
            super.initView()
            // Back presses and outside touches cannot close the dialog, so only the two button
            // listeners call dismiss.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            window?.setGravity(Gravity.BOTTOM)

            binding.tvTitle.text = title ?: ""
            // Null and "" both hide the title, and the text is cleared to "" so no stale text
            // remains.
            binding.tvTitle.isVisible = !title.isNullOrEmpty()
            binding.tvDesc.text = desc ?: ""
            binding.tvDesc.isVisible = !desc.isNullOrEmpty()

            // The confirm button is never hidden, even when its text is empty.
            binding.tvConfirm.text = confirmText
            binding.tvConfirm.setOnClickListener {
                onConfirm?.invoke()
                dismiss()
            }
            binding.tvCancel.text = cancelText
            // The Builder defaults cancelText to a non-empty string, so the cancel button
            // disappears only if a caller sets its text to "".
            binding.tvCancel.isVisible = !cancelText.isNullOrEmpty()
            // Posting defers the callback until after initView has filled every view, so the
            // callback can adjust descTextView or confirmTextView without being overwritten.
            binding.root.post { onViewCreated?.invoke(this@CommonBottomDialog) }
            binding.tvCancel.setOnClickListener {
                onCancel?.invoke()
                dismiss()
            }
        }
    }

    /**
     * Read through the binding on each access, so the dialog's views must already exist.
     */
    val descTextView: TextView
        get() {
            return binding.tvDesc
        }

    val confirmTextView: TextView
        get() {
            return binding.tvConfirm
        }

    /**
     * Every setter returns the same Builder, so calls can be chained before build or show.
     */
    class Builder(private val activity: Activity) {
        private var title: String? = null
        private var desc: String? = null
        private var confirmText: String = "确认"
        private var cancelText: String = "取消"

        private var onConfirm: (() -> Unit)? = null
        private var onCancel: (() -> Unit)? = null

        private var onViewCreated: ((CommonBottomDialog) -> Unit)? = null

        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }

        fun setDesc(desc: String?): Builder {
            this.desc = desc
            return this
        }

        fun setConfirmText(text: String): Builder {
            this.confirmText = text
            return this
        }

        fun setCancelText(text: String): Builder {
            this.cancelText = text
            return this
        }

        fun onConfirm(action: () -> Unit): Builder {
            this.onConfirm = action
            return this
        }

        fun onCancel(action: () -> Unit): Builder {
            this.onCancel = action
            return this
        }

        fun onViewCreated(action: (CommonBottomDialog) -> Unit): Builder {
            this.onViewCreated = action
            return this
        }

        fun build(): CommonBottomDialog {
            return CommonBottomDialog(
                activity = activity,
                title = title,
                desc = desc,
                confirmText = confirmText,
                cancelText = cancelText,
                onConfirm = onConfirm,
                onCancel = onCancel,
                onViewCreated = onViewCreated,
            )
        }

        /**
         * Each call builds and shows a new dialog, so calling it twice leaves two dialogs open.
         */
        fun show(): CommonBottomDialog {
            return build().apply {
                show()
            }
        }
    }
}
