/*
 * Switches an included empty/error layout between hidden, empty and error. show sets the five
 * child views so that only one of the two groups is visible, and showError also binds the retry
 * button.
 */
package com.fenribex.ai.module.msgbox.widget

import android.view.View
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.msgbox.databinding.ViewEmptyErrorBinding

/**
 * The empty and error states of a list page, in its included view_empty_error layout.
 */
class ViewEmptyError(private val binding: ViewEmptyErrorBinding) {

    /**
     * Hides only the root; the children keep their last visibility, and show sets them all again.
     */
    fun hide() {
        binding.root.visibility = View.GONE
    }

    fun showEmpty() {
        show(empty = true)
    }

    /** Retry hides the error and calls retry. */
    fun showError(retry: () -> Unit) {
        show(empty = false)
        binding.tvRefresh.onLightClickListener {
            hide()
            retry()
        }
    }

    private fun show(empty: Boolean) {
        val emptyVisibility = if (empty) View.VISIBLE else View.GONE
        val errorVisibility = if (empty) View.GONE else View.VISIBLE
        binding.ivEmpty.visibility = emptyVisibility
        binding.tvEmpty.visibility = emptyVisibility
        binding.ivError.visibility = errorVisibility
        binding.tvError.visibility = errorVisibility
        binding.tvRefresh.visibility = errorVisibility
        binding.root.visibility = View.VISIBLE
    }
}
