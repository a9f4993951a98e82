/*
 * Lists crop ratios as "x:y" rows and keeps one index selected. setData replaces the list and
 * selects the first row, a tap moves the selection and calls the listener, and getSelectedItem
 * reads the row at that index.
 */
package com.yalantis.ucrop

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.yalantis.ucrop.databinding.ItemUcropRatioBinding

/**
 * The ratio list of the crop screen: one ratio is selected, the first at the start.
 */
class RatioSelectAdapter : RecyclerView.Adapter<RatioSelectAdapter.Holder>() {

    class Holder(val binding: ItemUcropRatioBinding) : RecyclerView.ViewHolder(binding.root)

    private val data = ArrayList<RatioItem>()
    /**
     * Index into data. setData resets it to 0, so getSelectedItem throws while the list is empty.
     */
    private var selected = 0
    private var onSelected: (() -> Void?)? = null

    fun setData(list: List<RatioItem>) {
        data.clear()
        data.addAll(list)
        selected = 0
        notifyDataSetChanged()
    }

    fun setOnItemSelectedListener(callback: () -> Void?) {
        onSelected = callback
    }

    fun getSelectedItem(): RatioItem = data[selected]

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemUcropRatioBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = data[position]
        // The label truncates each side, so 16f and 9f show "16:9" and 1.5f shows "1".
        holder.binding.tvSelect.text = "${item.ratioX.toInt()}:${item.ratioY.toInt()}"
        holder.binding.root.isSelected = position == selected
        holder.binding.ivSelect.isSelected = position == selected
        holder.itemView.setOnClickListener {
            val old = selected
            // The position is read at tap time, because the row may have moved since it was bound.
            selected = holder.bindingAdapterPosition
            // Both the old and the new row are refreshed so that only one shows as selected.
            notifyItemChanged(old)
            notifyItemChanged(selected)
            onSelected?.invoke()
        }
    }
}
