/*
 * Tells DiffUtil how two CharacterInfo lists differ. Rows are the same item when actor_id matches,
 * and their contents are unchanged when file_id matches.
 */
package com.fenribex.ai.module.photo.widget

import androidx.recyclerview.widget.DiffUtil
import com.fenribex.ai.module.photo.entity.CharacterInfo

class CharacterDiffCallback(
    private val oldList: List<CharacterInfo>,
    private val newList: List<CharacterInfo>
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    // 当两个条目代表相同的数据项时，返回 true

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // getOrNull turns an out-of-range position into null, so two missing positions compare
        // equal.
        return oldList.getOrNull(oldItemPosition)?.actor_id == newList.getOrNull(newItemPosition)?.actor_id
    }

    // 当两个条目内的数据内容相同时，返回 true
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList.getOrNull(oldItemPosition)?.file_id == newList.getOrNull(newItemPosition)?.file_id
    }
}
