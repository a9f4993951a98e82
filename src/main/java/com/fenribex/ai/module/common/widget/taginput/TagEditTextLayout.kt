/*
 * Hosts a tag-capable text editor above a bottom row holding a length counter and a clear icon,
 * stacked vertically. Most interface calls pass straight to the inner TagEditText. Its text
 * watcher drives the side effects on every edit: it fires the '@' listener on single-character
 * inserts, swaps the clear icon and refreshes the counter. parseMixedParts records the incoming
 * prompt, which clear() later compares against the current prompt for tracking.
 */
package com.fenribex.ai.module.common.widget.taginput

import DrawableLoader.ColorCompat
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.track.TrackQTManager
import com.fenribex.ai.module.common.widget.spannable.MySpannableString
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.dp

class TagEditTextLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayoutCompat(context, attrs, defStyleAttr), ITagEditInterface {

    /**
     * The first use of this lazy property is in init, so it is built when the layout is
     * constructed rather than deferred.
     */
    private val tagEditText by lazy {
        TagEditText(context).apply {
            gravity = Gravity.TOP or Gravity.START
            background = null
            textSize = 14f
            setTextColor(Color.WHITE)
            setLineSpacing(4f, 1.3f)
        }
    }
    private val bottomLinearLayout by lazy {
        LinearLayoutCompat(context).apply {
            orientation = LinearLayoutCompat.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
        }
    }

    private val tvMaxLength by lazy {
        AppCompatTextView(context).apply {
            textSize = 11f
            setTextColor(ColorCompat.getColor(context, R.color.textWhiteQuaternary))
        }
    }

    private val ivDelete by lazy {
        ImageView(context).apply {
            setImageResource(R.drawable.rm_icon24_clean_disabled)
        }
    }
    val maxLength: Int
        get() = maxLengthValue
    val editText: EditText
        get() = tagEditText
    /**
     * The callback receives the current length and whether it is over maxLength; updateCount calls
     * it on every text change and every setMaxLength call.
     */
    private var indexOutListener: ((Int, Boolean) -> Unit)? = null
    private var charListener: ((String) -> Unit)? = null
    private var clearListener: ((View) -> Unit)? = null
    /**
     * Declared above init so it already holds 1000 when init calls setMaxLength; a field declared
     * after init would still be unset at that point.
     */
    private var maxLengthValue = 1000
    /**
     * Set only by parseMixedParts. It is the baseline that trackDeleteBrushClick uses to decide
     * is_re_edit.
     */
    private var firstComeInText = ""
    /**
     * 解析文本
     */
    fun parseMixedParts(prompt: String): List<String> {
        firstComeInText = prompt
        // Each match is either a whole [[@...]] token, taken lazily up to the first "]]", or a run
        // of non-'[' characters. For example, "a cat [[@dog]] runs" yields "a cat", "[[@dog]]" and
        // "runs". A '[' that does not start a full token is matched by neither branch and is
        // dropped.
        val regex = Regex("""\[\[@.*?]]|[^\[]+""")

        return regex.findAll(prompt)
            .map { it.value.trim() }
            .filter { it.isNotEmpty() }
            .toList()
    }

    init {
        orientation = VERTICAL
        // 上部分 TagEditText
        addView(
            tagEditText, LayoutParams(LayoutParams.MATCH_PARENT, 0).apply {
                weight = 1f
            }
        )
        // 下部分
        addView(
            bottomLinearLayout, LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.BOTTOM or Gravity.END
            }
        )
        //下部分组装
        bottomLinearLayout.apply {
            addView(tvMaxLength)
            addView(
                ivDelete,
                LayoutParams(24.dp, 24.dp).apply {
                    marginStart = 8.dp
                }
            )
        }
        // Reapplies the default limit so the counter shows "0/1000" before any input arrives.
        setMaxLength(maxLength)
        setMaxLines()

