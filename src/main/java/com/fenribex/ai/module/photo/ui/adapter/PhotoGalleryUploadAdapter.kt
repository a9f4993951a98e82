/*
 * Drives a RecyclerView of upload slots, with one PhotoGalleryUploadItemView for each
 * PhotoGalleryImageItem. submitList swaps in a new list and sends targeted remove, insert and
 * change notifications keyed by slotId. A per-slot snapshot cache lets it skip rebinding slots
 * whose upload fields have not changed. Each view holder binds its view with a listener that
 * forwards view events to the adapter's nullable callback properties, which are read when each
 * event fires. The adapter owns the collapse and selection state; collapse changes reach bound
 * views through a payload-only rebind, and selection changes through full rebinds.
 */
package com.fenribex.ai.module.photo.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenribex.ai.module.photo.entity.PhotoGalleryImageItem
import com.fenribex.ai.module.photo.widget.upload.PhotoGalleryUploadItemView
import com.fenribex.ai.module.res.R

/**
 * 相册上传 Adapter，负责管理上传列表和状态变化
 */
class PhotoGalleryUploadAdapter :
    RecyclerView.Adapter<PhotoGalleryUploadAdapter.PhotoGalleryUploadViewHolder>() {

    /**
     * Adapter position of the highlighted slot, or NO_POSITION. submitList does not shift it when
     * items are removed or inserted.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    // 折叠状态：控制所有列表项的显示/隐藏
    private var isCollapsed: Boolean = false
    
    // 用于跟踪每个 item 的关键状态快照，只在状态真正变化时才更新
    private val itemStateCache = mutableMapOf<String, ItemStateSnapshot>()
    
    // Payload 类型常量
    companion object {
        // The only payload value the payload bind acts on.
        private const val PAYLOAD_COLLAPSED_STATE_CHANGED = "collapsed_state_changed"
    }
    
    // 存储关键状态的数据类，用于判断 item 是否真正变化
    data class ItemStateSnapshot(
        val fileId: String?,
        val shareId: String?,
        val uploadState: PhotoGalleryUploadItemView.UploadState,
        val tagLabel: String?,
        val failureReason: com.fenribex.ai.module.photo.entity.PhotoUploadFailureReason?
    )

    /**
     * Assigning this directly sends no notifications and leaves itemStateCache untouched; only
     * submitList keeps both in step.
     */
    var items: List<PhotoGalleryImageItem> = emptyList()

    /**
     * Notifications go out in a fixed order: removals by old index, then insertions by new index,
     * then changes by new index. For example, old [a,b,c] and new [a,c,d] give removal at 1 (b),
     * insertion at 2 (d), then a check on c, which moved from 2 to 1.
     */
    fun submitList(newItems: List<PhotoGalleryImageItem>) {
        val oldItems = items
        items = newItems
        
        // 计算 diff，只更新变化的项
        val oldSlotIds = oldItems.map { it.slotId }
        val newSlotIds = newItems.map { it.slotId }
        
        // 找出删除的项
        val removedSlotIds = oldSlotIds.filter { it !in newSlotIds }
        // 找出新增的项
        val addedSlotIds = newSlotIds.filter { it !in oldSlotIds }
        
        // 只更新删除的项
        if (removedSlotIds.isNotEmpty()) {
            // Old indices are collected first, so each removal index is taken from the list as it
            // was before the update.
            val removedPositions = mutableListOf<Int>()
            oldItems.forEachIndexed { index, item ->
                if (item.slotId in removedSlotIds) {
                    removedPositions.add(index)
                    itemStateCache.remove(item.slotId)
                }
            }
            // 从后往前删除，避免位置索引变化
            removedPositions.sortedDescending().forEach { position ->
                notifyItemRemoved(position)
            }
        }
        
        // 只更新新增的项
        if (addedSlotIds.isNotEmpty()) {
            val addedPositions = mutableListOf<Int>()
            newItems.forEachIndexed { index, item ->
                if (item.slotId in addedSlotIds) {
                    addedPositions.add(index)
                    // 记录新 item 的状态快照
                    itemStateCache[item.slotId] = item.toSnapshot()
                }
            }
            // These run in ascending new-index order after the removals, so each index is valid in
            // the list as it is being rebuilt.
            addedPositions.forEach { position ->
                notifyItemInserted(position)
            }
        }
        
        // 对于已存在的项，检查关键状态是否真正变化
        newItems.forEachIndexed { index, item ->
            // 只处理已存在的项（未在 addedSlotIds 中的项）
            if (item.slotId !in addedSlotIds) {
                // This is null for a slot that existed but has no cache entry, which forces a
                // rebind.
                val oldSnapshot = itemStateCache[item.slotId]
                val newSnapshot = item.toSnapshot()
                
                // 只有当关键状态真正变化，或无 tagLabel 时位置编号变化，才更新
                if (oldSnapshot == null || oldSnapshot != newSnapshot ||
                    (item.tagLabel == null && oldSlotIds.indexOf(item.slotId) != index)) {
                    // An untagged slot shows a number derived from its position, so moving it from
                    // old index 2 to new index 1 needs a rebind to change "3" to "2". A tagged
                    // slot can move without one.
                    notifyItemChanged(index)
                    // 更新缓存
                    itemStateCache[item.slotId] = newSnapshot
                }
                // 如果状态没有真正变化，直接跳过，不调用 notifyItemChanged
            }
        }
    }
    
    // 将 PhotoGalleryImageItem 转换为状态快照
    private fun PhotoGalleryImageItem.toSnapshot(): ItemStateSnapshot {
        return ItemStateSnapshot(
            fileId = this.fileId,
            shareId = this.shareId,
            uploadState = this.uploadState,
            tagLabel = this.tagLabel,
            failureReason = this.failureReason
        )
    }

    var onDelete: ((slotId: String) -> Unit)? = null
    var onItemClick: ((slotId: String) -> Unit)? = null
    var onStateChanged: ((slotId: String, state: PhotoGalleryUploadItemView.UploadState, fileId: String?, failureReason: com.fenribex.ai.module.photo.entity.PhotoUploadFailureReason?) -> Unit)? = null
    var onRequestSlotIdForSelectionBlock: ((triggerSlotId: String, selectIndex: Int) -> String?)? = null
    var onRequestSelectableCountBlock: ((triggerSlotId: String) -> Int)? = null


    /**
     * 获取当前折叠状态
     */
    fun isCollapsed(): Boolean = isCollapsed
    
    /**
     * 设置折叠状态并通知所有列表项更新
     */
    fun setCollapsed(collapsed: Boolean) {
        // Returning early here avoids rebinding every item when the state is unchanged.
        if (isCollapsed == collapsed) return
        // Every current item gets the payload, so bound holders update in place. Holders bound
        // later read isCollapsed in bind.
        isCollapsed = collapsed
        // 使用 payload 方式更新，只更新折叠状态变化，避免整体刷新
        notifyItemRangeChanged(0, itemCount, PAYLOAD_COLLAPSED_STATE_CHANGED)
    }
    
    // 根据 slotId 查找 item 的位置
    fun findPosition(slotId: String?): Int {
        if (slotId == null) return RecyclerView.NO_POSITION
        // Linear scan that returns the first matching index.
        items.forEachIndexed { index, item ->
            if (item.slotId == slotId) return index
        }
        return RecyclerView.NO_POSITION
    }

    fun updateSelectedPosition(position: Int) {
        // Both the old and new positions are rebound so the old one loses its highlight. Passing
        // NO_POSITION clears the selection.
        if (selectedPosition == position) return
        val previous = selectedPosition
        selectedPosition = position
        if (previous != RecyclerView.NO_POSITION) {
            notifyItemChanged(previous)
        }
        if (selectedPosition != RecyclerView.NO_POSITION) {
            notifyItemChanged(selectedPosition)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoGalleryUploadViewHolder {
        val view = PhotoGalleryUploadItemView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        return PhotoGalleryUploadViewHolder(view)
    }

    override fun onBindViewHolder(holder: PhotoGalleryUploadViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item, position)
    }

    override fun onBindViewHolder(
        holder: PhotoGalleryUploadViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty payload list means a full rebind, and the super call routes it to the
        // two-argument onBindViewHolder.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }
        
        // 使用 payload 更新折叠状态
        payloads.forEach { payload ->
            when (payload) {
                // Only the view's collapse state is touched here. Other payload values are
                // ignored, and item data is not refreshed on this path.
                PAYLOAD_COLLAPSED_STATE_CHANGED -> {
                    holder.updateCollapsedState(isCollapsed)
                }
            }
        }
    }

    inner class PhotoGalleryUploadViewHolder(private val uploadView: PhotoGalleryUploadItemView) : RecyclerView.ViewHolder(uploadView) {
        fun bind(item: PhotoGalleryImageItem, position: Int) {
            // The fallback label uses the 1-based position, so the item at position 0 is formatted
            // with "1".
            val defaultLabel = uploadView.context.getString(
                R.string.refer_video_image_number,
                (position + 1).toString()
            )
            val tagText = item.tagLabel ?: defaultLabel
            // A new listener is created on each bind. It reads the adapter's callback properties
            // when an event fires, so reassigning a callback takes effect without a rebind.
            uploadView.bind(
                item,
                tagText,
                object : PhotoGalleryUploadItemView.UploadListener {
                    override fun onDelete(slotId: String) {
                        this@PhotoGalleryUploadAdapter.onDelete?.invoke(slotId)
                    }

                    override fun onItemClicked(slotId: String) {
                        this@PhotoGalleryUploadAdapter.onItemClick?.invoke(slotId)
                    }

                    override fun onUploadStateChanged(
                        slotId: String,
                        state: PhotoGalleryUploadItemView.UploadState,
                        fileId: String?,
                        failureReason: com.fenribex.ai.module.photo.entity.PhotoUploadFailureReason?
                    ) {
                        this@PhotoGalleryUploadAdapter.onStateChanged?.invoke(slotId, state, fileId, failureReason)
                    }

                    override fun onAcquireSlotIdForSelection(
                        slotId: String,
                        selectionIndex: Int
                    ): String? {
                        // Returns null when no callback is set.
                        return this@PhotoGalleryUploadAdapter.onRequestSlotIdForSelectionBlock?.invoke(
                            slotId,
                            selectionIndex
                        )
                    }

                    override fun onRequestSelectableCount(slotId: String): Int {
                        // Falls back to 1 when no count callback is set.
                        return this@PhotoGalleryUploadAdapter.onRequestSelectableCountBlock?.invoke(
                            slotId
                        ) ?: 1
                    }
                },
                isCollapsed
            )
            // Selection is compared against bindingAdapterPosition rather than the position
            // argument.
            uploadView.isSelected = (bindingAdapterPosition == selectedPosition)
        }
        
        /**
         * Only the payload bind calls this.
         */
        fun updateCollapsedState(collapsed: Boolean) {
            uploadView.setCollapsed(collapsed)
        }

    }
}
