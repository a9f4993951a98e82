/*
 * Matches characters by actor_id and treats them as unchanged while file_id is equal. A change to
 * name alone is therefore not reported, and a rename shows only through update's own notify.
 */
package com.fenribex.ai.module.character.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.fenribex.ai.module.character.entity.CharacterInfo

class CharacterDiffCallback(
    private val oldList: List<CharacterInfo>,
    private val newList: List<CharacterInfo>
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // An out-of-range index gives null on that side, and two nulls compare as equal.
        return oldList.getOrNull(oldItemPosition)?.actor_id == newList.getOrNull(newItemPosition)?.actor_id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList.getOrNull(oldItemPosition)?.file_id == newList.getOrNull(newItemPosition)?.file_id
    }
}