        // 监听器
        initListener()


    }


    private fun checkDeleteStatus() {
        if ((tagEditText.text?.length ?: 0) > 0) {
            ivDelete.setImageResource(R.drawable.rm_icon24_clean_pressed)
        } else {
            ivDelete.setImageResource(R.drawable.rm_icon24_clean_disabled)
        }
    }

    private fun initListener() {
        tagEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val text = s?.toString().orEmpty()
                // 只处理插入新字符的情况
                if (count == 1 && before == 0) {
                    val c = text.getOrNull(start)
                    if (c == '@') {
                        charListener?.invoke(s.toString())
                    }
                }
                // Both refreshes run for every change, including deletions and clear().
                checkDeleteStatus()
                updateCount()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        // A tap anywhere on the bottom row only notifies clearListener; the layout does not clear
        // itself, so the listener must call clear() if it wants that.
        bottomLinearLayout.onLightClickListener {
            clearListener?.invoke(it)
        }
    }

    private fun trackDeleteBrushClick() {
        val inputRealPrompt = getTextStructure().getInputPrompt()
        // 是否重新编辑
        val isReEdit: String? = if (inputRealPrompt.isEmpty()) {
            null
        } else {
            if (firstComeInText != inputRealPrompt) {
                "yes"
            } else {
                "no"
            }
        }
        TrackQTManager.track("deletebrush_click", mutableMapOf(
            "page_name" to "refer_image_to_video"
        ).apply {
            isReEdit?.let { put("is_re_edit", it) }
        }
        )
    }

    private fun updateCount() {
        val length = tagEditText.length()
        val content = "${length}/${maxLength}"
        // Example: with 1005 characters and a limit of 1000, the listener gets (1005, true) and
        // the counter reads "1005/1000" with its leading part in the error color.
        indexOutListener?.invoke(length, length > maxLength)
        if (length > maxLength) {
            tvMaxLength.text = MySpannableString(content)
                .range(0, content.indexOf("/") - 1)
                .textColor(R.color.textAlertError)
        } else {
            tvMaxLength.text = content
        }
    }

    override fun clear() {
        // Tracking runs before the text is cleared so the prompt comparison still sees the old
        // content.
        trackDeleteBrushClick()
        tagEditText.text?.clear()
    }

    override fun copyPureText() {
        tagEditText.copyPureText()
    }

    override fun deleteLimit() {
        tagEditText.deleteLimit()
    }

    override fun getAllTags(): List<String> {
        return tagEditText.getAllTags()
    }

    override fun getPureText(): String {
        return tagEditText.getPureText()
    }

    override fun getTextStructure(): List<Pair<String, Boolean>> {
        return tagEditText.getTextStructure()
    }

    override fun hasTag(): Boolean {
        return tagEditText.hasTag()
    }

    /**
     * Each element is checked as a whole string against pattern. A match whose tagByText() is
     * non-empty becomes a tag prefixed with "@"; every other element is appended as plain text.
     */
    fun insert(list: List<String>, pattern: String = """\[\[@.*?]]""") {
        list.forEach {
            if (it.matches(pattern.toRegex())) {
                val textContent = it.tagByText()
                if (textContent.isNotEmpty()) {
                    insertTag("@$textContent")
                } else {
                    insertText(it)
                }
            } else {
                insertText(it)
            }
        }
    }

    override fun insertTag(label: String) {
        tagEditText.insertTag(label)
    }

    override fun insertText(label: String) {
        tagEditText.append(label)
    }

    override fun removeAllTag(label: String) {
        tagEditText.removeAllTag(label)
    }

    override fun removeTagAtCursor(label: String) {
        tagEditText.removeTagAtCursor(label)
    }

    override fun setClearListener(block: (View) -> Unit) {
        clearListener = block
    }

    override fun setHint(hint: String) {
        tagEditText.hint = hint
    }

    override fun setHintColor(color: Int) {
        tagEditText.setHintTextColor(color)
    }

    override fun setIndexOutListener(block: (Int, Boolean) -> Unit) {
        indexOutListener = block
    }

    /**
     * Storing the value and recounting right away keeps the counter and the over-limit callback in
     * step with the new limit.
     */
    override fun setMaxLength(maxLength: Int) {
        maxLengthValue = maxLength
        updateCount()
    }

    override fun setMaxLines(maxLines: Int) {
        tagEditText.setMaxLines(maxLines)
    }

    override fun setSpecificCharListener(block: (String) -> Unit) {
        charListener = block
    }

    override fun setTagAddListener(tagAddListener: (String) -> Unit) {
        tagEditText.setTagAddListener(tagAddListener)
    }

    override fun setTagCutListener(block: (Array<String>) -> Unit) {
        tagEditText.setTagCutListener(block)
    }

    override fun setTagRemoveListener(tagRemoveListener: (String) -> Unit) {
        tagEditText.setTagRemoveListener(tagRemoveListener)
    }

    override fun setTagRemoveMultipleListener(tagRemoveMultipleListener: (List<String>) -> Unit) {
        tagEditText.setTagRemoveMultipleListener(tagRemoveMultipleListener)
    }

    override fun textLength(): Int {
        return tagEditText.textLength()
    }

    /**
     * The Boolean picks the path: true inserts the string as a tag, false appends it as text, in
     * list order.
     */
    override fun updateText(list: List<Pair<String, Boolean>>) {
        list.forEach {
            val (first, second) = it
            if (second) {//tag标签
                insertTag(first)
            } else {//正常输入
                insertText(first)
            }
        }
    }

    fun setRequestFocus() {
        tagEditText.requestFocus()
    }

}
