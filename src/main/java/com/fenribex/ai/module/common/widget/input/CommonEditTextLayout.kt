/*
 * Wraps an inflated edit field, a clear button and a "length/limit" counter in a ConstraintLayout
 * whose limits, hint, colors, corners and height mode come from XML attributes read in init. Every
 * text change goes through the watcher to the onTextChange callback and then to calcCharCountNum,
 * which refreshes the counter and the clear icon. The touch listener decides per gesture whether
 * the parent may intercept, so a long text can scroll inside a scrolling parent.
 * fillRemainingHeightEnabled switches the field between stretching down to the clear button and
 * wrapping its text. setText stores a baseline that the clear-button tracking compares against.
 */
package com.fenribex.ai.module.common.widget.input

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.noober.background.drawable.DrawableCreator
import com.fenribex.ai.module.common.databinding.LayoutCommonEdittextBinding
import com.fenribex.ai.module.common.extensions.getColor
import com.fenribex.ai.module.common.extensions.setDoneActionAndHideKeyboard
import com.fenribex.ai.module.common.helper.SimpleTextWatcher
import com.fenribex.ai.module.common.track.TrackQTManager
import com.fenribex.ai.module.common.widget.editview.isCursorAtStart
import com.fenribex.ai.module.common.widget.editview.smartInsert
import com.fenribex.ai.module.common.widget.spannable.MySpannableString
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.getDp
import com.ws.libs.utils.getDpf
import com.fenribex.ai.module.common.R as CommonR

