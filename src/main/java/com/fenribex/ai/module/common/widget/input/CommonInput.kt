/*
 * A text input built on ConstraintLayout, with a main prompt EditText and an optional top
 * EditText. Each field is capped by grapheme clusters (user-perceived characters found with
 * BreakIterator), not UTF-16 chars, and shows an "n/max" counter. The init blocks read styled
 * attributes, install GraphemeClusterInputFilter and attach TextWatchers that update the counters,
 * the clear button style and the onChange/onTopChange callbacks. A global layout listener is added
 * on attach and removed on detach. It treats a shrunken visible frame as the keyboard being open,
 * then scrolls an attached NestedScrollView so the caret stays above the keyboard, and clears
 * focus when the keyboard closes. Once the prompt reaches maxLines, toMaxLinesSet switches it to
 * scrolling its own text.
 */
package com.fenribex.ai.module.common.widget.input

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import android.widget.Scroller
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import com.fenribex.ai.module.common.databinding.CommonInputBinding
import com.fenribex.ai.module.common.extensions.setDoneActionAndHideKeyboard
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.KeyboardUtils
import com.ws.libs.utils.dp
import com.ws.libs.utils.dpf
import com.fenribex.ai.module.common.extensions.getCompatColor as getColorCompat
import java.text.BreakIterator
import com.fenribex.ai.module.common.R as CommonR

