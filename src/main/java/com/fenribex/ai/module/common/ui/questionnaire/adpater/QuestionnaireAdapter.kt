/*
 * Binds questionnaire option rows. It picks single-select or multi-select check icons based on
 * isSingleSelect. A text box with a character counter appears only when the option is checked and
 * isOther() returns true. Each bind first removes the watcher stored in the EditText's tag, then
 * sets the text and attaches a new watcher. The new watcher writes trimmed text back to the item
 * and passes it to onTextInput. The soft keyboard is shown or hidden along with the text box.
 */
package com.fenribex.ai.module.common.ui.questionnaire.adpater

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenribex.ai.module.common.databinding.ItemListQuestionnaireBinding
import com.fenribex.ai.module.common.extensions.setDoneActionAndHideKeyboard
import com.fenribex.ai.module.common.ui.questionnaire.entity.QuestionnaireOptionEntity
import com.fenribex.ai.module.common.widget.recycler.binding.BindAdapter
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.KeyboardUtils

class QuestionnaireAdapter :
    BindAdapter<QuestionnaireOptionEntity, ItemListQuestionnaireBinding>() {

    /**
     * Called after every edit in a row's text box, with the trimmed text.
     */
    var onTextInput: ((text: String) -> Unit)? = null
    /**
     * Only chooses which icon set is drawn; this adapter never clears other checked items.
     */
    var isSingleSelect = true

    override fun inflate(): (LayoutInflater, ViewGroup?, Boolean) -> ItemListQuestionnaireBinding {
        return ItemListQuestionnaireBinding::inflate
    }

    @SuppressLint("SetTextI18n")
    override fun ItemListQuestionnaireBinding.onBindView(
        item: QuestionnaireOptionEntity,
        position: Int
    ) {
        etInput.setDoneActionAndHideKeyboard()

        tvContent.text = item.title ?: ""
        ivCheck.setImageResource(
            if (isSingleSelect) {
                if (item.checked) R.drawable.rm_ic_checkbox_single_select else R.drawable.rm_ic_checkbox_single_normal
            } else {
                if (item.checked) R.drawable.rm_ic_checkbox_multi_select else R.drawable.rm_ic_checkbox_multi_normal
            }
        )

        val showOther = item.checked && item.isOther()
        etInput.visibility = if (showOther) View.VISIBLE else View.GONE
        tvLimit.visibility = if (showOther) View.VISIBLE else View.GONE
        (etInput.tag as? TextWatcher)?.let { etInput.removeTextChangedListener(it) }
        etInput.setText(item.inputContent ?: "")
        // Shows the count for the restored text, for example "0/100" when inputContent is null.
        tvLimit.text = "${etInput.length()}/100"

        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                item.inputContent = s.toString().trim()
                // The counter uses the untrimmed length, while the item stores trimmed text. So
                // "ab " shows 3/100 but saves "ab".
                this@onBindView.tvLimit.text = "${s?.length ?: 0}/100"
                onTextInput?.invoke(s.toString().trim())
            }
        }
        etInput.addTextChangedListener(watcher)
        // The tag holds the watcher so the next bind can remove it.
        etInput.tag = watcher
        if (etInput.visibility == View.VISIBLE) {
            KeyboardUtils.showSoftInput(etInput)
        } else {
            KeyboardUtils.hideSoftInput(etInput)
        }

        blContainer.isSelected = item.checked
    }
}