@SuppressLint("SetTextI18n")
open class CommonEditTextLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with this layout as parent, so the child views attach here; it is declared above
     * init because property initializers and init blocks run in declaration order.
     */
    private val binding = LayoutCommonEdittextBinding
        .inflate(LayoutInflater.from(context), this)

    // 自定义属性
    private var customMaxLength = 0
    /**
     * Replaced by the fillRemainingHeight attribute in init, and later only through
     * setFillRemainingHeightEnabled.
     */
    private var fillRemainingHeightEnabled = true
    /**
     * Receives the whole current text on every change, including changes made by setText and by
     * the clear button.
     */
    private var onTextChange: ((String) -> Unit)? = null
    private var pageName: String? = null
    /**
     * Baseline text from the last setText call, so trackDeleteBrushClick can report whether the
     * user changed it.
     */
    private var firstComeInText = ""

    /**
     * Defaults for init when an attribute is absent; MIN_HEIGHT is in dp and goes through getDp.
     */
    companion object {
        const val MAX_LINES = 20
        const val MAX_LENGTH = 800
        const val MIN_HEIGHT = 172
        const val PADDING_HORIZONTAL = 12
    }

    fun clearEditTextFocus() {
        binding.etCreativityDesc.clearFocus()
    }

    val editText: AppCompatEditText
        get() = binding.etCreativityDesc

    fun getText(): String =
        binding.etCreativityDesc.text.toString()

    /**
     * True only when the text is strictly longer than the limit: with 800, 800 chars gives false
     * and 801 gives true, though the counter already turns red at 800.
     */
    val isCharLimit: Boolean
        get() = getText().length > customMaxLength

    val isCursorAtStart: Boolean
        get() = binding.etCreativityDesc.isCursorAtStart()

    val isHasFocus: Boolean
        get() = binding.etCreativityDesc.isFocused

    fun setFillRemainingHeightEnabled(enable: Boolean) {
        // Skipping an unchanged value avoids rewriting constraints and forcing another layout
        // pass.
        if (fillRemainingHeightEnabled == enable) return
        fillRemainingHeightEnabled = enable
        updateFillRemainingHeightState()
        requestLayout()
    }

    fun setHintText(hintText: String) {
        binding.etCreativityDesc.hint = hintText
    }

    fun setMaxLength(maxLength: Int) {
        // Zero or negative values are ignored, so the previous limit stays in force.
        if (maxLength <= 0) return
        customMaxLength = maxLength
        val currentText = binding.etCreativityDesc.text?.toString() ?: ""
        // Recomputed at once so the counter shows the new limit without waiting for a text change;
        // the limit only drives the counter and isCharLimit.
        calcCharCountNum(currentText)
    }

    fun setOnTextChangeListener(onTextChange: (String) -> Unit) {
        this.onTextChange = onTextChange
    }

    fun setPageName(pageName: String) {
        this.pageName = pageName
    }

    fun setSelectionLast() {
        binding.etCreativityDesc.setSelection(getText().length)
    }

    fun setText(text: String) {
        // Stored before setText because setText fires the watcher, and the baseline should already
        // hold the new text.
        firstComeInText = text
        binding.etCreativityDesc.setText(text)
    }

    fun smartInsert(text: String) {
        binding.etCreativityDesc.smartInsert(text)
    }

    /**
     * True when the text has more lines than maxLines or its laid-out height exceeds the space
     * inside the padding. For example, height 200 with 12 px top and bottom padding leaves 176,
     * and a last line ending at 240 gives true. Before the first layout, layout is null and the
     * result is false.
     */
    private fun canEditTextScroll(editText: AppCompatEditText): Boolean {
        val safeLayout = editText.layout ?: return false
        val availableHeight = editText.height - editText.paddingBottom - editText.paddingTop

        return editText.lineCount > editText.maxLines ||
               safeLayout.getLineTop(editText.lineCount) > availableHeight
    }

    init {
        val typedArray =
          context.obtainStyledAttributes(attrs, CommonR.styleable.CommonEditTextLayout)
        try {
            // 初始化背景和样式属性
            fillRemainingHeightEnabled = typedArray.getBoolean(
                CommonR.styleable.CommonEditTextLayout_fillRemainingHeight,
                true
            )

            val editText = binding.etCreativityDesc

            // 设置最大长度
            customMaxLength = typedArray.getInt(
                CommonR.styleable.CommonEditTextLayout_maxLength,
                MAX_LENGTH
            )

            // Also read by canEditTextScroll, so this value affects touch handling as well as
            // display.
            editText.maxLines = typedArray.getInt(
                CommonR.styleable.CommonEditTextLayout_maxLines,
                MAX_LINES
            )

            // 最小高度
            minHeight = typedArray.getDimensionPixelSize(
              CommonR.styleable.CommonEditTextLayout_minHeight,
              MIN_HEIGHT.getDp()
            )

            // 设置提示文本
            editText.hint = typedArray.getString(CommonR.styleable.CommonEditTextLayout_hintText)

            // 设置提示文本颜色
            editText.setHintTextColor(
                typedArray.getColor(
                  CommonR.styleable.CommonEditTextLayout_hintTextColor,
                  context.getColor(R.color.textWhiteQuaternary)
                )
            )

            // 重置字符计数显示
            binding.tvWordsMaxCount.text = "0/$customMaxLength"

            // 调整清除按钮的外边距
            binding.ivClean.updateLayoutParams<ConstraintLayout.LayoutParams> {
                // The end margin matches the field's end padding so the icon lines up with the
                // text edge.
                marginEnd = editText.paddingEnd
            }
            val backgroundColor = typedArray.getColor(
                CommonR.styleable.CommonEditTextLayout_backgroundColor,
                context.getColor(R.color.transparent)
            )
            val cornersRadius = CommonR.styleable.CommonEditTextLayout_cornersRadius
            // Corner values are read as plain ints and treated as dp through getDpf.
            val cornersRadiusValue = typedArray.getInt(cornersRadius, 0)
            val cornersBottomLeftRadius =
              typedArray.getInt(CommonR.styleable.CommonEditTextLayout_cornersBottomLeftRadius, 0)
            val cornersBottomRightRadius =
              typedArray.getInt(CommonR.styleable.CommonEditTextLayout_cornersBottomRightRadius, 0)
            val cornersTopLeftRadius =
              typedArray.getInt(CommonR.styleable.CommonEditTextLayout_cornersTopLeftRadius, 0)
            val cornersTopRightRadius =
              typedArray.getInt(CommonR.styleable.CommonEditTextLayout_cornersTopRightRadius, 0)

            val drawableCreator = DrawableCreator.Builder()
              .setSolidColor(backgroundColor)
              .setShape(DrawableCreator.Shape.Rectangle)

            // A uniform cornersRadius wins whenever it is present, even if it is 0; otherwise the
            // four per-corner values, each defaulting to 0, are passed in the order shown.
            if (typedArray.hasValue(cornersRadius)) {
                drawableCreator.setCornersRadius(
                  cornersRadiusValue.getDpf()
                )
            } else {
                drawableCreator.setCornersRadius(
                  cornersBottomLeftRadius.getDpf(),
                  cornersBottomRightRadius.getDpf(),
                  cornersTopLeftRadius.getDpf(),
                  cornersTopRightRadius.getDpf()
                )
            }

            // Replaces any background given to this layout in XML.
            background = drawableCreator.build()
            // Applies the height mode from the attribute before the first layout.
            updateFillRemainingHeightState()
        } finally {
            // In finally, so the TypedArray is recycled even if reading an attribute throws.
            typedArray.recycle()
        }

        // 初始化事件监听
        initEvents()
    }

    private fun trackDeleteBrushClick() {
        val beforeText = getText()
        val isEmpty = beforeText.isEmpty()
        // is_re_edit is left out when the field is empty, is "yes" when the text differs from the
        // setText baseline, and is "no" otherwise; no event is sent without a pageName.
        val isModifyResult = if (isEmpty) null else if (firstComeInText != beforeText) {
            "yes"
        } else "no"
        pageName?.let {
            val map = if (isModifyResult != null) {
                mutableMapOf("page_name" to it, "is_re_edit" to isModifyResult)
            } else {
                mutableMapOf("page_name" to it)
            }
            TrackQTManager.track("deletebrush_click", map)
        }
    }

    private fun isScrolledToBottom(editText: AppCompatEditText): Boolean {
        val safeLayout = editText.layout ?: return false
        val editTexScrollY = editText.scrollY
        val vSpace = editText.height - editText.paddingTop - editText.paddingBottom
        // Counts as bottom when scrollY plus the visible height is within 10 px of the text
        // height. For example, text height 500, visible 176 and scrollY 320 gives 496 ≥ 490, so
        // the result is true.
        return editTexScrollY + vSpace >= safeLayout.height - 10
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initEvents() {
        // 设置清除按钮点击事件
        binding.ivClean.setOnClickListener {
            // Tracked before clearing so the event still sees the text being deleted.
            trackDeleteBrushClick()
            binding.etCreativityDesc.text?.clear()
        }

        // 设置文本变化监听
        binding.etCreativityDesc.addTextChangedListener(object : SimpleTextWatcher() {
            @SuppressLint("UseCompatLoadingForDrawables")
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                try {
                    val currentText = binding.etCreativityDesc.text.toString()
                    onTextChange?.invoke(currentText)
                    // Run after the callback, so the counter and icon update even when the
                    // callback leaves them alone.
                    calcCharCountNum(currentText)
                } catch (e: IndexOutOfBoundsException) {
                    // 处理 Span 错误
                    Log.e("CommonEditTextLayout", "Text span error: ${e.message}")
                    // Posted so the reset runs outside the current watcher call; setText there
                    // fires the watcher again with a plain string, and the cursor moves to the
                    // end.
                    post {
                        binding.etCreativityDesc.setText(binding.etCreativityDesc.text.toString())
                        binding.etCreativityDesc.setSelection(binding.etCreativityDesc.text?.length ?: 0)
                    }
                }
            }
        })
        binding.etCreativityDesc.run {
            setDoneActionAndHideKeyboard()
            setOnTouchListener { v, event ->
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // On touch-down, the parent is blocked from intercepting only when the
                        // text can actually scroll.
                        val canScroll = canEditTextScroll(v as AppCompatEditText)
                        v.parent.requestDisallowInterceptTouchEvent(canScroll)
                    }

                    MotionEvent.ACTION_MOVE -> {
                        val editText = v as AppCompatEditText
                        // With nothing to scroll, the parent takes the gesture and the listener
                        // stops here.
                        if (!canEditTextScroll(editText)) {
                            editText.parent.requestDisallowInterceptTouchEvent(false)
                            return@setOnTouchListener false
                        }

                        val isBottom: Boolean = isScrolledToBottom(editText)
                        val isTop = editText.scrollY <= 0

                        val canScrollUp = editText.canScrollVertically(-1)
                        val canScrollDown = editText.canScrollVertically(1)

                        // Allowed when at the top with no room to scroll down, or at the bottom
                        // with no room to scroll up; in those cases the parent may intercept, and
                        // otherwise it stays blocked.
                        val isAllowScroll = (isTop && !canScrollDown) || (isBottom && !canScrollUp)

                        v.parent.requestDisallowInterceptTouchEvent(!isAllowScroll)
                    }

                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        // Releases the parent when the gesture ends so its own scrolling works
                        // again.
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }

                // Returning false lets the EditText still handle the touch itself, for cursor
                // placement and its own scrolling.
                return@setOnTouchListener false
            }

            // The text is white while focused and a dimmer secondary color otherwise.
            onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    setTextColor(getColor(R.color.white))
                } else {
                    setTextColor(getColor(R.color.textWhiteSecondary))
                }
            }
        }
    }

    // 计算字符计数
    private fun calcCharCountNum(currentText: String) {
        val charCount = "${currentText.length}/$customMaxLength"
        val length = currentText.length
        // The clear icon shows its normal image when there is any text and its disabled image
        // otherwise; the click listener stays set either way.
        binding.ivClean.setImageResource(
            if (length > 0) R.drawable.rm_icon24_clean_normal else R.drawable.rm_icon24_clean_disabled
        )
        // Highlighted from length equal to the limit upward. For "800/800", indexOf("/") is 3, so
        // the span gets start 0 and end 2.
        binding.tvWordsMaxCount.text = if (length >= customMaxLength) {
            MySpannableString(charCount)
                .range(start = 0, end = charCount.indexOf("/") - 1)
                .textColor(R.color.textAlertError)
        } else {
            charCount
        }
    }

    /**
     * 控制清理图标和EditText的约束关系
     */
    private fun updateFillRemainingHeightState() {
        // In fill mode, the field runs from the parent top down to the clear button, and the
        // button sits under the field at the parent's end.
        if (fillRemainingHeightEnabled) {
            binding.etCreativityDesc.updateLayoutParams<ConstraintLayout.LayoutParams> {
                // Match-constraint height, so the field's height comes from its constraints.
                // WRAP_CONTENT in the other branch sizes it to its text.
                height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToTop = binding.ivClean.id
            }
            binding.ivClean.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topToBottom = binding.etCreativityDesc.id
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }
        } else {
            binding.etCreativityDesc.updateLayoutParams<ConstraintLayout.LayoutParams> {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                // In wrap mode the bottom constraint is removed so the field takes its text
                // height; the button stays below it with no end constraint.
                bottomToTop = ConstraintLayout.LayoutParams.UNSET
            }
            binding.ivClean.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topToBottom = binding.etCreativityDesc.id
                endToEnd = ConstraintLayout.LayoutParams.UNSET
            }
        }
    }
}
