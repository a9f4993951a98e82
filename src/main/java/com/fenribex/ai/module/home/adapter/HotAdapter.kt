/*
 * A single-type adapter for WorkItem covers. It keeps its own list and replaces it only through a
 * DiffUtil pass against a copied snapshot. Each bind sizes the cover as a square one third of the
 * screen width minus side padding, loads the thumbnail with Glide and wires the click. Clicks go
 * to onItemClick with the adapter's live list and the position read at click time.
 */
package com.fenribex.ai.module.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fenribex.ai.module.inspiration.dialog.getScreenWidth
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.widget.recycler.viewholder.BaseViewHolder
import com.fenribex.ai.module.home.databinding.ItemHomeHotBinding
import com.fenribex.ai.module.home.utils.GenericDiffCallback
import com.fenribex.ai.module.inspiration.entity.WorkItem
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.getDp
import com.ws.libs.utils.setWidthAndHeight

/**
 * 热门列表：单样式、尺寸在 bind 时算好，点击由外部回调。
 */
class HotAdapter : RecyclerView.Adapter<HotAdapter.ContentViewHolder>() {

    /**
     * This list is owned by the adapter and changed only in dispatchDiff. data() returns this same
     * instance, so callers see later submissions.
     */
    private val items = mutableListOf<WorkItem>()

    /** 列表项点击：view, dataList, item, position */
    var onItemClick: ((view: View, list: List<WorkItem>, item: WorkItem, position: Int) -> Unit)? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ContentViewHolder {
        val bind = ItemHomeHotBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ContentViewHolder(bind)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ContentViewHolder, position: Int) {
        holder.render(items[position], position)
    }

    fun data(): List<WorkItem> = items

    /** 安全获取指定位置的条目，越界时返回 null。 */
    fun itemAt(position: Int): WorkItem? = items.getOrNull(position)

    /** 用 DiffUtil 如有新增则插入，有更新则刷新；用新列表替换原数据（浅拷贝），diff 比较的是拷贝内容。 */
    fun submitItems(newItems: List<WorkItem>) {
        dispatchDiff(ArrayList(newItems))
    }

    private fun dispatchDiff(nextSnapshot: ArrayList<WorkItem>) {
        // Items match by id and count as unchanged only when equals holds. An item with the same
        // id but a new title or thumbnail therefore gets a change notification, not a remove plus
        // an insert.
        val diffResult = DiffUtil.calculateDiff(
            GenericDiffCallback(
                oldList = items,
                newList = nextSnapshot,
                areItemsTheSame = { old, new -> old.id == new.id },
                areContentsTheSame = { old, new -> old == new }
            )
        )
        // This must stay after calculateDiff, because the callback reads items directly. Clearing
        // first would make every row look newly inserted.
        items.clear()
        items.addAll(nextSnapshot)
        // Updates are dispatched after the list is replaced, so getItemCount already matches the
        // new data when RecyclerView applies them.
        diffResult.dispatchUpdatesTo(this)
    }

    inner class ContentViewHolder(
        val binding: ItemHomeHotBinding
    ) : BaseViewHolder(binding.root) {
        fun render(item: WorkItem, position: Int) {
            val context = binding.root.context
            // The size is recomputed on each bind and is the same for every row.
            val (width, height) = measureCoverSize(context)
            binding.ivCover.setWidthAndHeight(width, height)
            binding.tvName.setText(item.title)
            Glide.with(binding.ivCover)
                .load(item.thumbnailUrl)
                .placeholder(R.color.fillLight8)
                .into(binding.ivCover)

            // The listener is re-set on each bind. The position is read when the click happens, so
            // it stays right after moves. NO_POSITION, as during removal, makes the click a no-op.
            itemView.onLightClickListener {
                val pos = bindingAdapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    // The live items list is passed, not a copy.
                    onItemClick?.invoke(it, items, items[pos], pos)
                }
            }
        }

        /** 3 列均分：item 宽高 = (屏幕宽 - 左右边距) / 3 */
        private fun measureCoverSize(context: Context): Pair<Int, Int> {
            val spanCount = 3
            val hPadding = 16
            val screenWidthPx = context.getScreenWidth()
            // The padding is counted on both sides. If getDp turns 32 into 96 px, a 1080 px screen
            // leaves 984 px, giving 328 per cover. Leftover fractions are truncated by toInt.
            val itemHPaddingPx = (hPadding * 2).getDp()
            val availableWidthPx = screenWidthPx - itemHPaddingPx
            val size = (availableWidthPx.toFloat() / spanCount).toInt()
            return size to size
        }
    }
}
