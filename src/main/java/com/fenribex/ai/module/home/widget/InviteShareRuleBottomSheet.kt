/*
 * A bottom sheet that shows a bound layout and closes only through its confirm button. It returns
 * false for canceled and isCanSlideClose. onStart also turns off dragging and forces the expanded
 * state, so the sheet cannot be swiped down or collapsed.
 */
package com.fenribex.ai.module.home.widget

import android.view.View
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.dialog.BaseBottomSheetDialog
import com.fenribex.ai.module.home.databinding.DialogInviteShareRuleBinding

class InviteShareRuleBottomSheet :
    BaseBottomSheetDialog() {

    private val provider = ViewBindingProvider(DialogInviteShareRuleBinding::class.java)
    private val binding by provider

    override val canceled: Boolean get() = false
    override val isCanSlideClose: Boolean get() = false
    override fun onInitialize() {
        binding.tvButtonSure.setOnClickListener {
            // Allowing state loss avoids the exception a plain dismiss throws after the state has
            // been saved.
            dismissAllowingStateLoss()
        }
    }

    /**
     * Set at construction so the provider is in place before any lifecycle callback runs.
     */
    init {
        viewProvider = provider
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            // Runs after super.onStart; the !! throws if the Material container is not found.
            val bottomSheet = it.findViewById<View>(R.id.design_bottom_sheet)!!
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.isDraggable = false
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