/** 输入框组件 */
@SuppressLint("ClickableViewAccessibility")
public class CommonInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the layout's views become direct children of this
     * ConstraintLayout.
     */
    private val binding = CommonInputBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Receives the whole prompt text after the input filter has run, from onTextChanged on every
     * edit, including clears and setText.
     */
    public var onChange: (s: String) -> Unit = {}
    public var onTopChange: (s: String) -> Unit = {}

    private var clearTextCallBack: (() -> Unit)? = null
    private var scrollView: NestedScrollView? = null
    /**
     * Placeholder until the second init block reads common_input_content_limit, whose default is
     * also 800.
     */
    private var maxInputCount = 800 // 最大输入数量
    private var inputHint: CharSequence = context.getString(R.string.describe_video)

    // top输入框相关参数
    private var topMaxInputCount = 20
    private var topInputHint: CharSequence = ""
    private var autoScroll = true // 是否自动滚动
    private var inputBreakLine = true // 是否允许输入换行符
    private var autoClearFocus = true // 键盘收起时是否自动清除焦点

    /**
     * Stays Int.MAX_VALUE only until the second init block, which reads common_input_max_lines
     * with a default of 20.
     */
    private var maxLines = Int.MAX_VALUE

    init {
        binding.etPrompt.setDoneActionAndHideKeyboard()
        binding.etTop.setDoneActionAndHideKeyboard()
        // At this point needTop is still false and the limits are the defaults, so only the prompt
        // gets an 800 filter; the call after attribute parsing replaces it with the configured
        // limits.
        setupInputFilters()
    }

    /**
     * Called by GraphemeClusterInputFilter whenever an insertion would pass the limit, for both
     * the prompt and the top field.
     */
    public var toMaxLength: () -> Unit = {}
    private var needTop = false
    /**
     * Assigned near the end of the init block, which runs before onAttachedToWindow can register
     * it.
     */
    private lateinit var keyboardLayoutListener: ViewTreeObserver.OnGlobalLayoutListener

    init {
        // The TypedArray must be recycled (done below) once every attribute has been read.
        val typedArray = context.obtainStyledAttributes(attrs, CommonR.styleable.CommonInput, defStyleAttr, 0)

        this.inputHint = typedArray.getString(CommonR.styleable.CommonInput_common_input_content_hint)
            ?: context.getString(R.string.describe_video)
        this.maxInputCount = typedArray.getInt(CommonR.styleable.CommonInput_common_input_content_limit, 800)
        this.needTop = typedArray.getBoolean(CommonR.styleable.CommonInput_common_input_need_top, false)
        this.topInputHint = typedArray.getString(CommonR.styleable.CommonInput_common_input_top_hint) ?: ""
        this.topMaxInputCount = typedArray.getInt(CommonR.styleable.CommonInput_common_input_top_limit, 20)

        this.autoScroll = typedArray.getBoolean(CommonR.styleable.CommonInput_common_input_auto_scroll, true)
        this.inputBreakLine = typedArray.getBoolean(CommonR.styleable.CommonInput_common_input_break_line, true)
        this.maxLines = typedArray.getInt(CommonR.styleable.CommonInput_common_input_max_lines, 20)

        // The prompt height is only changed when the attribute is present; otherwise the layout's
        // own height is kept.
        if (typedArray.hasValue(CommonR.styleable.CommonInput_common_input_max_height)) {
            binding.etPrompt.height =
                typedArray.getDimensionPixelSize(CommonR.styleable.CommonInput_common_input_max_height, 120.dp)
        }
        if (typedArray.hasValue(CommonR.styleable.CommonInput_common_input_min_height)) {
            binding.etPrompt.minHeight =
                typedArray.getDimensionPixelSize(CommonR.styleable.CommonInput_common_input_min_height, 120.dp)
        }

        autoClearFocus = typedArray.getBoolean(CommonR.styleable.CommonInput_common_input_auto_clear_focus, true)


        // toMaxLinesSet later compares the prompt's lineCount against this same value.
        binding.etPrompt.maxLines = maxLines

        typedArray.recycle()

        setupInputFilters()

        // Returning false lets the EditText's default touch handling continue. While autoScroll is
        // false, the parent is also told not to intercept, so vertical drags scroll the text
        // instead of the outer scroll view.
        binding.etPrompt.setOnTouchListener { v, _ ->
            if (!autoScroll) {
                // 如果是非自动滚动模式，禁止父容器拦截触摸事件
                // 这样EditText就可以自己处理滚动，不会被父容器拦截
                v.parent.requestDisallowInterceptTouchEvent(true)
            }
            false // 让事件继续传播给EditText的默认处理
        }
        binding.ivClearBtn.setOnClickListener {
            // Clearing fires the prompt TextWatcher, which resets the counter and calls onChange
            // with an empty string; setInputInitStatus then hides the scrollbar and turns
            // autoScroll back on.
            if (!binding.etPrompt.text.isNullOrEmpty()) {
                binding.etPrompt.text?.clear()
                setInputInitStatus()
            }
        }


        // The top field, divider and top counter are shown only when common_input_need_top is
        // true; otherwise no watcher or filter is attached to etTop.
        if (this.needTop) {
            binding.etTop.isVisible = true
            binding.divider.isVisible = true
            binding.tvTopCount.isVisible = true
            setTopTextCount("")
            binding.etTop.hint = this.topInputHint
            binding.etTop.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                    val text = s?.toString() ?: ""
                    // The check uses >=, so hitting the limit exactly already shows the error
                    // color: with topMaxInputCount 20, a 20-cluster title turns red and 19 goes
                    // back to secondary.
                    if (text.getGraphemeClusterCount() >= this@CommonInput.topMaxInputCount) {
                        this@CommonInput.setTopCountTextColor(
                            color = resources.getColor(
                                R.color.textAlertError,
                                null
                            )
                        )
                    } else {
                        this@CommonInput.setTopCountTextColor(
                            color = resources.getColor(
                                R.color.textWhiteSecondary,
                                null
                            )
                        )
                    }
                    onTopChange.invoke(text)
                    setTopTextCount(text)
                    // The clear button style follows the prompt field, not the top field.
                    cleanBtnStyle(binding.etPrompt.text.isNullOrEmpty())
                }

                override fun afterTextChanged(s: Editable?) {}
            })
            setTopTextCount("")
        }

        binding.etPrompt.hint = this.inputHint
        setTextCount("")
        binding.etPrompt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val text = s?.toString() ?: ""
                // Same rule for the prompt: with the default 800, text of 800 clusters shows the
                // error color, and removing one cluster restores the quaternary color.
                if (text.getGraphemeClusterCount() >= this@CommonInput.maxInputCount) {
                    this@CommonInput.setPromptCountTextColor(
                        color = resources.getColor(
                            R.color.textAlertError,
                            null
                        )
                    )
                } else {
                    this@CommonInput.setPromptCountTextColor(
                        color = resources.getColor(
                            R.color.textWhiteQuaternary,
                            null
                        )
                    )
                }
                onChange.invoke(text)
                setTextCount(s = text)
                cleanBtnStyle(binding.etPrompt.text.isNullOrEmpty())
            }


            override fun afterTextChanged(s: Editable?) {
                // Runs after every edit so the prompt switches to internal scrolling as soon as
                // its line count reaches maxLines.
                toMaxLinesSet()
            }

        })

        // 监听键盘收起
        keyboardLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val r = Rect()
            this.getWindowVisibleDisplayFrame(r)
            // heightDiff is the part of the root hidden below the visible frame. For example, with
            // a root of 2000 px and a frame bottom of 1200, the diff is 800 ≥ 300, so the keyboard
            // counts as visible; a frame bottom of 1950 gives 50 < 300, so it counts as hidden.
            val heightDiff = this.rootView.height - r.bottom
            // 键盘高度不低于屏幕15%认为是弹出
            val isKeyboardVisible = heightDiff >= this.rootView.height * 0.15
            if (!isKeyboardVisible) {
                if (this.autoClearFocus) {
                    if (binding.etPrompt.hasFocus()) {
                        binding.etPrompt.clearFocus()
                    }
                }
            } else {
                if (this.autoScroll) {
                    // 键盘弹出时，确保输入框在可视区域内
                    binding.etPrompt.post {
                        ensureCaretVisible(this, r)
                    }
                }
            }
        }

        setTextCount("")
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Paired with the removal in onDetachedFromWindow so a detached view stops reacting to
        // keyboard changes.
        viewTreeObserver.addOnGlobalLayoutListener(keyboardLayoutListener)
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnGlobalLayoutListener(keyboardLayoutListener)
        super.onDetachedFromWindow()
    }

    /**
     * Each call builds a fresh GradientDrawable with a 6dp corner radius: fillLight4 with the
     * plain icon when the prompt is empty, fillLight12 with the white icon otherwise.
     */
    private fun cleanBtnStyle(isEmpty: Boolean) {
        if (isEmpty) {
            binding.ivClearBtn.setImageResource(R.drawable.rm_ic20_clean)
            binding.ivClearBtn.background = GradientDrawable().apply {
                setColor(context.getColorCompat(R.color.fillLight4))
                cornerRadius = 6.dpf
            }
        } else {
            binding.ivClearBtn.setImageResource(R.drawable.rm_ic20_clean_white)
            binding.ivClearBtn.background = GradientDrawable().apply {
                setColor(context.getColorCompat(R.color.fillLight12))
                cornerRadius = 6.dpf
            }
        }
    }

    private fun setInputInitStatus() {
        binding.etPrompt.isVerticalScrollBarEnabled = false
        autoScroll = true
    }

    /**
     * Assigning a new array replaces every filter on the field, so filters set elsewhere do not
     * survive this call.
     */
    private fun setupInputFilters() {
        // 1. 长度过滤器，使用基于字素簇的计数
        binding.etPrompt.filters = arrayOf(GraphemeClusterInputFilter(maxInputCount))
        if (this.needTop) {
            binding.etTop.filters = arrayOf(GraphemeClusterInputFilter(topMaxInputCount))
        }
    }


    /**
     * 设置为单行
     */
    public fun setSingleLine() {
        // Forces a single line: the counter is pinned to the parent's end and vertically centered,
        // and the prompt stretches (width 0 = match constraints) from the parent's start to the
        // counter's start.
        binding.etPrompt.apply {
            this.maxLines = 1
            this.minLines = 1
            this.isSingleLine = true
        }
        binding.tvPromptCount.layoutParams = (binding.tvPromptCount.layoutParams as LayoutParams).apply {
            topToTop = LayoutParams.PARENT_ID
            endToEnd = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
        }
        binding.ivClearBtn.isVisible = false
        binding.etPrompt.layoutParams = (binding.etPrompt.layoutParams as LayoutParams).apply {
            width = 0
            endToStart = binding.tvPromptCount.id
            startToStart = LayoutParams.PARENT_ID
        }

        binding.etPrompt.apply {
            isHorizontalScrollBarEnabled = true
            // 单行时允许横向滚动
            setHorizontallyScrolling(true)
        }

        binding.commonInputContainer.setPadding(0, 0, 0, 0)
        // The end padding is zero because the counter sits right after the field once the
        // container padding is removed.
        binding.etPrompt.setPadding(12.dp, 12.dp, 0.dp, 12.dp)
        binding.tvPromptCount.requestLayout()
        binding.etPrompt.requestLayout()
    }

    /**
     * Only stores the callback.
     */
    public fun config(clearTextCallBack: (() -> Unit)? = null) {
        this.clearTextCallBack = clearTextCallBack
    }


    public fun setInputHint(text: String) {
        this.inputHint = text
        binding.etPrompt.hint = text
        invalidate()
    }

    public fun setScrollView(scrollView: NestedScrollView) {
        this.scrollView = scrollView
    }

    public fun setMinLines(minLines: Int) {
        binding.etPrompt.minLines = minLines
    }

    public fun setMaxLines(maxLines: Int) {
        this.maxLines = maxLines
        binding.etPrompt.maxLines = maxLines
    }

    public fun setText(value: String, isFocus: Boolean = false) {
        // Posting delays setText until after pending layout work. When isFocus is set, a nested
        // post requests focus and moves the caret to the end, and the keyboard is shown 100 ms
        // after that.
        this.post {
            binding.etPrompt.setText(value)
            if (isFocus) {
                // 确保在视图完全初始化后执行
                binding.etPrompt.post {
                    // 获取焦点
                    binding.etPrompt.requestFocus()

                    // 将光标移到文本末尾
                    binding.etPrompt.text?.let { text ->
                        binding.etPrompt.setSelection(text.length)
                    }

                    // 延迟唤起软键盘
                    binding.etPrompt.postDelayed({
                        KeyboardUtils.showSoftInput(binding.etPrompt)
                    }, 100)
                }
            }
        }

    }

    public fun setMaxInputCount(maxCount: Int) {
        // A new filter does not trim text already present. setTextCount clamps the display
        // instead: 900 clusters with a new limit of 500 shows "500/500" in the error color.
        maxInputCount = maxCount
        binding.etPrompt.filters = arrayOf(GraphemeClusterInputFilter(maxCount))
        setTextCount(binding.etPrompt.text.toString())
    }

    public fun setInputTextColor(color: Int) {
        binding.etPrompt.setTextColor(color)
    }

    /**
     * The counter moves to the parent's bottom-end corner to take the space the hidden clear
     * button leaves.
     */
    public fun setClearButtonHide() {
        binding.tvPromptCount.layoutParams =
            (binding.tvPromptCount.layoutParams as LayoutParams).apply {
                bottomToBottom = LayoutParams.PARENT_ID
                endToEnd = LayoutParams.PARENT_ID
            }

        binding.ivClearBtn.isVisible = false
    }

    public fun getContentEt(): AppCompatEditText {
        return binding.etPrompt
    }

    /**
     * A member extension, so it is callable only within CommonInput's scope. It returns the number
     * of character boundaries, so a letter plus a combining accent counts as 1 while its length is
     * 2, and an empty sequence returns 0 without creating an iterator.
     */
    public fun CharSequence.getGraphemeClusterCount(): Int {
        if (this.isEmpty()) return 0
        var count = 0
        val iterator = BreakIterator.getCharacterInstance()
        iterator.setText(this.toString())
        // Each next() moves to the end of the following cluster, and DONE marks the end of the
        // text, so the loop runs once per cluster.
        var end = iterator.next()
        while (end != BreakIterator.DONE) {
            count++
            end = iterator.next()
        }
        return count
    }

    /**
     * Returns the first maxGraphemeClusters clusters. For "abcd" with 2, endIndex ends at 2 and
     * currentEnd is 3, not DONE, so the result is "ab". For "ab" with 2, currentEnd reaches DONE
     * and the original sequence is returned unchanged.
     */
    public fun CharSequence.truncateByGraphemeClusters(maxGraphemeClusters: Int): CharSequence {
        if (this.isEmpty() || maxGraphemeClusters <= 0) return ""

        val iterator = BreakIterator.getCharacterInstance()
        iterator.setText(this.toString())

        var count = 0
        var endIndex = 0
        var currentEnd = iterator.next()

        while (currentEnd != BreakIterator.DONE && count < maxGraphemeClusters) {
            endIndex = currentEnd
            count++
            currentEnd = iterator.next()
        }

        // 全部字素簇都已计入时保留原文，否则截断
        return if (currentEnd == BreakIterator.DONE) this else this.subSequence(0, endIndex)
    }

    public fun getText(): String {
        return binding.etPrompt.text.toString()
    }

    @SuppressLint("SetTextI18n")
    public fun setTextCount(s: String) {
        val textLength = s.getGraphemeClusterCount()
        // The displayed count never exceeds the limit. This method only sets the error color; the
        // TextWatcher restores the normal color.
        val count = if (textLength <= this.maxInputCount) textLength else this.maxInputCount
        val inputText = "${count}/${this.maxInputCount}"
        binding.tvPromptCount.text = Editable.Factory.getInstance().newEditable(inputText)
        if (count >= this.maxInputCount) {
            this.setPromptCountTextColor(color = resources.getColor(R.color.textAlertError, null))
        }

    }

    @SuppressLint("SetTextI18n")
    public fun setTopTextCount(s: String) {
        val textLength = s.getGraphemeClusterCount()
        // Same clamping as setTextCount, applied to the top field's counter and limit.
        val count = if (textLength <= this.topMaxInputCount) textLength else this.topMaxInputCount
        val inputText = "${count}/${this.topMaxInputCount}"
        binding.tvTopCount.text = Editable.Factory.getInstance().newEditable(inputText)
        if (count >= this.topMaxInputCount) {
            this.setTopCountTextColor(color = resources.getColor(R.color.textAlertError, null))
        }
    }

    public fun setInputMinHeight(minHeight: Int) {
        binding.etPrompt.minHeight = minHeight
    }

    public fun setPromptCountTextColor(color: Int) {
        binding.tvPromptCount.setTextColor(color)
    }

    public fun setTopCountTextColor(color: Int) {
        binding.tvTopCount.setTextColor(color)
    }

    public fun setTopInputHint(text: CharSequence) {
        this.topInputHint = text
        binding.etTop.hint = text
        invalidate()
    }

    /**
     * An inner class, so it can call toMaxLength and the cluster extensions declared on
     * CommonInput.
     */
    inner class GraphemeClusterInputFilter(private val maxGraphemeClusters: Int) : InputFilter {
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int,
        ): CharSequence? {
            // Returning null accepts the edit unchanged.
            if (source == null || dest == null) return null

            // keep is the destination text without the range being replaced: replacing "ll" in
            // "hello" (dstart 2, dend 4) leaves "heo".
            val keep = dest.toString().substring(0, dstart) + dest.toString().substring(dend)
            val keepLength = keep.getGraphemeClusterCount()
            val sourceToInsert = source.subSequence(start, end)
            val insertLength = sourceToInsert.getGraphemeClusterCount()

            val totalLength = keepLength + insertLength
            if (totalLength <= maxGraphemeClusters) return null

            // Example: with a limit of 5, keep at 3 and an insertion of "abcd" (4), the total is 7
            // > 5 and availableSpace is 2, so only "ab" is inserted. With keep at 5,
            // availableSpace is 0 and the insertion is rejected with "".
            val availableSpace = maxGraphemeClusters - keepLength
            if (availableSpace <= 0) {
                this@CommonInput.toMaxLength()
                return ""
            } else {
                this@CommonInput.toMaxLength()
                return sourceToInsert.truncateByGraphemeClusters(availableSpace)
            }
        }
    }

    public fun toMaxLinesSet() {
        // The local copy shadows the property, so the assignment below sets the same value the
        // check used.
        val maxLines = this.maxLines
        // Only when the line count reaches maxLines does the field switch to scrolling its own
        // text; autoScroll turns false, so the touch listener then keeps the parent from stealing
        // drags.
        if (binding.etPrompt.lineCount >= this.maxLines) {
            binding.etPrompt.maxLines = maxLines
            binding.etPrompt.isVerticalScrollBarEnabled = true
            // With autoScroll false, the touch listener blocks parent interception and the
            // keyboard listener stops calling ensureCaretVisible. Clearing via the clear button
            // sets it back to true.
            autoScroll = false
            binding.etPrompt.movementMethod = ScrollingMovementMethod.getInstance()
            binding.etPrompt.setScroller(Scroller(this.context))
        }
    }

    public companion object {
        /**
         * Does nothing when another view, such as the top field, holds focus. Otherwise it
         * computes the caret line's on-screen y and checks it 50 ms later.
         */
        private fun ensureCaretVisible(editText: CommonInput, screenRect: Rect) {
            val focused = editText.rootView.findFocus()
            if (focused != null && focused !== editText.binding.etPrompt) return
            // 请求焦点，确保输入框能获取交互
            editText.binding.etPrompt.requestFocus()
            // 获取文本游标位置
            val selectionStart = editText.binding.etPrompt.selectionStart
            val layout = editText.binding.etPrompt.layout

            // 避免无效游标或对象
            if (layout != null && selectionStart != -1) {
                // 获取光标所在行
                val line = layout.getLineForOffset(selectionStart)
                // The returned value is a y offset within the text layout, which the next step
                // adds to the field's on-screen top.
                val lineTop = layout.getLineBounds(line, null) // 光标所在行边界位置

                // 获取输入框在屏幕上的绝对位置
                val editTextLocation = IntArray(2)
                editText.binding.etPrompt.getLocationOnScreen(editTextLocation)

                val cursorScreenY = editTextLocation[1] + lineTop // 光标绝对位置
                editText.binding.etPrompt.postDelayed(
                    { scrollIfCursorHidden(cursorScreenY, screenRect, editText) },
                    50L
                )
            }
        }

        private fun scrollIfCursorHidden(cursorScreenY: Int, screenRect: Rect, editText: CommonInput) {
            // 如果光标位于键盘之后（被隐藏），执行滚动
            if (cursorScreenY + 66 > screenRect.bottom) {
                editText.scrollView?.post {
                    smoothScrollToCursor(editText, cursorScreenY, screenRect)
                }
            }
        }

        private fun smoothScrollToCursor(
            editText: CommonInput,
            cursorScreenY: Int,
            screenRect: Rect,
        ) {
            // 将光标滚动到键盘上方
            val currentScrollY = editText.scrollView?.scrollY ?: 0
            // The target is the current scroll plus the caret's overshoot past the visible bottom
            // plus 100 px. With scrollY 300, cursor 1150 and bottom 1200, it scrolls to 300 +
            // (1150 − 1200 + 100) = 350.
            editText.scrollView?.smoothScrollTo(
                0,
                currentScrollY + (cursorScreenY - screenRect.bottom + 100) // 额外偏移 100px
            )
        }
    }
}
