/*
 * Shows template nodes in a RecyclerView with at most one selected item. The selected item's cover
 * plays its animated WebP, and every other item shows a static rounded thumbnail. submitList diffs
 * the incoming nodes against the adapter's own copy and dispatches the changes. A click on a row
 * sets selectedPosition, whose setter rebinds the old and new rows, and then the click passes the
 * node to onItemClick.
 */
package com.fenribex.ai.module.effect.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.fenribex.ai.module.effect.databinding.ItemAiEffectTemplateBinding
import com.fenribex.ai.module.effect.tree.ResourceNode
import com.fenribex.ai.module.effect.widget.AiEffectTemplateDiffCallback
import com.ws.libs.utils.getDp

class AiEffectTemplateAdapter(
    private val onItemClick: ((ResourceNode) -> Unit)? = null
) : RecyclerView.Adapter<BindingViewHolder<ItemAiEffectTemplateBinding>>() {

    /**
     * Holds the adapter's own copy of the nodes, so later changes to the caller's list do not
     * alter what is bound.
     */
    private val currentList = mutableListOf<ResourceNode>()

    var selectedPosition: Int = RecyclerView.NO_POSITION
        set(value) {
            // Only the two affected rows are rebound. For example, going from 2 to 5 refreshes
            // rows 2 and 5, and setting NO_POSITION (-1) refreshes only the old row.
            val last = field
            field = value
            if (last >= 0) {
                notifyItemChanged(last)
            }
            if (value >= 0) {
                notifyItemChanged(value)
            }
        }

    override fun getItemCount(): Int = currentList.size

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(list: List<ResourceNode>) {
        // The callback is given this same mutable list, so the diff must be computed synchronously
        // before the list is cleared and refilled.
        val diff = DiffUtil.calculateDiff(AiEffectTemplateDiffCallback(currentList, list))
        currentList.clear()
        currentList.addAll(list)
        // Dispatched after the contents are replaced, so rows rebound by the update read the new
        // nodes.
        diff.dispatchUpdatesTo(this)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemAiEffectTemplateBinding>,
        position: Int
    ) {
        // A position outside the current list leaves the row unbound instead of throwing.
        val item = currentList.getOrNull(position) ?: return
        val binding = holder.binding

        binding.ivCover.isSelected = selectedPosition == position
        // Items without animated thumbs always get the static cover, whether or not they are
        // selected.
        if (item.dynamicThumbs.isNullOrEmpty()) {
            Glide.with(binding.root.context)
                .load(item.thumbnailUrl)
                .transform(CenterCrop(), RoundedCorners(getDp(8)))
                .into(binding.ivCover)
        } else {
            val isSelected = selectedPosition == position
            // The WebP gets the same crop and rounding as static covers, applied to its frames. On
            // error it falls back to the plain thumbnail without that transform.
            if (isSelected) {
                // 选中：显示动态webp
                Glide.with(binding.root.context)
                    .load(item.dynamicThumbs)
                    .optionalTransform(
                        WebpDrawable::class.java, WebpDrawableTransformation(
                            MultiTransformation(
                                CenterCrop(),
                                RoundedCorners(getDp(8))
                            )
                        )
                    )
                    .error(
                        Glide.with(binding.root.context)
                            .load(item.thumbnailUrl)
                    )
                    .into(binding.ivCover)

            } else {
                // 未选中：显示静态图片
                Glide.with(binding.root.context).clear(binding.ivCover) // 清空之前的动态图
                // Warms Glide's cache with the animated thumb, so selecting this item later can
                // load it without a fresh fetch.
                Glide.with(binding.root.context).load(item.dynamicThumbs).preload()
                Glide.with(binding.root.context)
                    .load(item.thumbnailUrl)
                    .transform(CenterCrop(), RoundedCorners(getDp(8)))
                    .into(binding.ivCover)
            }
        }

        binding.tvName.text = item.title
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<ItemAiEffectTemplateBinding> {
        return BindingViewHolder(
            ItemAiEffectTemplateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        ).apply {
            binding.root.setOnClickListener {
                // This can be NO_POSITION while the row is being removed. The setter then
                // refreshes only the old row, and getOrNull(-1) returns null, so no callback
                // fires.
                val currentPosition = absoluteAdapterPosition
                // Clicking the already selected item does nothing and does not call onItemClick
                // again.
                if (selectedPosition != currentPosition) {
                    selectedPosition = currentPosition

                    currentList.getOrNull(currentPosition)?.let { item ->
                        onItemClick?.invoke(item)
                    }
                }
            }
        }
    }
}
