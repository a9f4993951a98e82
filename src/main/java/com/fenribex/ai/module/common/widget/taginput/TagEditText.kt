/*
 * Extends an editable text field so whole labels can sit in the text as TagSpan ranges that act as
 * single units. insertTag wraps a label in a span, and the read methods walk those spans in offset
 * order to split, strip or list them. Delete presses come from the hardware key, the soft
 * keyboard's input connection or a selection, and all of them route through handleDeleteKey. That
 * method edits plain text itself but hands tag deletions to the registered listeners without
 * changing the text. Cut and copy put only non-tag text on the clipboard, and a long press on a
 * tag starts a drag that moves the tag to wherever the cursor is when the finger lifts.
 */
package com.fenribex.ai.module.common.widget.taginput

import DrawableLoader.ColorCompat
import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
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
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.getDp
import com.ws.libs.utils.getDpf
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.abs

class TagEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * Called after insertTag adds a label. The remove and cut handlers below are given labels in
     * cases where this class leaves the text unchanged.
     */
    private var tagAddListener: ((String) -> Unit)? = null
    private var tagRemoveListener: ((String) -> Unit)? = null

    /**
     * Receives every label in a selection that overlaps at least one tag; the selection itself is
     * not deleted here.
     */
    private var tagRemoveMultipleListener: ((List<String>) -> Unit)? = null
    private var tagCutListener: ((Array<String>) -> Unit)? = null

    /**
     * Distance in pixels the finger may move from the ACTION_DOWN point before a pending long
     * press is cancelled.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f

    /**
     * The long-press job sets dragSpan and isDragging, and actionCompleted clears both. Move and
     * drop handling act only while both are set.
     */
    private var dragSpan: TagSpan? = null
    private var dragPopup: PopupWindow? = null
    /**
     * Pending long-press coroutine. It is cancelled by moving past touchSlop or by lifting the
     * finger before its delay ends.
     */
    private var longPressJob: Job? = null

    private var isDragging = false

    /**
     * Inserts label at the cursor as one span covering it exactly, moves the cursor past it and
     * notifies tagAddListener. An empty label or null text does nothing.
     */
    fun insertTag(label: String) {
        if (label.isEmpty()) return
        val currentText = text ?: return
        // Drop a dangling '@' right before the cursor
        val cursor = selectionStart
        if (cursor > 0) {
            val prevPos = cursor - 1
            // Example: text "hi @" with the cursor at 4 becomes "hi " with the cursor at 3, so the
            // tag replaces the trigger character.
            if (currentText[prevPos] == '@') {
                currentText.delete(prevPos, cursor)
                setSelection(prevPos)
            }
        }
        val span = TagSpan(label)
        val spannable = SpannableString(label)
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge of the tag out of the span.
        spannable.setSpan(span, 0, label.length, SPANNABLE_FLAGS)
        // selectionStart is read again because removing the '@' may have moved it. Coercion keeps
        // a -1 (no selection) inside the text.
        val insertPos = selectionStart.coerceIn(0, currentText.length)
        currentText.insert(insertPos, spannable)
        val newSelection = (insertPos + spannable.length).coerceAtMost(currentText.length)
        setSelection(newSelection)
        tagAddListener?.invoke(label)
    }

    // Splits the text into ordered (segment, isTag) pairs
    fun getTextStructure(): List<Pair<String, Boolean>> {
        val editable = text ?: return emptyList()
        val textStructure = mutableListOf<Pair<String, Boolean>>()
        var cursor = 0
        // Spans are sorted by start offset so that segments are emitted left to right.
        val spans = editable.getSpans(0, editable.length, TagSpan::class.java)
            .sortedWith { span1, span2 ->
                val start1 = editable.getSpanStart(span1)
                val start2 = editable.getSpanStart(span2)
                start1.compareTo(start2)
            }
        // cursor marks the end of the last emitted piece, and any gap before a tag becomes a plain
        // segment. Example: "a" + tag "Bob" + "c" gives ("a", false), ("Bob", true), ("c", false);
        // empty text gives an empty list.
        for (tagSpan in spans) {
            val start = editable.getSpanStart(tagSpan)
            val end = editable.getSpanEnd(tagSpan)
            if (cursor < start) {
                val textBetween = editable.subSequence(cursor, start).toString()
                if (textBetween.isNotEmpty()) {
                    textStructure.add(Pair(textBetween, false))
                }
            }
            val span = editable.subSequence(start, end).toString()
            textStructure.add(Pair(span, true))
            cursor = end
        }
        if (cursor < editable.length) {
            val textAfter = editable.subSequence(cursor, editable.length).toString()
            if (textAfter.isNotEmpty()) {
                textStructure.add(Pair(textAfter, false))
            }
        }
        return textStructure
    }

    /**
     * Returns the text with every tag's characters removed, so "a[Bob]c" gives "ac". Spans are
     * deleted from the last start backwards, which keeps the earlier offsets (read from the
     * original editable) valid in the copy.
     */
    fun getPureText(): String {
        val editable = text ?: return ""
        val spans = editable.getSpans(0, editable.length, TagSpan::class.java)
        val builder = SpannableStringBuilder(editable)
        spans.sortedWith { span1: TagSpan, span2: TagSpan ->
            val start1 = editable.getSpanStart(span1)
            val start2 = editable.getSpanStart(span2)
            start2.compareTo(start1)
        }.forEach { span ->
            val start = editable.getSpanStart(span)
            val end = editable.getSpanEnd(span)
            builder.delete(start, end)
        }
        return builder.toString()
    }

    /**
     * Counts only non-tag characters.
     */
    fun textLength(): Int {
        return getPureText().length
    }

    fun hasTag(): Boolean {
        val editable = text ?: return false
        val spans = editable.getSpans(0, editable.length, TagSpan::class.java)
        return spans.isNotEmpty()
    }

    /**
     * Deletes every tag whose label equals label, text included, without calling any listener.
     * Offsets are re-read from the editable for each span, so they reflect the earlier deletions.
     */
    fun removeAllTag(label: String) {
        val editable = text ?: return
        val spans = editable.getSpans(0, editable.length, TagSpan::class.java).toList()
        val tagsToRemove = spans.filter { it.label == label }
        tagsToRemove.forEach { span ->
            val start = editable.getSpanStart(span)
            val end = editable.getSpanEnd(span)
            editable.removeSpan(span)
            editable.delete(start, end)
        }
    }

    // Labels of all tags
    fun getAllTags(): List<String> {
        val editable = text ?: return emptyList()
        val spans = editable.getSpans(0, editable.length, TagSpan::class.java)
        return spans.map { it.label }
    }

    /**
     * Removes the tag with this label whose end sits exactly at the cursor, or at cursorPos when
     * it is given. The cursor then moves to the tag's start and tagRemoveListener is notified.
     * Only spans overlapping the 20 characters before the cursor are searched, and when several
     * match, the one starting last wins. A cursor at 0 or below does nothing.
     */
    fun removeTagAtCursor(label: String, cursorPos: Int = -1) {
        val editable = text ?: return
        val cursor = if (cursorPos == -1) selectionStart else cursorPos
        if (cursor <= 0) return
        val searchStart = kotlin.math.max(0, cursor - 20)
        val spans = editable.getSpans(searchStart, cursor, TagSpan::class.java)
        val tagToRemove =
            spans.sortedByDescending { editable.getSpanStart(it) }.find { it.label == label && editable.getSpanEnd(it) == cursor }
        if (tagToRemove != null) {
            val start = editable.getSpanStart(tagToRemove)
            val end = editable.getSpanEnd(tagToRemove)
            editable.removeSpan(tagToRemove)
            editable.delete(start, end)
            setSelection(start)
            tagRemoveListener?.invoke(label)
        }
    }

    /**
     * Hardware DEL presses are consumed here and routed to handleDeleteKey instead of the editor's
     * default deletion.
     */
    init {
        setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                handleDeleteKey()
                true
            } else {
                false
            }
        }
    }

    /**
     * Wraps the keyboard connection so that soft-keyboard backspaces also go through the tag-aware
     * delete logic.
     */
    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        val connection = object : InputConnectionWrapper(super.onCreateInputConnection(outAttrs), true) {

            override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
                // A one-character backspace is re-sent as a DEL key press. Larger or forward
                // deletions pass through unchanged.
                if (beforeLength == 1 && afterLength == 0) {
                    super.sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                    return true
                }
                return super.deleteSurroundingText(beforeLength, afterLength)
            }

            // DEL presses sent by the keyboard are consumed and handled here instead of by the
            // wrapped connection.
            override fun sendKeyEvent(event: KeyEvent): Boolean {
                if (event.keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                    handleDeleteKey()
                    return true
                }
                return super.sendKeyEvent(event)
            }
        }
        return connection
    }

    /**
     * A non-empty selection is handed to handleSelectionDelete. With a bare cursor, if a tag
     * overlaps the character just before it, the earliest-starting such tag's label goes to
     * tagRemoveListener and the text is left as is. Otherwise one character is deleted, so "ab"
     * with the cursor at 2 becomes "a" with the cursor at 1. A cursor at 0 does nothing.
     */
    internal fun handleDeleteKey() {
        val editable = text ?: return
        val cursor = selectionStart
        if (selectionStart != selectionEnd) {
            handleSelectionDelete()
            return
        }
        if (cursor > 0) {
            val prevPos = cursor - 1
            val tagSpans = editable.getSpans(prevPos, cursor, TagSpan::class.java)
            val spanToDelete = tagSpans.filter {
                editable.getSpanStart(it) < cursor
            }.minByOrNull { editable.getSpanStart(it) }
            if (spanToDelete != null) {
                val label = spanToDelete.label
                tagRemoveListener?.invoke(label)
            } else {
                editable.delete(prevPos, cursor)
                setSelection(prevPos)
            }
        }
    }

    /**
     * A selection with no tags is deleted and the cursor collapses to its start. If any tag
     * overlaps it, all overlapping labels go to tagRemoveMultipleListener and nothing is deleted
     * here.
     */
    private fun handleSelectionDelete() {
        val editable = text ?: return
        val start = selectionStart
        val end = selectionEnd
        val spans = editable.getSpans(start, end, TagSpan::class.java)
        if (spans.size == 0) {
            editable.delete(start, end)
            setSelection(start)
        } else {
            tagRemoveMultipleListener?.invoke(spans.map { it.label })
        }
    }

    fun copyPureText() {
        handleCopy()
    }

    /**
     * Deletes the selected range, tags included, without notifying any listener. runCatching
     * swallows any exception thrown by the delete.
     */
    fun deleteLimit() {
        val start = selectionStart
        val end = selectionEnd
        runCatching {
            if (start >= 0 && end > start) {
                val editable = text ?: return
                editable.delete(start, end)
            }
        }
    }

    /**
     * A tag-free selection is copied, then deleted, like an ordinary cut. Otherwise the selected
     * labels go to tagCutListener, and neither the clipboard nor the text changes here.
     */
    private fun handleCut() {
        val start = selectionStart
        val end = selectionEnd
        if (start >= 0 && end > start) {
            val editable: Editable? = text
            if (editable == null) {
                return
            }
            val spans = editable.getSpans(start, end, TagSpan::class.java)
            if (spans.isEmpty()) {
                handleCopy()
                deleteLimit()
            } else {
                val selectedTags = spans.map { it.label }.toTypedArray()
                tagCutListener?.invoke(selectedTags)
            }
        }
    }

    /**
     * Copies the selection as plain text with tag characters stripped. The clip label is the
     * package name plus a fixed suffix, and nothing happens without a selection.
     */
    private fun handleCopy() {
        val start = selectionStart
        val end = selectionEnd
        if (start >= 0 && end > start) {
            val textSub = text?.subSequence(start, end) ?: return
            val pureText = removeTagSpan(textSub)
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText(context.packageName + "_TagEditText", pureText)
            clipboard.setPrimaryClip(clip)
        }
    }

    /**
     * Works on a new builder, so the field's own text is left unchanged.
     */
    private fun removeTagSpan(text: CharSequence): String {
        val builder = SpannableStringBuilder(text)
        val spans = builder.getSpans(0, builder.length, TagSpan::class.java)
        spans.forEach { span ->
            val start = builder.getSpanStart(span)
            val end = builder.getSpanEnd(span)
            builder.delete(start, end)
        }
        return builder.toString()
    }

    /**
     * Each setter replaces any earlier listener of that kind; only one of each is kept.
     */
    fun setTagAddListener(tagAddListener: (String) -> Unit) {
        this.tagAddListener = tagAddListener
    }

    fun setTagRemoveListener(tagRemoveListener: (String) -> Unit) {
        this.tagRemoveListener = tagRemoveListener
    }

    fun setTagRemoveMultipleListener(tagRemoveMultipleListener: (List<String>) -> Unit) {
        this.tagRemoveMultipleListener = tagRemoveMultipleListener
    }

    fun setTagCutListener(tagCutListener: (Array<String>) -> Unit) {
        this.tagCutListener = tagCutListener
    }

    /**
     * Cut and copy from the selection menu use the tag-aware handlers. Copy then drops focus,
     * clears the selection and closes the action bar. Other items take the default path.
     */
    override fun onTextContextMenuItem(id: Int): Boolean {
        return when (id) {
            android.R.id.cut -> {
                handleCut()
                true
            }

            android.R.id.copy -> {
                handleCopy()
                clearFocus()
                text?.let { text ->
                    Selection.removeSelection(text)
                }
                stopSelectionActionMode()
                true
            }

            else -> {
                super.onTextContextMenuItem(id)
            }
        }
    }

    /**
     * Calls the hidden TextView.stopTextActionMode by reflection; runCatching ignores any failure
     * to find or invoke it.
     */
    @SuppressLint("DiscouragedPrivateApi")
    private fun stopSelectionActionMode() {
        runCatching {
            val method = TextView::class.java.getDeclaredMethod("stopTextActionMode")
            method.isAccessible = true
            method.invoke(this)
        }
    }

    /**
     * Returning true without calling super accepts every drag event and does nothing with it, so
     * the default text drag-and-drop handling never runs.
     */
    override fun onDragEvent(event: DragEvent?): Boolean {
        return true
    }

    /**
     * While the text can scroll, this asks the parent not to intercept the gesture, and lifts that
     * request on up or cancel.
     */
    private fun interceptListener(event: MotionEvent) {
        if (canVerticalScroll()) {
            parent.requestDisallowInterceptTouchEvent(true)
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
    }

    /**
     * Compares the laid-out text height with the height inside the compound paddings. Example:
     * layout 500 px, view 300 px and paddings of 20 and 20 give a range of 240. scrollY 0 returns
     * true (0 < 239), and so does scrollY 240 (> 0).
     */
    private fun canVerticalScroll(): Boolean {
        val scrollY = scrollY
        val layoutHeight = layout?.height ?: 0
        val viewportHeight = height - compoundPaddingTop - compoundPaddingBottom
        val scrollRange = layoutHeight - viewportHeight
        if (scrollRange <= 0) return false
        return scrollY > 0 || scrollY < scrollRange - 1
    }

    /**
     * On down, this records the start point and arms a long press if a tag is under the finger.
     * During a drag, moves update the preview and cursor and are consumed; other moves beyond
     * touchSlop on either axis cancel the pending press. Up or cancel ends a drag through
     * actionCompleted. All other events also reach the default handling.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (text == null) return super.onTouchEvent(event)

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
                    updateDragPreview(event)
                    val offset = getOffsetForPosition(event.x, event.y)
                    if (offset >= 0) {
                        setSelection(offset)
                    }
                    return true
                }
                val distanceX = abs(event.x - downX)
                val distanceY = abs(event.y - downY)
                if (distanceX > touchSlop || distanceY > touchSlop) {
                    longPressJob?.cancel()
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (actionCompleted()) {
                    return true
                }
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * After 400 ms on the lifecycle scope, the press turns into a drag and the parent is told to
     * stop intercepting. The down event is copied with obtain because the framework recycles the
     * original, and the copy is recycled in finally even if the job is cancelled. Without a
     * lifecycle owner no job starts and no drag can begin.
     */
    private fun longClickDrag(span: TagSpan?, event: MotionEvent) {
        if (span != null) {
            val downEvent = MotionEvent.obtain(event)
            longPressJob = (ViewTreeLifecycleOwner.get(this)?.lifecycleScope?.launch {
                try {
                    delay(400)
                    dragSpan = span
                    isDragging = true
                    showDragPreview(span, downEvent)
                    parent.requestDisallowInterceptTouchEvent(true)
                } finally {
                    downEvent.recycle()
                }
            })
        }
    }

    /**
     * Cancels any pending long press. If a drag is active, it drops the tag, closes the preview
     * and resets the drag state, then returns true so the caller skips the default up handling.
     */
    private fun actionCompleted(): Boolean {
        longPressJob?.cancel()
        if (isDragging && dragSpan != null) {
            handleDrop()
            dismissPreview()
            dragSpan = null
            isDragging = false
            return true
        }
        return false
    }

    /**
     * Converts the touch point to layout coordinates by adding scroll and removing padding, then
     * finds its line. It returns the first tag whose extent on that line, widened by 8 dp on each
     * side, contains the point; with density 2 that margin is 16 px. On lines a multi-line tag
     * only crosses, the line's left and right edges bound it.
     */
    private fun findSpanUnderTouch(x: Float, y: Float): TagSpan? {
        val editable = text ?: return null
        val layout = layout ?: return null
        val density = resources.displayMetrics.density
        val horizontalPadding = 8f * density
        val verticalPadding = 8f * density
        val relativeX = x + scrollX - totalPaddingLeft
        val relativeY = y + scrollY - totalPaddingTop
        // Clamped so that a touch above or below the text still maps to the first or last line.
        val relativeYInt = relativeY.toInt().coerceAtLeast(0).coerceAtMost(maxOf(0, layout.height - 1))
        val line = try {
            layout.getLineForVertical(relativeYInt)
        } catch (_: Exception) {
            return null
        }
        val spans = editable.getSpans(0, editable.length, TagSpan::class.java)
        if (spans.isEmpty()) return null
        for (span in spans) {
            val start = editable.getSpanStart(span)
            val end = editable.getSpanEnd(span)
            // Skips spans that are detached, empty or start past the end of the text.
            if (start < 0 || end <= start || start >= editable.length) continue
            val startLine = layout.getLineForOffset(start)
            val endLine = layout.getLineForOffset(maxOf(start, end - 1))
            if (line >= startLine && line <= endLine) {
                val spanStartX = if (line == startLine) {
                    layout.getPrimaryHorizontal(start)
                } else {
                    layout.getLineLeft(line)
                }
                val spanEndX = if (line == endLine) {
                    layout.getPrimaryHorizontal(end)
                } else {
                    layout.getLineRight(line)
                }
                val inHorizontalRange = relativeX >= (spanStartX - horizontalPadding) && relativeX <= (spanEndX + horizontalPadding)
                val lineTopY = layout.getLineTop(line)
                val lineBottomY = layout.getLineBottom(line)
                val inVerticalRange = relativeY >= (lineTopY - verticalPadding) && relativeY <= (lineBottomY + verticalPadding)
                if (inHorizontalRange && inVerticalRange) {
                    return span
                }
            }
        }
        // Second pass: doubled tolerance, also accepting neighbouring lines
        val expandedHorizontalPadding = horizontalPadding * 2f
        val expandedVerticalPadding = verticalPadding * 2f
        for (span in spans) {
            val start = editable.getSpanStart(span)
            val end = editable.getSpanEnd(span)
            if (start < 0 || end <= start || start >= editable.length) continue
            val startLine = layout.getLineForOffset(start)
            val endLine = layout.getLineForOffset(maxOf(start, end - 1))
            // The touched line may now be one above or below the tag. Such a line is neither
            // startLine nor endLine, so its full left-to-right width counts horizontally, with a
            // 32 px margin at density 2.
            if (line >= startLine - 1 && line <= endLine + 1) {
                val spanStartX = if (line == startLine) layout.getPrimaryHorizontal(start) else layout.getLineLeft(line)
                val spanEndX = if (line == endLine) layout.getPrimaryHorizontal(end) else layout.getLineRight(line)
                val inHorizontalRange = relativeX >= (spanStartX - expandedHorizontalPadding) && relativeX <= (spanEndX + expandedHorizontalPadding)
                val lineTopY = layout.getLineTop(line)
                val lineBottomY = layout.getLineBottom(line)
                val inVerticalRange = relativeY >= (lineTopY - expandedVerticalPadding) && relativeY <= (lineBottomY + expandedVerticalPadding)
                if (inHorizontalRange && inVerticalRange) {
                    return span
                }
            }
        }
        return null
    }

    /**
     * Builds a floating chip for the label and measures it unconstrained so its size is known
     * before it is shown. The chip is centred horizontally on the finger and sits two chip heights
     * above it, using screen coordinates from rawX and rawY. Clipping is off so the chip can
     * extend past the window edge.
     */
    private fun showDragPreview(span: TagSpan, event: MotionEvent) {
        val tagView = TextView(context).apply {
            text = span.label
            setPadding(6.dp, 1.dp, 6.dp, 1.dp)
            background = GradientDrawable().apply {
                cornerRadius = 8.dpf
                setColor(ColorCompat.getColor(context, R.color.fillLight16))
            }
            setTextColor(Color.WHITE)
            textSize = 13f
            alpha = 0.9f
            scaleX = 1.1f
            scaleY = 1.1f
            elevation = 24f
        }
        tagView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        dragPopup = PopupWindow(tagView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false).apply {
            isClippingEnabled = false
        }
        dragPopup?.showAtLocation(this, Gravity.NO_GRAVITY, (event.rawX - tagView.measuredWidth / 2).toInt(),
            (event.rawY - tagView.measuredHeight * 2).toInt())
    }

    /**
     * Moves the popup with the same offsets as showDragPreview; -1 keeps the current width and
     * height.
     */
    private fun updateDragPreview(event: MotionEvent) {
        dragPopup?.update(
            (event.rawX - dragPopup!!.contentView.measuredWidth / 2).toInt(),
            (event.rawY - dragPopup!!.contentView.measuredHeight * 2).toInt(),
            -1,
            -1
        )
    }

    /**
     * Removes the dragged tag's text and span. It then inserts the label at the cursor, which the
     * drag moves have already set, with a fresh span that uses the same flags as insertTag.
     */
    private fun handleDrop() {
        val span = dragSpan ?: return
        val editableText = text ?: return

        val currentStart = editableText.getSpanStart(span)
        val currentEnd = editableText.getSpanEnd(span)
        val label = span.label

        editableText.removeSpan(span)
        editableText.delete(currentStart, currentEnd)

        val insertPos = selectionStart.coerceIn(0, editableText.length)
        val newSpan = TagSpan(label)
        editableText.insert(insertPos, label)
        editableText.setSpan(newSpan, insertPos, insertPos + label.length, SPANNABLE_FLAGS)

        // The text is re-applied through setText. Selection and focus are deferred with post so
        // that they run after that update.
        setText(editableText)
        post {
            setSelection(insertPos + label.length)
            requestFocus()
        }
    }

    private fun dismissPreview() {
        dragPopup?.dismiss()
        dragPopup = null
    }

    /**
     * dpf and dp delegate to getDpf and getDp and size the drag preview's padding and corner
     * radius.
     */
    companion object {
        private val Int.dpf: Float
            get() = getDpf(this)

        private val Int.dp: Int
            get() = getDp(this)

        /**
         * Every span created in this class uses this flag.
         */
        private const val SPANNABLE_FLAGS: Int = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    }
}
