/*
 * Declares shared home input state (content, images, and an Int type) with two kinds of reader.
 * One kind registers a callback for later updates; the other reads the current value.
 */
package com.fenribex.ai.module.common.service

import com.alibaba.android.arouter.facade.template.IProvider

interface HomeInputService : IProvider {

    /**
     * In HomeInputServiceImpl these callback overloads only store the listener, and later setters
     * fire it.
     */
    fun getContent(callback: (String) -> Unit)

    fun getImages(callback: (List<String>) -> Unit)

    fun getTitle(callback: (Int) -> Unit)

    /**
     * 设置图片列表，并回调
     */
    fun setImages(list: List<String>)

    /**
     * 设置内容，更新成功会回调
     */
    fun setContent(content: String)

    /**
     * 设置类型，更新成功会回调
     */
    fun setTitle(type: Int)

    /**
     * 获取内容
     */
    fun getContent(): String

    /**
     * 获取图片列表
     */
    fun getImages(): List<String>?

    /**
     * 获取标题，类型
     */
    fun getTitle(): Int?
}
