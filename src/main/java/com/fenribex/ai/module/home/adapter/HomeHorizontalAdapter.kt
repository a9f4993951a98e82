/*
 * Feeds a horizontal RecyclerView of cover cards from a HorizontalResBean. submitItems stores the
 * bean, and when it carries a list, diffs that list against the current items by id and by
 * equality before swapping it in. Each card is sized from the screen width, loaded as a static or
 * animated thumbnail, and given its title. A tap reports the view, the live item list, the tapped
 * item and its current adapter position through onItemClick.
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
import com.fenribex.ai.module.common.extensions.thumbWidth
import com.fenribex.ai.module.common.widget.recycler.viewholder.BaseViewHolder
import com.fenribex.ai.module.home.databinding.ItemHomeHotBinding
import com.fenribex.ai.module.home.entity.HorizontalResBean
import com.fenribex.ai.module.home.utils.GenericDiffCallback
import com.fenribex.ai.module.inspiration.entity.WorkItem
import com.ws.libs.utils.dp
import com.ws.libs.utils.setWidthAndHeight

/**
 * Shows the WorkItem entries from the aiEffectBean list of the latest HorizontalResBean.
 */
class HomeHorizontalAdapter : RecyclerView.Adapter<HomeHorizontalAdapter.ContentViewHolder>() {
    /**
     * Stored even when the bean has no list, so it can disagree with what items currently holds.
     */
    var horizontalResBean: HorizontalResBean? = null
        private set

    var onItemClick: ((view: View, list: List<WorkItem>, item: WorkItem, pos: Int) -> Unit)? = null

    /**
     * The backing list is read by getItemCount, binding, data() and the click callbacks, and only
     * dispatchDiff replaces its contents.
     */
    private val items = mutableListOf<WorkItem>()
        private fun dispatchDiff(nextSnapshot: ArrayList<WorkItem>) {
            // The diff is computed while items still holds the old entries, so it has to run
            // before the clear. Dispatching after the swap keeps getItemCount in step with the
            // changes being notified.
            val diffResult =
                DiffUtil.calculateDiff(
                    GenericDiffCallback(
                        oldList = items,
                        newList = nextSnapshot,
                        areItemsTheSame = { o, n -> o.id == n.id },
                        areContentsTheSame = { o, n -> o == n },
                    )
                )

            items.clear()
            items.addAll(nextSnapshot)
            diffResult.dispatchUpdatesTo(this)
        }

    /**
     * Returns the backing list itself rather than a snapshot, so later submits show through it.
     */
    fun data(): List<WorkItem> = items

    override fun getItemCount(): Int = items.size

    fun itemAt(position: Int): WorkItem? = items.getOrNull(position)

    fun submitItems(bean: HorizontalResBean) {
        horizontalResBean = bean
        // A null aiEffectBean or a null list leaves the current items on screen unchanged.
        bean.aiEffectBean?.list?.let { list -> dispatchDiff(list) }
    }

    override fun onBindViewHolder(holder: ContentViewHolder, position: Int) {
        holder.render(items[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentViewHolder {
        val binding =
            ItemHomeHotBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
        return ContentViewHolder(binding)
    }

    inner class ContentViewHolder(val binding: ItemHomeHotBinding) : BaseViewHolder(binding.root) {
        fun render(
            item: WorkItem,
            position: Int,
        ) {
            // The size is recomputed on every bind from the current screen width, and the
            // thumbnail URL is requested at that same pixel width.
            var (width, height) = binding.root.context.measureCoverSize()
            binding.ivCover.setWidthAndHeight(width, height)
            // A null or empty dynamicThumbs falls back to a static Glide load. Otherwise loadWebp
            // gets the animated thumbs together with the static URL.
            if (item.dynamicThumbs.isNullOrEmpty()) {
                val thumbUrl = item.thumbnailUrl?.thumbWidth(width)
                Glide.with(itemView.context).load(thumbUrl).into(binding.ivCover)
            } else {
                val thumbUrl = item.thumbnailUrl?.thumbWidth(width)
                binding.ivCover.loadWebp(item.dynamicThumbs, thumbUrl)
            }
            binding.tvName.text = item.title
            itemView.onLightClickListener {
                // The position is read at click time instead of using the bound position, because
                // later diffs can move the row. NO_POSITION during a pending removal skips the
                // callback.
                val pos = bindingAdapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    onItemClick?.invoke(it, items, items[pos], pos)
                }
            }
        }

        // Width is a third of the screen minus the margins; height follows the given aspect ratio.
        private fun Context.measureCoverSize(
            originalWidth: Int = 3,
            originalHeight: Int = 4,
        ): Pair<Int, Int> {
            val w = (getScreenWidth() - 62.dp).toFloat() / 3

            val ratio: Float =
                if (originalHeight == 0) 1f else originalWidth.toFloat() / originalHeight.toFloat()
            // With the defaults 3 and 4 the ratio is 0.75, so h is w times 4/3. For example, on a
            // 1080 px screen where 62.dp is 186 px, w = (1080 - 186) / 3 = 298 and h = 397.33,
            // which truncates to 397. A zero width or zero height yields a square.
            val h = if (ratio == 0f) w else (w / ratio)
            return w.toInt() to h.toInt()
        }
    }
}
