/*
 * Shows a bottom-anchored dialog with four fixed text slots, each enabled by registering a text
 * and click listener for its Type. Registrations go into a map that initView reads, making each
 * registered slot visible and wiring its listener. create pre-registers a Cancel slot that only
 * dismisses. Other slots do not dismiss on their own, so their listeners must call dismiss
 * themselves.
 */
package com.fenribex.ai.module.common.widget.dialog

import android.content.Context
import android.view.Gravity
import android.view.WindowManager
import androidx.core.view.isVisible
import com.fenribex.ai.module.common.base.BaseDialog
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.databinding.DialogBottomSheetBinding
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.res.R
import java.io.Serializable
import kotlin.Lazy

@Deprecated("其他项目复制过来，后续整理代码时废弃")
class CommonBottomSheetDialog(context: Context) : BaseDialog(context) {
    // The provider both supplies the dialog's view and lazily exposes the binding
    private val binding: DialogBottomSheetBinding by run<Lazy<DialogBottomSheetBinding>> {
        val provider = ViewBindingProvider(DialogBottomSheetBinding::class.java)
        setViewProvider(provider)
        provider
    }

    /**
     * Keyed by Type, so registering the same slot twice keeps only the last text and listener.
     */
    private var mapList = mutableMapOf<Type, TypeValues>()

    companion object {
        fun create(context: Context): CommonBottomSheetDialog {
            return CommonBottomSheetDialog(context).apply {
                setCancelCloseDlg()
            }
        }
    }

    override fun initView() {
        super.initView()
        // Only registered slots are touched here; unregistered ones keep the visibility set in the
        // layout.
        mapList.keys.forEach { type ->
            when (type) {
                Type.Top -> {
                    binding.tvTop.isVisible = true
                    binding.tvTop.text = mapList[type]?.text
                    binding.tvTop.setOnClickListener {
                        // The listener is looked up at click time, so a later re-registration
                        // changes the action but not the displayed text.
                        mapList[type]?.listener?.onClicked()
                    }
                }

                Type.Mid -> {
                    binding.tvMid.isVisible = true
                    binding.tvMid.text = mapList[type]?.text
                    binding.tvMid.setOnClickListener {
                        mapList[type]?.listener?.onClicked()
                    }
                }

                Type.Bottom -> {
                    binding.tvBottom.isVisible = true
                    binding.tvBottom.text = mapList[type]?.text
                    binding.tvBottom.setOnClickListener {
                        mapList[type]?.listener?.onClicked()
                    }
                }

                Type.Cancel -> {
                    binding.tvCancel.isVisible = true
                    // The spacer above cancel is made visible only when a Cancel slot exists.
                    binding.vSpace.isVisible = true
                    binding.tvCancel.text = mapList[type]?.text
                    binding.tvCancel.setOnClickListener {
                        mapList[type]?.listener?.onClicked()
                    }
                }
            }
        }

        getWindow()?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        getWindow()?.setGravity(Gravity.BOTTOM)
    }

    /**
     * Replaces any Cancel slot set earlier; calling it after initView changes only what the click
     * does.
     */
    fun setCancelCloseDlg() {
        setTextAndListener(Type.Cancel, getStr(R.string.cancel), object : OnClickedListener {
            override fun onClicked() {
                dismiss()
            }
        })
    }

    data class TypeValues(val text: String, val listener: OnClickedListener) : Serializable


    fun setTextAndListener(type: Type, text: String, listener: OnClickedListener) {
        mapList[type] = TypeValues(text, listener)
    }

    enum class Type {
        Top,
        Mid,
        Bottom,
        Cancel
    }

    interface OnClickedListener {
        /**
         * The empty default body lets an anonymous listener skip overriding onClicked, which then
         * does nothing.
         */
        fun onClicked() {}
    }
}
