/*
 * Inserts text into an AppCompatEditText at the cursor or over the current selection, keeping the
 * total length within a limit. smartInsert works out how much room is left once the selection is
 * replaced and trims the new text to fit. insertWithSelection then edits the Editable and moves
 * the cursor past the inserted text.
 */
package com.fenribex.ai.module.common.widget.editview

import androidx.appcompat.widget.AppCompatEditText

/**
 * 智能插入：根据光标位置插入文本，超出最大长度时截断
 * @param text 要插入的文本内容
 * @param maxLength 最大长度限制
 */
fun AppCompatEditText.smartInsert(text: String, maxLength: Int = 800) {
    val currentText = this.text?.toString() ?: ""
    val selectedLength = if (selectionStart >= 0 && selectionEnd >= 0) {
        maxOf(selectionStart, selectionEnd) - minOf(selectionStart, selectionEnd)
    } else {
        0
    }
    // Length left after the selection is replaced. For example, 790 characters with 5 selected
    // gives 785, so inserting 20 exceeds 800 and only the first 15 are kept.
    val remainingLength = currentText.length - selectedLength

    if (remainingLength + text.length > maxLength) {
        val availableSpace = maxLength - remainingLength
        // Nothing is inserted when the field is already at or above the limit.
        if (availableSpace <= 0) return

        val truncatedText = text.take(availableSpace)
        insertWithSelection(truncatedText)
    } else {
        insertWithSelection(text)
    }
}

/**
 * 根据当前选择状态插入文本
 */
private fun AppCompatEditText.insertWithSelection(text: String) {
    val selectionStart = selectionStart
    val selectionEnd = selectionEnd
    val currentText = this.text?.toString() ?: ""

    if (selectionStart != selectionEnd) {
        // 有选择文本，替换选中内容
        this.text?.replace(selectionStart, selectionEnd, text)
    } else {
        // 无选择，在光标位置插入或追加
        if (selectionStart >= 0) {
            this.text?.insert(selectionStart, text)
        } else {
            // 光标位置无效，追加到末尾
            append(text)
        }
    }

    // 移动光标到插入文本的末尾
    val newSelection = (selectionStart + text.length).coerceAtMost(currentText.length + text.length)
    // Puts the cursor after the inserted text, capped at the old length plus the inserted length.
    // For example, a cursor at 3 plus two characters gives 5.
    setSelection(newSelection)
}

/**
 * 判断光标是否位于开头
 */
fun AppCompatEditText.isCursorAtStart(): Boolean {
    return selectionStart == 0
}
