/*
 * Shows the video model versions as a single-choice list in which a row's root view is selected
 * when its position equals currentSelectedPos. setSelectedPosition moves that mark by notifying
 * the old and new rows with a "SELECTION" payload, so those rows redraw only their selected flag.
 * getSelectedItem reads the same position against currentList.
 */
package com.fenribex.ai.module.create.video.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.fenribex.ai.module.common.entity.getText
import com.fenribex.ai.module.common.widget.recycler.binding.BindAdapter
import com.fenribex.ai.module.create.video.databinding.ItemCreateVideoModelVersionBinding
import com.fenribex.ai.module.create.video.entity.VideoModelVersionEntity

class VideoModelAdapter(private val context: Context) :
    BindAdapter<VideoModelVersionEntity, ItemCreateVideoModelVersionBinding>() {

    /** 当前选中位置 */
    var currentSelectedPos = 0

    override fun ItemCreateVideoModelVersionBinding.onBindView(
        item: VideoModelVersionEntity,
        position: Int
    ) {
        val binding = this
        binding.root.isSelected = position == currentSelectedPos
        binding.tvName.text = item.name?.getText()
        binding.tvDesc.text = item.desc?.getText()
    }

    override fun ItemCreateVideoModelVersionBinding.onBindView(
        item: VideoModelVersionEntity,
        position: Int,
        payloads: List<Any>
    ) {
        val binding = this
        // An empty payload list runs a full bind of name, description and selection. Any payload
        // updates only the selected flag. For example, moving from 0 to 2 sets row 0 to false and
        // row 2 to true and leaves their text untouched.
        if (payloads.isEmpty()) {
            onBindView(item, position)
        } else {
            binding.root.isSelected = position == currentSelectedPos
        }
    }

    override fun inflate(): (LayoutInflater, ViewGroup, Boolean) -> ItemCreateVideoModelVersionBinding {
        return ItemCreateVideoModelVersionBinding::inflate
    }

    /** 设置选中 */
    fun setSelectedPosition(position: Int) {
        // If position equals the old value, the same row is simply notified twice.
        val oldPos = currentSelectedPos
        currentSelectedPos = position
        notifyItemChanged(oldPos, "SELECTION")
        notifyItemChanged(position, "SELECTION")
    }

    /** 获取当前选中模型，如果列表为空则返回 null */
    fun getSelectedItem(): VideoModelVersionEntity? {
        if (currentList.isEmpty()) return null

        // 如果当前未选中，默认选中第一个
        if (currentSelectedPos == -1) {
            // The field itself is reset to 0 without notifying any row, so the first item is
            // returned.
            currentSelectedPos = 0
        }

        // getOrNull returns null for an index past the end of the list.
        return currentList.getOrNull(currentSelectedPos)
    }
}
