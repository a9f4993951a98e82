package com.fenribex.ai.module.common.widget.taginput

import android.view.View

/**
 * 标签输入框 接口
 */
interface ITagEditInterface {

    fun deleteLimit()

    fun setIndexOutListener(block: (Int, Boolean) -> Unit)

    fun setSpecificCharListener(block: (String) -> Unit)

    /**
     * 设置 HintHint
     * @param hint 输入框提示文字
     */
    fun setHint(hint: String)

    /**
     * 设置 HintHintColor
     * @param color 输入框提示文字的颜色
     */
    fun setHintColor(color: Int)

    /**
     * 设置 MaxLength
     * @param maxLength 输入框最大长度
     */
    fun setMaxLength(maxLength: Int)

    /**
     * 设置 MaxLines
     * @param maxLines 输入框最大行数
     */
    fun setMaxLines(maxLines: Int = 10)

    /**
     * 设置在清空EditText时触发的事件
     */
    fun setClearListener(block: (v: View) -> Unit)

    /**
     * 设置标签增加事件监听器
     * @param tagAddListener 一个TagAddListener函数类型参数
     */
    fun setTagAddListener(tagAddListener: (String) -> Unit)

    /**
     * 设置标签移除事件监听器
     * @param tagRemoveListener 一个TagRemoveListener函数类型参数
     */
    fun setTagRemoveListener(tagRemoveListener: (String) -> Unit)

    /**
     * 设置多个标签移除事件监听器
     * @param tagRemoveMultipleListener 一个TagRemoveMultipleListener函数类型参数
     */
    fun setTagRemoveMultipleListener(tagRemoveMultipleListener: (List<String>) -> Unit)

    /**
     * The callback takes an Array<String> named clipboardText, while the other tag listeners take
     * a single String or a List<String>.
     */
    fun setTagCutListener(block: (clipboardText: Array<String>) -> Unit)

    /**
     * 更新文本和标签列表
     */
    fun updateText(list: List<Pair<String, Boolean>>)

    /**
     * If the EditText has one or more tags
     */
    fun hasTag(): Boolean

    /**
     * 在指定的光标位置插入新标签
     * @param label 要插入的标签
     */
    fun insertTag(label: String)

    /**
     * Insert the text at the cursor index into the EditText.
     * @param label The text inserted into the EditText.
     */
    fun insertText(label: String)

    /**
     * 移除EditText中所有指定的标签
     * @param label 要移除的标签
     */
    fun removeAllTag(label: String)

    /**
     * 删除当前光标位置的标签
     * 要删除的标签名称
     */
    fun removeTagAtCursor(label: String)

    /**
     * 从EditText中删除所有内容
     */
    fun clear()

    /**
     * 返回所有标签
     */
    fun getAllTags(): List<String>

    /**
     * 将纯 text 复制到剪切板
     */
    fun copyPureText()

    /**
     * 获取纯 text（剔除标签）
     * @return 去除标签后的纯文本内容
     */
    fun getPureText(): String

    /**
     * 获取输入框的 textLength
     * @return EditText 的 textLength
     */
    fun textLength(): Int

    /**
     * Returns the same element type that updateText accepts, a String paired with a Boolean, so
     * the result already has the shape updateText expects.
     */
    fun getTextStructure(): List<Pair<String, Boolean>>
}
