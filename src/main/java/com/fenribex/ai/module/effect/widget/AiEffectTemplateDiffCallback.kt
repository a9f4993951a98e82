/*
 * DiffUtil callback over ResourceNode lists in which items match by id and count as unchanged
 * while id and title stay equal.
 */
package com.fenribex.ai.module.effect.widget

import androidx.recyclerview.widget.DiffUtil

import com.fenribex.ai.module.effect.tree.ResourceNode

class AiEffectTemplateDiffCallback(
    private val oldList: List<ResourceNode>,
    private val newList: List<ResourceNode>
) : DiffUtil.Callback() {
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList.getOrNull(oldItemPosition)
        val newItem = newList.getOrNull(newItemPosition)
        // DiffUtil calls this only for pairs whose ids already matched, so in practice the title
        // decides whether the row rebinds.
        return oldItem?.id == newItem?.id && oldItem?.title == newItem?.title
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList.getOrNull(oldItemPosition)?.id == newList.getOrNull(newItemPosition)?.id
    }

    override fun getNewListSize(): Int = newList.size

    override fun getOldListSize(): Int = oldList.size


}
