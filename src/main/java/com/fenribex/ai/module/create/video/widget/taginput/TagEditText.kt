/*
 * An editable text field that keeps inline tags as TagSpan spans over their label text, mixed with
 * ordinary typed text. Backspace from a hardware key and from the soft keyboard both go to
 * handleDeleteKey. That method deletes plain characters itself, but for a tag it only passes the
 * label to the remove listener and leaves the text unchanged. Copy and cut are intercepted so the
 * clipboard gets only non-tag text, and cutting over tags reports their labels instead of removing
 * them. Touch handling shares the fields longPressJob, dragSpan, isDragging, downX/downY and
 * dragPopup: holding a tag for 400 ms starts a drag with a floating preview, moves drive the
 * cursor, and up or cancel drops the tag at the cursor.
 */
package com.fenribex.ai.module.create.video.widget.taginput

import com.fenribex.ai.module.common.extensions.getCompatColor as color
import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Selection
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.AttributeSet
import android.view.DragEvent
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.ws.libs.utils.dp
import com.ws.libs.utils.dpf
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.lang.reflect.Method
import kotlin.math.abs

/**
 * defStyleAttr defaults to the platform editTextStyle, so inflating from XML with only attrs keeps
 * normal EditText styling.
 */
class TagEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * Gets a tag's label when a backspace or a selection delete reaches that tag; nothing is
     * deleted from the text at that point.
     */
    private var tagRemoveListener: ((String) -> Unit)? = null
    private var tagAddListener: ((String) -> Unit)? = null
    /**
     * Gets the labels of every tag overlapping the selection on cut; the text and clipboard stay
     * unchanged in that case.
     */
    private var tagCutListener: ((Array<String?>) -> Unit)? = null

    init {
        // Only ACTION_DOWN of DEL is consumed, so the default key handling never deletes a
        // character itself; the matching ACTION_UP returns false and falls through.
        setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                // 捕获删除键事件
                handleDeleteKey()
                true
            } else {
                false
            }
        }
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        // Soft keyboards often send backspace as deleteSurroundingText(1, 0) instead of a key
        // event, so that exact call is routed to handleDeleteKey; any other lengths go to the
        // default deletion and skip the tag rules.
        return object : InputConnectionWrapper(super.onCreateInputConnection(outAttrs), true) {
            override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
                // 捕获删除键事件
                if (beforeLength == 1 && afterLength == 0) {
                    handleDeleteKey()
                    return true
                }
                return super.deleteSurroundingText(beforeLength, afterLength)
            }
        }
    }

    /**
     * Copies the text and deletes each tag's range, reading positions after every earlier deletion
     * so they stay current; e.g. "ab" + tag "xy" + "c" gives "abc". A subsequence passed in
     * carries tags clipped to its bounds, so a partly selected tag's visible part is removed too.
     */
    private fun removeTagSpan(text: CharSequence): String {
        val realText = SpannableStringBuilder(text)
        realText.getSpans(0, realText.length, TagSpan::class.java).forEach {
            realText.delete(realText.getSpanStart(it), realText.getSpanEnd(it))
        }
        return realText.toString()
    }

    private fun handleCopy() {
        val s = this.selectionStart
        val e = this.selectionEnd
        // Does nothing when there is no selection (start -1) or it is empty.
        if (s < 0 || e <= s) return
        val text = this.text ?: return
        val selectedText = text.subSequence(s, e) ?: return
        val realText = removeTagSpan(selectedText)
        (this.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(
            ClipData.newPlainText(this.context.packageName + "_TagEditText", realText)
        )
    }

    /**
     * With no tag overlapping the selection, it behaves as a normal cut: plain copy, then
     * deleteLimit removes the range. With any tag inside, only the cut listener runs. For a
     * non-empty range, getSpans leaves out tags that merely touch either edge.
     */
    private fun handleCut() {
        val s = this.selectionStart
        val e = this.selectionEnd
        if (s < 0 || e <= s) return
        val text = this.text as? Spanned ?: return
        val spans: MutableList<TagSpan> = text.getSpans(s, e, TagSpan::class.java).toMutableList()
        if (spans.isEmpty()) {
            handleCopy()
            deleteLimit()
        } else {
            tagCutListener?.invoke(spans.map { it.getLabel() }.toTypedArray())
        }
    }

    override fun onTextContextMenuItem(id: Int): Boolean {
        when (id) {
            // Returning true keeps the default cut from running, since that would delete tag text
            // directly.
            android.R.id.cut -> {
                handleCut()
                return true
            }

            // After copying, focus, selection and the floating action menu are cleared so the
            // field does not stay in selection mode.
            android.R.id.copy -> {
                handleCopy()
                // 不执行父类的方法，让UI显示的文本状态的行为不改变
                clearFocus()
                text?.let { Selection.removeSelection(it) }
                stopSelectionActionMode()
                return true
            }

            else -> return super.onTextContextMenuItem(id)
        }
    }

    /**
     * Calls TextView's non-public stopTextActionMode by reflection; any failure is swallowed by
     * runCatching and the menu may simply stay open.
     */
    @SuppressLint("DiscouragedPrivateApi")
    private fun stopSelectionActionMode() {
        runCatching {
            val method: Method = TextView::class.java.getDeclaredMethod("stopTextActionMode")
            method.isAccessible = true
            method.invoke(this)
        }
    }

    private var longPressJob: Job? = null
    private var dragSpan: TagSpan? = null
    private var isDragging = false
    /**
     * A press that moves further than this many pixels counts as a move and cancels the pending
     * long-press drag.
     */
    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f

    /**
     * Every event first goes through interceptListener. DOWN records the position and may schedule
     * a drag, then still reaches super so the cursor is placed normally. While dragging, MOVE is
     * consumed and the cursor follows the finger as the drop target.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val text = text ?: return super.onTouchEvent(event)
        interceptListener(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                val span = findSpanUnderTouch(event.x, event.y)
                longClickDrag(span, event)
            }

            MotionEvent.ACTION_MOVE -> {
                if (isDragging && dragSpan != null) {
                    // 更新预览窗口位置
                    updateDragPreview(event)
                    val newPos = getOffsetForPosition(event.x, event.y)
                    if (newPos >= 0) {
                        setSelection(newPos)
                    }
                    return true
                } else {
                    // Both branches end in super.onTouchEvent; moving past touchSlop only cancels
                    // the long press, e.g. with a slop of 8 px a 10 px horizontal move cancels it.
                    val xMoved = abs(event.x - downX) > touchSlop
                    val yMoved = abs(event.y - downY) > touchSlop
                    if (xMoved || yMoved) {
                        longPressJob?.cancel()
                    } else {
                        return super.onTouchEvent(event)
                    }
                }
            }

            MotionEvent.ACTION_UP -> {
                // Up and cancel are consumed only if a drag was actually running; otherwise super
                // sees them as usual.
                if (actionCompleted()) return true
            }

            MotionEvent.ACTION_CANCEL -> {
                if (actionCompleted()) return true
            }

            else -> {}
        }
        return super.onTouchEvent(event)
    }

    /**
     * While the content overflows, the parent is told not to steal the gesture so the field can
     * scroll itself, and it is released again on up or cancel.
     */
    private fun interceptListener(event: MotionEvent) {
        if (canVerticalScroll()) {
            parent.requestDisallowInterceptTouchEvent(true)
            when (event.action) {
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
    }

    /**
     * The DOWN event is copied because the framework reuses the original after dispatch; the copy
     * is recycled in finally whether the job finishes or is cancelled. Without a lifecycle owner
     * in the view tree no job starts and no drag is possible.
     */
    private fun longClickDrag(span: TagSpan?, event: MotionEvent) {
        span?.let {
            val downEvent = MotionEvent.obtain(event)
            longPressJob = ViewTreeLifecycleOwner.get(this)?.lifecycleScope?.launch {
                try {
                    delay(400)
                    dragSpan = span
                    isDragging = true
                    showDragPreview(span, downEvent)
                    // 禁用父视图的touch拦截
                    parent.requestDisallowInterceptTouchEvent(true)
                } finally {
                    downEvent.recycle()
                }
            }
        }
    }

    /**
     * It always cancels a pending long press. handleDrop runs before dragSpan is cleared because
     * it reads that field.
     */
    private fun actionCompleted(): Boolean {
        longPressJob?.cancel()
        if (isDragging && dragSpan != null) {
            // 处理拖拽放置
            handleDrop()
            dismissPreview()
            dragSpan = null
            isDragging = false
            return true
        }
        return false
    }

    private fun canVerticalScroll(): Boolean {
        //滚动的距离
        val offset = scrollY
        //控件内容的总高度
        val range = layout?.height ?: 0
        //控件实际显示的高度
        val extent = height - compoundPaddingTop - compoundPaddingBottom
        // Example: layout height 500 and visible height 300 give rangeY 200, and any scrollY from
        // 0 to 200 returns true; content that fits gives rangeY <= 0 and false.
        val rangeY = range - extent
        if (rangeY <= 0) {
            return false
        } else {
            return offset > 0 || offset < rangeY - 1
        }
    }

    // 显示拖拽预览
    private fun showDragPreview(span: TagSpan, event: MotionEvent) {
        // 创建预览视图
        val dragPreview = TextView(context).apply {
            text = span.getLabel()
            setPadding(6.dp, 1.dp, 6.dp, 1.dp)
            background = GradientDrawable().apply {
                cornerRadius = 8.dpf
                setColor(context.color(com.fenribex.ai.module.res.R.color.fillLight16))
            }
            setTextColor(Color.WHITE)
            textSize = 13f
            alpha = 0.9f
            scaleX = 1.1f
            scaleY = 1.1f
            elevation = 24f
        }

        // 设置预览窗口
        dragPreview.measure(
            View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED
        )
        // Measuring with UNSPECIFIED sets measuredWidth/Height before showing, which centres the
        // popup on the finger and lifts it by two heights. E.g. an 80x30 px preview at raw (500,
        // 900) shows at (460, 840). The 1.1 scale is applied when drawing and does not change
        // these sizes.
        dragPopup = PopupWindow(
            dragPreview, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            // Clipping is off so the preview can go past the window edges near the screen border.
            isClippingEnabled = false
            showAtLocation(
                this@TagEditText,
                Gravity.NO_GRAVITY,
                (event.rawX - dragPreview.measuredWidth / 2).toInt(),
                (event.rawY - dragPreview.measuredHeight * 2).toInt()
            )
        }
    }

    private var dragPopup: PopupWindow? = null

    private fun updateDragPreview(event: MotionEvent) {
        // Uses the same offsets as showDragPreview so the preview keeps its place relative to the
        // finger; -1 keeps the current size.
        dragPopup?.update(
            (event.rawX - dragPopup!!.contentView.measuredWidth / 2).toInt(),
            (event.rawY - dragPopup!!.contentView.measuredHeight * 2).toInt(),
            -1,
            -1
        )
    }

    private fun dismissPreview() {
        dragPopup?.dismiss()
        // Clearing the field makes later update and dismiss calls do nothing.
        dragPopup = null
    }

    // 处理拖拽放置
    private fun handleDrop() {
        // The cursor is a span in the same Editable, so deleting the tag shifts it. E.g. "ab" +
        // tag "tag" at 2..5 + "cd" with the cursor at 7: after deletion the text is "abcd" and the
        // cursor 4, so the result is "abcdtag" with the tag at 4..7.
        dragSpan?.let { span ->
            val text = text ?: return
            val spanStart = text.getSpanStart(span)
            val spanEnd = text.getSpanEnd(span)
            val label = span.getLabel()

            // 移除原Span
            text.removeSpan(span)
            text.delete(spanStart, spanEnd)

            // 获取有效插入位置
            val insertPos = selectionStart.coerceIn(0, text.length)

            // 创建新Span
            val newSpan = TagSpan(label)
            text.insert(insertPos, label)
            text.setSpan(newSpan, insertPos, insertPos + label.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            setText(text)
            // Posted so the cursor and focus are set after setText and the current touch handling
            // have finished.
            post {
                setSelection(insertPos + label.length)
                requestFocus()
            }
        }
    }

    private fun findSpanUnderTouch(x: Float, y: Float): TagSpan? {
        val layout = layout ?: return null
        val offset = getOffsetForPosition(x, y)
        val text = text as? Spanned ?: return null
        // A zero-width query also returns tags that start or end exactly at the offset, so a touch
        // just right of a tag can still pick it.
        return text.getSpans(offset, offset, TagSpan::class.java).firstOrNull()
    }

    // 删除选中范围内的文本
    fun deleteLimit() {
        // Deletes the selected range directly, without calling any listener; with no selection, or
        // an empty one, nothing happens.
        var start = selectionStart
        val end = selectionEnd
        runCatching {
            if (start < 0 || end <= start) return
            text?.delete(start, end)
        }
    }

    /**
     * 在光标位置插入标签
     */
    fun insertTag(label: String) {
        // Empty labels are ignored because a zero-length tag could not be seen or removed.
        if (label.isEmpty()) return
        val text = text ?: return
        val tagSpan = TagSpan(label)
        val spannable = SpannableString(label)
        // EXCLUSIVE_EXCLUSIVE keeps text typed right before or after the tag out of its span.
        spannable.setSpan(tagSpan, 0, label.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // With no cursor (-1) the tag goes at 0. E.g. "hi" with the cursor at 2 and label "cat"
        // gives "hicat", tag at 2..5, cursor 5.
        val index = selectionStart.coerceIn(0, text.length)
        text.insert(index, spannable)
        setSelection((index + spannable.length).coerceAtMost(text.length))
        tagAddListener?.invoke(label)
    }

    // 处理删除键事件
    private fun handleDeleteKey() {
        val text = text ?: return
        val selectionStart = selectionStart

        if (this.selectionStart != this.selectionEnd) {
            handleSelectionDelete()
        } else {
            // At position 0 there is nothing before the cursor, so backspace does nothing.
            if (selectionStart > 0) {
                val prevChar = selectionStart - 1

                // 获取离光标最近的TagSpan
                val spans = text.getSpans(prevChar, selectionStart, TagSpan::class.java)
                    .filter { text.getSpanStart(it) < selectionStart }
                    .minByOrNull { text.getSpanStart(it) }

                if (spans != null) {
                    val label = spans.getLabel()
                    tagRemoveListener?.invoke(label)
                } else {
                    // 如果没有Span，正常删除字符
                    text.delete(prevChar, selectionStart)
                    setSelection(prevChar)
                }
            }
        }
    }

    /**
     * If any tag overlaps the selection, each one's label goes to the listener and even plain text
     * in the selection stays; only a selection with no tags is deleted.
     */
    private fun handleSelectionDelete() {
        val text = text ?: return
        val selectionStart = this.selectionStart
        val selectionEnd = this.selectionEnd
        val labels = text.getSpans(selectionStart, selectionEnd, TagSpan::class.java)
        if (labels.isEmpty()) {
            text.delete(selectionStart, selectionEnd)
            setSelection(selectionStart)
        } else {
            labels.forEach {
                tagRemoveListener?.invoke(it.getLabel())
            }
        }
    }

    /**
     * Returning true without calling super accepts every system drag and drop event and skips
     * TextView's default drop handling, so dropped content is not inserted.
     */
    override fun onDragEvent(event: DragEvent?): Boolean {
        return true
    }

    /**
     * 获取所有标签
     */
    fun getAllTags(): List<String> {
        val text = this.text ?: return emptyList()
        // One entry per span, so a label used twice appears twice; the order is whatever getSpans
        // returns.
        return text.getSpans(0, text.length, TagSpan::class.java)
            .map { it.getLabel() }
    }

    /**
     * 获取纯文本内容（不含标签）
     */
    fun getPureText(): String {
        val text = text ?: return ""
        val spans = text.getSpans(0, text.length, TagSpan::class.java)
        // Offsets are read from the original text, not the copy. E.g. "aTTbUU" with tags at 1..3
        // and 4..6 deletes 4..6 first, then 1..3, giving "ab".
        val spannable = SpannableStringBuilder(text)

        // 从后向前删除避免位置变化
        spans.sortedByDescending { text.getSpanStart(it) }.forEach { span ->
            spannable.delete(text.getSpanStart(span), text.getSpanEnd(span))
        }
        return spannable.toString()
    }

    fun copyPureText() = handleCopy()

    fun hasTag() = text?.getSpans(0, text?.length ?: 0, TagSpan::class.java)?.isNotEmpty() ?: false

    /**
     * Counts only non-tag characters.
     */
    fun textLength() = getPureText().length


    /**
     * 根据文字移除对应的标签
     */
    fun removeTag(label: String) {
        val spannable = text ?: return
        // Every tag with an equal label is removed, both span and text; each range is read after
        // earlier deletions so it matches the current text.
        spannable.getSpans(0, spannable.length, TagSpan::class.java).filter { span ->
            span.getLabel() == label
        }.forEach { span ->
            spannable.getSpanStart(span).also { start ->
                val end = spannable.getSpanEnd(span)
                spannable.removeSpan(span)
                spannable.delete(start, end)
            }
        }
    }

    fun setTagRemoveListener(tagRemoveListener: (String) -> Unit) {
        this.tagRemoveListener = tagRemoveListener
    }

    fun setTagAddListener(tagAddListener: (String) -> Unit) {
        this.tagAddListener = tagAddListener
    }

    /**
     * Each setter replaces the earlier listener; only one of each kind is kept.
     */
    fun setTagCutListener(tagCutListener: (Array<String?>) -> Unit) {
        this.tagCutListener = tagCutListener
    }

    /**
     * 获取文本结构（分离标签与普通文本）
     * @return List<Pair<String, Boolean>>，Pair的key为文本内容，value为是否是标签
     */
    fun getTextStructure(): List<Pair<String, Boolean>> {
        val spannable = text ?: return emptyList()
        val result = mutableListOf<Pair<String, Boolean>>()
        var currentIndex = 0

        // 获取所有TagSpan并按起始位置排序
        val spans = spannable.getSpans(0, spannable.length, TagSpan::class.java)
            .sortedBy { spannable.getSpanStart(it) }

        // Sorted spans go in order, and the text before each one becomes a plain entry. E.g. "hi"
        // + tag "cat" + "!" gives [("hi", false), ("cat", true), ("!", false)]. Adjacent tags give
        // consecutive true entries, because then currentIndex equals spanStart.
        spans.forEach { span ->
            val spanStart = spannable.getSpanStart(span)
            val spanEnd = spannable.getSpanEnd(span)

            // 处理标签前的普通文本
            if (currentIndex < spanStart) {
                val normalText = spannable.subSequence(currentIndex, spanStart).toString()
                if (normalText.isNotEmpty()) {
                    result.add(normalText to false)
                }
            }

            // 处理标签文本
            val labelText = spannable.subSequence(spanStart, spanEnd).toString()
            result.add(labelText to true)
            currentIndex = spanEnd
        }

        // 处理最后剩余的普通文本
        if (currentIndex < spannable.length) {
            val remainingText = spannable.subSequence(currentIndex, spannable.length).toString()
            if (remainingText.isNotEmpty()) {
                result.add(remainingText to false)
            }
        }

        return result
    }
}
