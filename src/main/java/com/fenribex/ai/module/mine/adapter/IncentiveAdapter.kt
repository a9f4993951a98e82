/*
 * Shows a mixed incentive list in a RecyclerView by giving each IncentiveItem subtype its own view
 * type, binding and holder. submitList replaces the whole backing list. getItemViewType picks a
 * constant from the item's subtype, and onCreateViewHolder inflates the layout for that constant.
 * onBindViewHolder then casts the holder back by the same subtype, so all three methods must stay
 * in step. Each holder only copies string fields into text views.
 */
package com.fenribex.ai.module.mine.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenribex.ai.module.home.databinding.ItemIncentiveDetailsBinding
import com.fenribex.ai.module.home.databinding.ItemIncentiveHeaderBinding
import com.fenribex.ai.module.home.databinding.ItemIncentiveTitleBinding
import com.fenribex.ai.module.mine.entity.IncentiveItem

class IncentiveAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only submitList replaces this list, and positions refer to the list last submitted.
     */
    private var items: List<IncentiveItem> = emptyList()

    companion object {
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_TITLE = 1
        private const val VIEW_TYPE_DETAILS = 2
    }

    override fun getItemViewType(position: Int): Int {
        // This when is used as an expression with no else, so the compiler requires it to cover
        // every IncentiveItem subtype. A new subtype needs a branch here, in onCreateViewHolder
        // and in onBindViewHolder.
        return when (items[position]) {
            is IncentiveItem.HeaderItem -> VIEW_TYPE_HEADER
            is IncentiveItem.TitleItem -> VIEW_TYPE_TITLE
            is IncentiveItem.DetailsItem -> VIEW_TYPE_DETAILS
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_HEADER -> {
                val binding = ItemIncentiveHeaderBinding.inflate(inflater, parent, false)
                HeaderViewHolder(binding)
            }
            VIEW_TYPE_TITLE -> {
                val binding = ItemIncentiveTitleBinding.inflate(inflater, parent, false)
                TitleViewHolder(binding)
            }
            VIEW_TYPE_DETAILS -> {
                val binding = ItemIncentiveDetailsBinding.inflate(inflater, parent, false)
                DetailsViewHolder(binding)
            }
            else -> {
                // Reached only for a view type outside the three constants, and getItemViewType
                // never returns one.
                throw IllegalArgumentException("Unknown view type: $viewType")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast holds because RecyclerView passes in a holder created for this position's view
        // type. For example, a HeaderItem maps to type 0, which creates a HeaderViewHolder.
        when (val item = items[position]) {
            is IncentiveItem.HeaderItem -> (holder as HeaderViewHolder).bind(item)
            is IncentiveItem.TitleItem -> (holder as TitleViewHolder).bind(item)
            is IncentiveItem.DetailsItem -> (holder as DetailsViewHolder).bind(item)
        }
    }

    override fun getItemCount(): Int = items.size

    fun submitList(newItems: List<IncentiveItem>) {
        items = newItems
        // Full refresh: every visible row is rebound, with no diffing and no per-item animations.
        notifyDataSetChanged()
    }

    inner class HeaderViewHolder(private val binding: ItemIncentiveHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: IncentiveItem.HeaderItem) {
            binding.tvCreditsValue.text = item.allPoint
        }
    }

    inner class TitleViewHolder(private val binding: ItemIncentiveTitleBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: IncentiveItem.TitleItem) {
            binding.tvTitle.text = item.title
        }
    }

    inner class DetailsViewHolder(private val binding: ItemIncentiveDetailsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: IncentiveItem.DetailsItem) {
            binding.apply {
                tvTitle.text = item.title
                tvCountValue.text = item.count
                tvPointsValue.text = item.point
            }
        }
    }
}
