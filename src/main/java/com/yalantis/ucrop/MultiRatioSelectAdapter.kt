/*
 * Shows a list of crop ratios as selectable items in a RecyclerView and tracks one selected index.
 * submitList replaces the data and resets the selection to the first item. setSelectedPosition
 * changes the selection from code, and a tap changes it from the UI and reports the new index and
 * ratio through onItemSelected. Every selection change redraws the whole list so that both the old
 * and the new item update.
 */
package com.yalantis.ucrop

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class MultiRatioSelectAdapter : RecyclerView.Adapter<MultiRatioSelectAdapter.RatioHolder>() {

    private val ratios = ArrayList<MultiCropRatio>()
    private var selectedPosition = 0

    var onItemSelected: ((position: Int, item: MultiCropRatio) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RatioHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_ucrop_ratio, parent, false)
        return RatioHolder(view)
    }

    override fun getItemCount(): Int = ratios.size

    fun setSelectedPosition(position: Int, notify: Boolean = true) {
        if(position != selectedPosition){
            // The requested position is compared before it is clamped into the list, so with three
            // ratios a request for 5 stores 2.
            selectedPosition = position.coerceIn(0, ratios.lastIndex)
            if (notify) {
                notifyDataSetChanged()
            }
        }
    }

    fun submitList(data: List<MultiCropRatio>){
        ratios.clear()
        ratios.addAll(data)
        selectedPosition = 0
        notifyDataSetChanged()
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RatioHolder, position: Int) {
        val item = ratios[position]
        val isSelected = selectedPosition == position

        item.let {
            // Ratios are cut to whole numbers for the label and the icon name, so 16.0 by 9.0
            // shows "16:9" and looks up rm_ic_ucrop_ratio_16_9.
            val ratioW = it.width.toInt()
            val ratioH = it.height.toInt()

            val selIcon = getRatioIcon(holder.itemView.context, ratioW, ratioH)
            holder.itemView.findViewById<ImageView>(R.id.iv_select).also { iv ->
                iv.setImageResource(selIcon)
                iv.isSelected = isSelected
            }
            holder.itemView.findViewById<TextView>(R.id.tv_select).also{ tv ->
                tv.text = "$ratioW:$ratioH"
                tv.isSelected = isSelected
            }
            holder.itemView.findViewById<View>(R.id.clRoot).also {
                it.isSelected = isSelected
            }
            holder.itemView.setOnClickListener {
                // The position is read when the click happens, not when the holder is bound, so it
                // stays correct if items have moved since binding.
                if(selectedPosition != holder.absoluteAdapterPosition ){
                    selectedPosition = holder.absoluteAdapterPosition
                    notifyDataSetChanged()
                    onItemSelected?.invoke(selectedPosition,item)
                }
            }
        }
    }

    class RatioHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    private fun getRatioIcon(context: Context, ratioW: Int, ratioH: Int): Int {
        val drawableName = "rm_ic_ucrop_ratio_${ratioW}_${ratioH}"
        val resId = context.resources.getIdentifier(drawableName, "drawable", context.packageName)
        /**
         * getIdentifier returns 0 when no drawable has that name, and the 3:4 icon is used
         * instead.
         */
        return if (resId != 0) resId else R.drawable.rm_ic_ucrop_ratio_3_4
    }
}
