/*
 * Lists repaint modes with a single selection, highlighted through itemView.isSelected. The
 * selectedPosition setter rebinds the old and new rows, and both taps and selectItem go through it
 * before calling onItemClick.
 */
package com.fenribex.ai.module.photo.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenribex.ai.module.common.entity.RepaintMode
import com.fenribex.ai.module.common.entity.getText
import com.fenribex.ai.module.common.widget.recycler.binding.BindAdapter.ViewBindViewHolder
import com.fenribex.ai.module.photo.databinding.ItemRedrawModeBinding

/**
 * 重绘模式
 */
class RedrawModeAdapter(
    private val onItemClick: (RepaintMode) -> Unit
) : RecyclerView.Adapter<ViewBindViewHolder<ItemRedrawModeBinding>>() {

    private val dataList = mutableListOf<RepaintMode>()
    /**
     * Starts at 0, so the first mode is highlighted once data arrives; -1 means nothing is
     * selected. Negative values are not notified.
     */
    private var selectedPosition:Int = 0
        set(value) {
            val old = field
            field = value
            if (old >= 0) notifyItemChanged(old)
            if (value >= 0) notifyItemChanged(value)
        }

    /**
     * Matches by scene. For modes with scenes [A, B, C] and an item with scene B, the result is 1,
     * rows 0 and 1 are rebound, and onItemClick gets B. A null item or no match gives -1, which
     * clears the highlight without any callback.
     */
    fun selectItem(item: RepaintMode? = null):Int{
        selectedPosition = item?.let {
            dataList.indexOfFirst { it.scene == item.scene }
        }?:-1
        if (selectedPosition != -1){
            onItemClick(dataList[selectedPosition])
        }
        return selectedPosition
    }

    override fun getItemCount() : Int = dataList.size

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<RepaintMode>) {
        dataList.clear()
        dataList.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewBindViewHolder<ItemRedrawModeBinding>, position: Int) {
        val mode = dataList.getOrNull(position) ?: return
        holder.binding.tvMode.text = mode.titleI18n.getText()
        holder.itemView.isSelected = selectedPosition == position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):ViewBindViewHolder<ItemRedrawModeBinding> {
        val binding = ItemRedrawModeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = ViewBindViewHolder(binding)
        // The listener is set once per holder and reads the position when tapped. NO_POSITION (-1)
        // makes getOrNull return null, so the tap is ignored.
        holder.itemView.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            val item = dataList.getOrNull(pos) ?: return@setOnClickListener
            selectedPosition = pos
            onItemClick(item)
        }
        return holder
    }
}
