/*
 * A bottom-sheet dialog fragment whose content view comes from a one-shot ViewProvider and whose
 * sheet is tuned through overridable properties. onCreate sets the style, onCreateDialog makes the
 * window clear and, once shown, strips the sheet frame's background and elevation and sets
 * dragging. onViewCreated then dims the window, runs the subclass's onInitialize and applies
 * outside-touch cancel, height, peek height, start state and a dismiss-on-hide callback.
 * onDestroyView takes that callback and the listeners back off and releases the provider, and show
 * does nothing once the manager's state is saved.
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

abstract class BaseBottomSheetDialog : IViewComponent, BottomSheetDialogFragment() {

    var onDismissListener: DialogInterface.OnDismissListener? = null
    var onShowListener: DialogInterface.OnShowListener? = null
    var viewProvider: ViewProvider? = null
    /**
     * The property already owns the JVM name setViewProvider, so this explicit setter needs
     * another JVM name to avoid a signature clash.
     */
    @JvmName("attachViewProvider")
    fun setViewProvider(viewProvider: ViewProvider?) { this.viewProvider = viewProvider }
    /**
     * The fragment itself is the lifecycle owner here, not its view lifecycle owner.
     */
    override val lifecycleOwner: LifecycleOwner
        get() = this

    /**
     * Kept so onDestroyView can remove the same callback object that initBottomSheetBehavior
     * added.
     */
    private var myCallback: BottomSheetCallback? = null

    /**
     * Runs from onViewCreated after the content view exists and before the sheet behavior is
     * configured.
     */
    abstract fun onInitialize()

    private fun initBottomSheetBehavior() {
        (dialog as? BottomSheetDialog)?.setCanceledOnTouchOutside(canceled)
        // Reading the getter throws if the dialog is not a BottomSheetDialog or has no sheet
        // frame, so this must run while the dialog exists.
        val bottomSheetLayout = bottomSheetLayout
        (bottomSheetLayout.layoutParams as? CoordinatorLayout.LayoutParams)?.apply {
            // The height is changed only for a positive maxHeight: with the default -1, takeIf
            // yields null and return@apply leaves the height unchanged, while 800 sets it to 800
            // px.
            height = maxHeight.takeIf { it > 0 } ?: return@apply
        }

        val state = if (isExpandedState) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
        val behavior = BottomSheetBehavior.from(bottomSheetLayout).apply {
            // The qualified name reads the fragment's override; the unqualified peekHeight on the
            // right side is the behavior's own property.
            this@BaseBottomSheetDialog.peekHeight.takeIf { it > 0 }?.let { peekHeight = it }
            addBottomSheetCallback(object : BottomSheetCallback() {

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        // Sliding the sheet fully out dismisses the whole fragment rather than
                        // leaving a hidden, empty dialog.
                        BottomSheetBehavior.STATE_HIDDEN -> dismiss()

                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            }
            .also {
                myCallback = it
            })
        }

        // The start state is applied last, after the peek height is set.
        behavior.state = state
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : View> findViewById(@IdRes id: Int): T? {
        // Searches the fragment's content view, so it returns null before onCreateView or after
        // the view is destroyed.
        return this@BaseBottomSheetDialog.view?.findViewById(id)
    }

    /**
     * A value of -1 means "not set", and the sizing code only applies values above zero.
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
    /**
     * Resolved again on each read from the current sheet frame.
     */
    val bottomSheetBehavior: BottomSheetBehavior<View>
        get() = BottomSheetBehavior.from(bottomSheetLayout)

    open val bottomSheetLayout: View
        get() = (dialog as? BottomSheetDialog)?.delegate?.findViewById<FrameLayout>(
            com.google.android.material.R.id.design_bottom_sheet
        )!!

    open fun getIsFixedHeight(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before onCreateDialog builds the dialog with it.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheet)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).apply {
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setOnShowListener {
            // The sheet frame exists only once the dialog is shown, so its background, elevation
            // and drag setting are applied in this listener.
            this.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)?.apply {
                setBackground(ColorDrawable(Color.TRANSPARENT))
                setElevation(0F)
                BottomSheetBehavior.from(this).apply {
                    isDraggable = isCanSlideClose
                }
            }
            // Subclasses overriding onShow should call super, or onShowListener is never told.
            onShow(it)
        }
    }

    open fun onShow(dialog: DialogInterface) {
        onShowListener?.onShow(dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The provider is used once and then dropped, so any later onCreateView returns no view.
        // It inflates with the fragment's own layoutInflater and no parent.
        return viewProvider?.let {
            it.get(layoutInflater, null, false).also {
                viewProvider = null
            }
        }
    }

    override fun onDestroyView() {
        try {
            // Each step is wrapped so a failure here still lets the provider cleanup and
            // super.onDestroyView run.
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
                // State loss is allowed because the view is already being torn down.
                dismissAllowingStateLoss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The external listener is told after the fragment's own dismiss handling.
        onDismissListener?.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setDimAmount(0.7f)
        onInitialize()
        // Done after onInitialize so values the subclass sets there can feed the overridden sizing
        // properties.
        initBottomSheetBehavior()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // When the manager has saved its state, the call returns without showing anything.
            if (manager.isStateSaved.not())
                super.show(manager, tag)
        } catch (e: IllegalStateException) {
            try {
                // After an IllegalStateException from the normal path, a plain add-and-commit is
                // tried once, and any failure is only printed.
                manager.beginTransaction()
                    .apply {
                        add(this@BaseBottomSheetDialog, tag)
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

/**
 * Counts as dismissed when there is no dialog, it is not showing, the fragment is not added, or it
 * is not visible.
 */
fun BottomSheetDialogFragment.isDismissed(): Boolean {
    if (dialog == null || dialog?.isShowing == false) return true
    return if (isAdded.not()) {
        true
    } else isVisible.not()
}
