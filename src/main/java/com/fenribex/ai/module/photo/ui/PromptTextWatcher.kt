/*
 * On every edit of the prompt field, it updates the counter, shows or hides the clear icon and
 * stores the text in the view model. Then it asks the activity to refresh its create button.
 */
package com.fenribex.ai.module.photo.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.fenribex.ai.module.photo.databinding.ActivityImageRedrawBinding

class PromptTextWatcher(
    private val binding: ActivityImageRedrawBinding,
    private val activity: ImageRedrawActivity
) : TextWatcher {

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(editable: Editable?) {
        // A null editable counts as 0 characters, so the counter shows 0/800.
        val count = editable?.length ?: 0
        binding.apply {
            tvCountWords.text = "$count/800"
            // The counter is selected only when the count is exactly 800; for example, 799 leaves
            // it unselected.
            tvCountWords.isSelected = count == 800
            ivClean.visibility = if (editable.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        activity.viewModel.prompt = editable
        activity.updateCreateButton()
    }

}
