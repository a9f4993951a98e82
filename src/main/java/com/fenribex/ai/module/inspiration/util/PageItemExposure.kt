/*
 * Sends each resource's preview exposure at most once until reset. It remembers ids already
 * reported and sends the common parameters plus res_entry only for new ones.
 */
package com.fenribex.ai.module.inspiration.util

import android.util.LongSparseArray
import com.fenribex.ai.module.inspiration.entity.WorkItem

class PageItemExposure {
    private val longSparseArray by lazy { LongSparseArray<String>() }

    //判断是否可以埋点是否已经埋点
    private fun isTrack(resId: String): Boolean {
        //拿到res_id对应在array我从哪个位置
        val position = (0 until longSparseArray.size()).firstOrNull { longSparseArray.valueAt(it) == resId } ?: -1
        // Ids are stored under their insertion index, so lookup is a linear scan; ids a, b, a
        // store keys 0 and 1, and the third call returns false. Items without an id share the
        // empty id.
        return if (position < 0) {
            //负数代表找不到，没有该元素，说明可以埋点
            longSparseArray.put(longSparseArray.size().toLong(), resId)
            true
        } else {
            false
        }
    }

    fun exposureItem(item: WorkItem?, page: PAGE, entry: ENTRYITEM) {
        item ?: return
        if (isTrack(item.id ?: "")) {
            InfoEventUploadUtil.commonParamExposure(item, page).apply {
                put("res_entry", entry.value)
            }.apply {
                InfoEventUploadUtil.track("resource_preview_new", this)
            }
        }
    }

    /**
     * Forgets all reported ids so items can be reported again.
     */
    fun reset() {
        longSparseArray.clear()
    }
}
