/*
 * Declares the contract for a text field that mixes plain text with tag segments. Callers register
 * callbacks for clearing, length overflow and tag add, remove and cut, and set line, length and
 * hint limits. They can insert or remove text and tags, and read the text back as a segment
 * structure, a tag list or raw text.
 */
package com.fenribex.ai.module.create.video.widget.taginput

import android.view.View

interface ITagEditInterface {
    /**
     * 绑定删除文本的操作
     */
    fun setClearListener(block: (View) -> Unit)

    /**
     * 回调当前文字长度以及是否超出上限 写法 setIndexOutListener{length,isOut->}
     */
    fun setIndexOutListener(block: (Int, Boolean) -> Unit)

    /**
     * 设置行数上限
     */
    fun setMaxLines(maxLines: Int = 10)

    /**
     * Sets the limit that the Boolean passed to the setIndexOutListener callback is measured
     * against.
     */
    fun setMaxLength(maxLength: Int)

    /**
     * 设置hint的提示语和颜色
     */
    fun setHint(hint: String)

    fun setHintColor(color: Int)

    /**
     * 复制文本
     */
    fun copyPureText()

    fun clear()

    /**
     * 获取TAGSpan的数据
     */
    fun getTextStructure(): List<Pair<String, Boolean>>

    /**
     * 判断文本中是否拥有Tag
     */
    fun hasTag(): Boolean

    /**
     * 获取所有的tag
     */
    fun getAllTags(): List<String>

    /**
     * 设置剪切tag时的回调
     */
    fun setTagCutListener(block: (Array<String>) -> Unit)

    fun setTagRemoveListener(tagRemoveListener: (String) -> Unit)

    /**
     * 设置添加对应标签的事件
     */
    fun setTagAddListener(tagAddListener: (String) -> Unit)

    fun insertText(label: String)

    fun insertTag(label: String)

    fun removeTag(label: String)

    /**
     * 获取原始的数据,数据处理的时候需要注意一下
     */
    fun getPureText(): String

    fun deleteLimit()

    fun textLength(): Int
}
