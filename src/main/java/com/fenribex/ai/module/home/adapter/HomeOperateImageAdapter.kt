/*
 * Shows a fixed list of OperateBean images as rounded cards, loading each img with Glide and
 * passing the tapped position to the constructor callback. The list is supplied once at
 * construction and is never replaced or diffed here.
 */
package com.fenribex.ai.module.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fenribex.ai.module.home.databinding.ItemHomeOperateImageBinding
import com.fenribex.ai.module.home.entity.OperateBean
import com.ws.libs.utils.dpf
import com.ws.libs.utils.corners

class HomeOperateImageAdapter(
    val items: List<OperateBean>,
    private val onItemClick: (Int) -> Unit,
) : RecyclerView.Adapter<HomeOperateImageAdapter.VH>() {
    override fun getItemCount() = items.size

    override fun onBindViewHolder(
        holder: VH,
        position: Int,
    ) {
        // getItemCount is items.size, so position always stays below it, and an empty list never
        // reaches this modulo.
        val item = items[position % items.size]
        // Applied on each bind, so a recycled holder gets the same 16 dp rounding.
        holder.binding.imageView.corners(16.dpf)
        Glide.with(holder.binding.imageView).load(item.img).into(holder.binding.imageView)
        // The lambda captures the position passed to this bind, not one read when the click
        // happens.
        holder.binding.imageView.setOnClickListener { onItemClick(position) }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): VH {
        val binding =
            ItemHomeOperateImageBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
        return VH(binding)
    }

    inner class VH(
        val binding: ItemHomeOperateImageBinding,
    ) : RecyclerView.ViewHolder(binding.root)
}
