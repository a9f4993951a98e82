/*
 * DiffUtil callback that compares two snapshots of AiEffectItem lists by position, treating id as
 * item identity.
 */
package com.fenribex.ai.module.effect.widget

import androidx.recyclerview.widget.DiffUtil

import com.fenribex.ai.module.effect.entity.AiEffectItem

class AiEffectDiffCallback(
    private val oldList: List<AiEffectItem>,
    private val newList: List<AiEffectItem>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // getOrNull keeps out-of-range positions from throwing, and two missing items both yield
        // null and count as the same.
        return oldList.getOrNull(oldItemPosition)?.id == newList.getOrNull(newItemPosition)?.id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList.getOrNull(oldItemPosition)
        val newItem = newList.getOrNull(newItemPosition)
        // Only file path, file id and UI status decide whether a row rebinds, so changes to other
        // fields go unnoticed.
        return oldItem?.localFilePath == newItem?.localFilePath && oldItem?.fileId == newItem?.fileId && oldItem?.uiStatus == newItem?.uiStatus
    }
}
