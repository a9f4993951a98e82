/*
 * Builds a vertical layout: a tag-aware edit field fills the height, and a bottom-right row holds
 * a length counter and a clear icon. Every text change refreshes the icon and the counter and
 * reports the length to the index-out listener. A click on the bottom row only forwards to the
 * clear listener, while clear() logs a tracking event and then empties the field. Most interface
 * calls delegate to TagEditText. parseMixedParts records the starting prompt and splits it into
 * parts that insert() feeds back as tags or text, so it should run before clear() for the re-edit
 * flag to be meaningful.
 */
package com.fenribex.ai.module.create.video.widget.taginput

import androidx.core.content.ContextCompat

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat

import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.track.TrackQTManager
import com.fenribex.ai.module.common.widget.spannable.MySpannableString
import com.fenribex.ai.module.create.video.util.getInputPrompt
import com.fenribex.ai.module.create.video.util.tagByText
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.getDp

import kotlin.jvm.JvmOverloads

class TagEditTextLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayoutCompat(context, attrs, defStyleAttr), ITagEditInterface {
    private val tagEditText: TagEditText by lazy {
        TagEditText(context).apply {
            gravity = Gravity.START or Gravity.TOP
            background = null
            textSize = 13f
            setTextColor(Color.WHITE)
            setLineSpacing(0f, 1.5f)
        }
    }

    private val bottomLinearLayout: LinearLayoutCompat by lazy {
        LinearLayoutCompat(context).apply {
            orientation = HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
        }
    }

    private val tvMaxLength by lazy {
        AppCompatTextView(context).apply {
            textSize = 11f
            setTextColor(ContextCompat.getColor(context, R.color.textWhiteQuaternary))
        }
    }

    private val ivDelete by lazy {
        ImageView(context).apply {
            setImageResource(R.drawable.rm_icon24_clean_disabled)
        }
    }

    /**
     * The default limit, so the counter reads "0/1000" until setMaxLength is called.
     */
    private var maxLength: Int = 1000
    private var indexOutListener: ((Int, Boolean) -> Unit)? = null
    private var clearListener: ((View) -> Unit)? = null

    /**
     * Written only by parseMixedParts. While it stays empty, any non-empty prompt counts as
     * re-edited.
     */
    private var firstComeInText = "" // 刚进页面时候的文字

    init {
        orientation = VERTICAL
        // A height of 0 with weight 1 makes the field take whatever height the bottom row leaves.
        this.addView(
            tagEditText,
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                0,
                1f // weight = 1
            )
        )

