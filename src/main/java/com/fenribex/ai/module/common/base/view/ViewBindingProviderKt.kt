/*
 * Adds a viewBindings() delegate to five host types: BaseActivity, BaseFragment, BaseDialog,
 * BaseBottomSheetDialog and MyBaseBottomSheetDialog. Each one builds a ViewBindingProvider for the
 * reified binding class, registers it with the host through setViewProvider, and returns that same
 * object as a Lazy. Once the provider's get() has inflated the view, reading the delegate yields
 * the binding.
 */
@file:JvmName("ViewBindingProviderKt")

package com.fenribex.ai.module.common.base.view

import binding.LayoutBinding

import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.base.BaseDialog
import com.fenribex.ai.module.common.base.BaseFragment
import com.fenribex.ai.module.common.dialog.BaseBottomSheetDialog
import com.fenribex.ai.module.common.dialog.MyBaseBottomSheetDialog

inline fun <reified VB : LayoutBinding> BaseActivity.viewBindings(): Lazy<VB> {
    // The reified type supplies the Class that the provider calls inflate on.
    val vb = ViewBindingProvider<VB>(VB::class.java)
    setViewProvider(vb)
    return vb
}

inline fun <reified VB : LayoutBinding> BaseFragment.viewBindings(): Lazy<VB> {
    val vb = ViewBindingProvider<VB>(VB::class.java)
    setViewProvider(vb)
    return vb
}

inline fun <reified VB : LayoutBinding> BaseDialog.viewBindings(): Lazy<VB> {
    val vb = ViewBindingProvider<VB>(VB::class.java)
    setViewProvider(vb)
    return vb
}

inline fun <reified VB : LayoutBinding> BaseBottomSheetDialog.viewBindings(): Lazy<VB> {
    val vb = ViewBindingProvider<VB>(VB::class.java)
    setViewProvider(vb)
    return vb
}

inline fun <reified VB : LayoutBinding> MyBaseBottomSheetDialog.viewBindings(): Lazy<VB> {
    val vb = ViewBindingProvider<VB>(VB::class.java)
    setViewProvider(vb)
    return vb
}
