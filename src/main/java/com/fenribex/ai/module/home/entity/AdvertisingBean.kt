/*
 * Holds one advertising entry and turns it into operate-position items: getOperates splits the
 * comma-separated img field through getImages, parses the JSON extend field through getExtButtons,
 * and builds one OperateBean per image.
 */
package com.fenribex.ai.module.home.entity

import com.google.gson.Gson
import java.io.Serializable

data class AdvertisingBean(
    val slug: String? = null,
    val desc: String? = null,
    val id: Long? = null,
    val img: String? = null,
    val jump_content: String? = null,
    val jump_type: Int? = null,
    val name: String? = null,
    val pc_img: String? = null,
    val extend: String? = null
) : Serializable {

    /**
     * 获取解析后的扩展按钮数据
     */
    fun getExtButtons(): OperateExtend? {
        return try {
            Gson().fromJson(extend, OperateExtend::class.java)
        } catch (e: Exception) {
            // Any parse failure yields null, so getOperates still builds items, with empty button
            // fields.
            null
        }
    }

    fun getImages(): List<String>? {
        // Parts are trimmed and blanks dropped, so "a.png, ,b.png" gives two URLs; a null img
        // gives null.
        return img?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() }
    }

    fun getOperates(): List<OperateBean> {
        val list = ArrayList<OperateBean>()
        val extButtons = getExtButtons()
        // Each image takes the button at its own index, else the first button, else empty strings;
        // three images with one button all share that button.
        getImages()?.forEachIndexed { index, url ->
            list.add(
                OperateBean(
                    id,
                    name,
                    url,
                    extButtons?.extButtons?.getOrNull(index)?.id ?: extButtons?.extButtons?.getOrNull(0)?.id ?: "",
                    extButtons?.extButtons?.getOrNull(index)?.title ?: extButtons?.extButtons?.getOrNull(0)?.title ?: ""
                )
            )
        }
        return list
    }
}