        this.addView(bottomLinearLayout, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.BOTTOM or Gravity.END
        })
        bottomLinearLayout.addView(tvMaxLength)
        bottomLinearLayout.addView(ivDelete, LayoutParams(24.getDp(), 24.getDp()).apply { marginStart = 8.getDp() })
        // setMaxLength also calls updateCount, which draws the first counter text. No index-out
        // listener can be set yet at this point. setMaxLines() applies its default of 10.
        this.setMaxLength(maxLength)
        this.setMaxLines()
        initListener()
    }

    /**
     * Counts every character in the field, including any that a tag occupies.
     */
    private fun checkDeleteStatus() {
        val length = tagEditText.text?.length ?: 0
        if (length > 0) {
            ivDelete.setImageResource(R.drawable.rm_icon24_clean_pressed)
        } else {
            ivDelete.setImageResource(R.drawable.rm_icon24_clean_disabled)
        }
    }

    private fun initListener() {
        tagEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Runs on every change, including clear() and programmatic inserts.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                checkDeleteStatus()
                updateCount()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // The listener is on the whole row, so tapping the counter also fires it. The field is not
        // cleared here; the registered clear listener decides what happens.
        bottomLinearLayout.onLightClickListener {
            // 点击clear 按钮
            clearListener?.invoke(it)
        }
    }

    /**
     * is_re_edit is left out when the current prompt is empty. It is "yes" when the prompt differs
     * from the one given to parseMixedParts, and "no" otherwise.
     */
    private fun trackDeleteBrushClick() {
        val prompt = getTextStructure().getInputPrompt()
        val reEdit = if (prompt.isEmpty()) null else {
            if (firstComeInText != prompt) {
                "yes"
            } else {
                "no"
            }
        }
        TrackQTManager.track("deletebrush_click", mutableMapOf("page_name" to "refer_image_to_video").apply {
            if (reEdit != null) {
                this["is_re_edit"] = reEdit
            }
        })
    }

    /**
     * Example with maxLength 1000 and length 1005: the listener gets (1005, true), the text is
     * "1005/1000", indexOf("/") is 4 and lastIndex is 3, so the error colour is applied with
     * range(0, 3). A length exactly equal to the limit is not over it.
     */
    private fun updateCount() {
        val length = tagEditText.length()
        val text = "$length/$maxLength"
        indexOutListener?.invoke(length, length > maxLength)
        if (length > maxLength) {
            val lastIndex = text.indexOf("/") - 1
            tvMaxLength.text = MySpannableString(text)
                .range(0, lastIndex)
                .textColor(R.color.textAlertError)
        } else {
            tvMaxLength.text = text
        }
    }

    override fun setClearListener(block: (View) -> Unit) {
        clearListener = block
    }

    override fun setIndexOutListener(block: (Int, Boolean) -> Unit) {
        indexOutListener = block
    }

    override fun setMaxLines(maxLines: Int) {
        tagEditText.setMaxLines(maxLines)
    }

    override fun setMaxLength(maxLength: Int) {
        this.maxLength = maxLength
        updateCount()
    }

    override fun setHint(hint: String) {
        tagEditText.hint = hint
    }

    override fun setHintColor(color: Int) {
        tagEditText.setHintTextColor(color)
    }

    override fun copyPureText() {
        tagEditText.copyPureText()
    }

    /**
     * Tracking must run first, because it reads the prompt, which would be empty after the clear.
     */
    override fun clear() {
        trackDeleteBrushClick()
        tagEditText.text?.clear()
    }

    override fun getTextStructure(): List<Pair<String, Boolean>> {
        return tagEditText.getTextStructure()
    }

    override fun hasTag(): Boolean {
        return tagEditText.hasTag()
    }

    override fun getAllTags(): List<String> {
        return tagEditText.getAllTags()
    }

    override fun setTagCutListener(block: (Array<String>) -> Unit) {
        // requireNoNulls turns the nullable array into Array<String> and throws
        // IllegalArgumentException if any element is null.
        tagEditText.setTagCutListener { block(it.requireNoNulls()) }
    }

    override fun setTagRemoveListener(tagRemoveListener: (String) -> Unit) {
        tagEditText.setTagRemoveListener(tagRemoveListener)
    }

    override fun setTagAddListener(tagAddListener: (String) -> Unit) {
        tagEditText.setTagAddListener(tagAddListener)
    }

    override fun insertTag(label: String) {
        tagEditText.insertTag(label)
    }

    override fun removeTag(label: String) {
        tagEditText.removeTag(label)
    }

    override fun getPureText(): String {
        return tagEditText.getPureText()
    }

    override fun deleteLimit() {
        tagEditText.deleteLimit()
    }

    override fun textLength(): Int {
        return tagEditText.textLength()
    }

    /**
     * TextView.append adds the text at the end, whatever the cursor position.
     */
    override fun insertText(label: String) {
        tagEditText.append(label)
    }

    fun setRequestFocus() {
        tagEditText.requestFocus()
    }

    val editText: EditText
        get() = tagEditText

    fun getMaxLength(): Int {
        return maxLength
    }

    fun insert(list: List<String>, pattern: String = """\[\[@.*?]]""") {
        list.forEach {
            if (it.matches(pattern.toRegex())) {
                val tag = it.tagByText()
                if (tag.isNotEmpty()) {
                    insertTag(tag)
                } else {
                    insertText(it)
                }
            } else {
                insertText(it)
            }
        }
    }

    fun parseMixedParts(prompt: String): List<String> {
        firstComeInText = prompt
        return Regex("""\[\[@.*?]]|[^\[]+""").findAll(prompt)
            .map { it.value.trim() }  // 去除首尾空白
            .filter { it.isNotEmpty() }  // 过滤空内容
            .toList()
    }
}
