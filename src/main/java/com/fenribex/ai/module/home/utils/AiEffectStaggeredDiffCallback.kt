package com.fenribex.ai.module.home.utils

import androidx.recyclerview.widget.DiffUtil
import com.fenribex.ai.module.home.entity.AiEffectUiLoadState

/**
 * Effects are the same item when their ids match; the operation row, footer and state rows are one
 * item per kind. Contents compare by equals.
 */
class AiEffectStaggeredDiffCallback(
    private val oldList: List<AiEffectUiLoadState>,
    private val newList: List<AiEffectUiLoadState>,
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        if (old is AiEffectUiLoadState.AiEffectBean && new is AiEffectUiLoadState.AiEffectBean) {
            return old.data.id == new.data.id
        }
        return old.javaClass == new.javaClass
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]
}
