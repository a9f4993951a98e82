/*
 * A bottom-sheet dialog fragment whose content view comes from a one-shot ViewProvider, set up by
 * overridable properties. onCreate sets the style, and onCreateDialog only forwards the show event
 * to onShow. onStart clears the window background. onViewCreated dims the window, calls
 * onInitialize, then makes the sheet frame transparent and applies height, drag and hide rules,
 * peek height, a dismiss-on-hide callback and the start state. onDestroyView removes that callback
 * and the dialog listeners and releases the provider, and show skips the call once the manager's
 * state is saved.
 */
package com.fenribex.ai.module.common.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.IdRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.fenribex.ai.module.common.R
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.base.view.ViewProvider

abstract class MyBaseBottomSheetDialog : IViewComponent, BottomSheetDialogFragment(){

    var onDismissListener: DialogInterface.OnDismissListener? = null
    var onShowListener: DialogInterface.OnShowListener? = null
    var viewProvider: ViewProvider? = null
    @JvmName("attachViewProvider")
    fun setViewProvider(viewProvider: ViewProvider?) { this.viewProvider = viewProvider }
    override val lifecycleOwner: LifecycleOwner
        get() = this

    /**
     * Held so onDestroyView can remove exactly the callback added during setup.
     */
    private var myCallback: BottomSheetCallback? = null

    /**
     * Called from onViewCreated before the sheet behavior is configured.
     */
    abstract fun onInitialize()

    private fun initBottomSheetBehavior() {
        (dialog as BottomSheetDialog).setCanceledOnTouchOutside(canceled)
        val bottomSheetLayout = bottomSheetLayout.apply {
            background = ColorDrawable(Color.TRANSPARENT)
            elevation = 0F
        }
        (bottomSheetLayout.layoutParams as? CoordinatorLayout.LayoutParams)?.apply {
            // Only a positive maxHeight is applied: -1 makes takeIf return null and return@apply
            // skips the change, while 600 sets 600 px.
            height = maxHeight.takeIf { it > 0 } ?: return@apply
        }
        val behavior = BottomSheetBehavior.from(bottomSheetLayout).apply {
            // Sliding down closes the sheet only when allowed
            val canSlideClose = isCanSlideClose
            isDraggable = canSlideClose
            // Making the sheet non-hideable as well keeps it from reaching STATE_HIDDEN, so the
            // callback below never dismisses it.
            isHideable = canSlideClose
            this@MyBaseBottomSheetDialog.peekHeight.takeIf { it > 0 }?.let { peekHeight = it }
            addBottomSheetCallback(object : BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        // Once the sheet is hidden, the whole fragment is dismissed.
                        BottomSheetBehavior.STATE_HIDDEN -> dismiss()
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            }.also {
                myCallback = it
            })
        }
        val state = if (isExpandedState) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED

        // The state is set after the peek height, so a collapsed start uses the custom peek.
        behavior.state = state
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : View> findViewById(@IdRes id: Int): T? {
        // Looks in the fragment's content view, so it gives null before onCreateView or after
        // onDestroyView.
        return this@MyBaseBottomSheetDialog.view?.findViewById(id)
    }

    /**
     * Any size value of -1 means unset, and only values above zero are applied.
     */
    open val canceled: Boolean
        get() = true
    open val maxHeight: Int
        get() = -1
    open val peekHeight: Int
        get() = -1
    open val isCanSlideClose: Boolean
        get() = true
    open val isExpandedState: Boolean
        get() = true
    val bottomSheetBehavior: BottomSheetBehavior<View>
        get() = BottomSheetBehavior.from(bottomSheetLayout)

    open val bottomSheetLayout: View
        get() = dialog?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)!!

    open fun getIsFixedHeight(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set before onCreateDialog runs.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheet)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).apply {
        // Forwarded to onShow, so an override that skips super silences onShowListener.
        setOnShowListener { onShow(it) }
    }

    open fun onShow(dialog: DialogInterface) {
        onShowListener?.onShow(dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return viewProvider?.let {
            // The provider is used once and then set to null, and a later onCreateView returns no
            // view. It inflates with the fragment's own layoutInflater and no parent.
            it.get(layoutInflater, null, false).also {
                viewProvider = null
            }
        }
    }

    override fun onDestroyView() {
        // Failures are printed, not thrown, so the later cleanup and super.onDestroyView still
        // run.
        try {
            myCallback?.let {
                (dialog as? BottomSheetDialog)?.behavior?.removeBottomSheetCallback(it)
            }
            dialog?.setOnShowListener(null)
            dialog?.setOnCancelListener(null)
            dialog?.setOnDismissListener(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            (viewProvider as? ViewBindingProvider<*>)?.clear()
            viewProvider =  null
            if (dialog?.isShowing == true) {
                // State loss is allowed because the view is already being destroyed.
                dismissAllowingStateLoss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The external listener runs after the fragment's own dismiss handling.
        onDismissListener?.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Set on every start, after the dialog window exists.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setDimAmount(0.7f)
        onInitialize()
        // Runs after onInitialize so subclass setup can affect the sizing properties.
        initBottomSheetBehavior()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // With the state saved, the call does nothing at all.
            if (manager.isStateSaved.not())
                super.show(manager, tag)
        } catch (e: IllegalStateException) {
            try {
                // After an IllegalStateException, a plain add-and-commit is tried once, and any
                // error is only printed.
                manager.beginTransaction()
                    .apply {
                        add(this@MyBaseBottomSheetDialog, tag)
                    }
                    .commit()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
