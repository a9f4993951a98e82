/*
 * Groups a flat list of task items into a RecyclerView list where each item row follows a header
 * row for its updateTime, with groups ordered by descending string comparison of that time.
 * setNewData rebuilds the grouped list from scratch, while addNewData merges items whose uniqueId
 * is not yet shown into existing or newly inserted groups. Both write the result into mData and
 * then update the view, either with a DiffUtil result or with a full refresh. Header rows get view
 * type TYPE_HEAD and, through getSpanSizeLookup, span the whole grid row; subclasses create and
 * bind the item rows.
 */
package com.fenribex.ai.module.task.ui.assets.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.fenribex.ai.module.task.R
import com.fenribex.ai.module.task.entity.TaskItemType
import com.fenribex.ai.module.task.entity.TimeGroupedItem
import java.text.SimpleDateFormat
import java.util.Locale

abstract class TimeGroupedAdapter<T: TaskItemType>(
    private val spanCount : Int = 3
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * Subclass item view types must not equal this value, or onCreateViewHolder routes them to
         * the header holder.
         */
        val TYPE_HEAD = 100
    }

    /**
     * Flat list of headers and items; every adapter position indexes directly into it.
     */
    var mData: MutableList<TimeGroupedItem<T>> = mutableListOf()

    /**
     * Items that do not implement this have a null time and a null id in every grouping and diff
     * below.
     */
    interface HasUpdateTime {
        val updateTime: String
        val uniqueId: String
    }

    inner class DiffCallback(
        private val oldList: List<TimeGroupedItem<T>>,
        private val newList: List<TimeGroupedItem<T>>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size
        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldPos: Int, newPos: Int): Boolean {
            val oldItem = oldList[oldPos]
            val newItem = newList[newPos]

            // A header and an item are never the same row. Two items that both lack HasUpdateTime
            // compare null == null, so they count as the same row.
            return if (oldItem.isHeader && newItem.isHeader) {
                oldItem.headerTitle == newItem.headerTitle
            } else if (!oldItem.isHeader && !newItem.isHeader) {
                // 使用唯一ID精确比较
                val oldId = (oldItem.data as? HasUpdateTime)?.uniqueId
                val newId = (newItem.data as? HasUpdateTime)?.uniqueId
                oldId == newId
            } else {
                false
            }
        }

        override fun areContentsTheSame(oldPos: Int, newPos: Int): Boolean {
            // Depends on TimeGroupedItem's equals to detect changed content.
            return oldList[oldPos] == newList[newPos]
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setNewData(list: List<T>, useDiff: Boolean = false) {
        // 1. 生成新的分组数据
        val newGroupedList = mutableListOf<TimeGroupedItem<T>>()
        // Items without HasUpdateTime fall under a null key. Descending sort puts null after all
        // other keys, and its header binds as an empty string.
        val groupedMap = list.groupBy { (it as? HasUpdateTime)?.updateTime }
        groupedMap.entries
            .sortedByDescending { it.key }
            .forEach { (updateTime, items) ->
                newGroupedList.add(TimeGroupedItem(isHeader = true, headerTitle = updateTime))
                items.forEach { newGroupedList.add(TimeGroupedItem(isHeader = false, data = it)) }
            }

        // The first load, when mData is empty, always does a full refresh.
        if (useDiff && mData.isNotEmpty()) {
            // 2. 使用 DiffUtil 计算差异
            val diffResult = DiffUtil.calculateDiff(DiffCallback(mData, newGroupedList))
            // 3. 更新数据源
            mData.clear()
            mData.addAll(newGroupedList)

            diffResult.dispatchUpdatesTo(this)
        } else {
            mData.clear()
            mData.addAll(newGroupedList)

            notifyDataSetChanged()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addNewData(newItems: List<T>, useDiff: Boolean = true) {
        if (newItems.isEmpty()) return

        // 保存旧数据用于 DiffUtil 计算
        val oldGroupedList = ArrayList(mData)

        // 1. 过滤已存在的项目
        val existingIds = mData.filter { !it.isHeader }.mapNotNull {
            (it.data as? HasUpdateTime)?.uniqueId
        }.toSet()

        // existingIds excludes nulls, so items without HasUpdateTime always pass. Duplicates
        // within newItems are not removed.
        val filteredItems = newItems.filter {
            val itemId = (it as? HasUpdateTime)?.uniqueId
            itemId !in existingIds
        }

        if (filteredItems.isEmpty()) return

        // 2. 将新项目按时间戳分组，并生成 TimeGroupedItem 列表
        val newGroupedItems = mutableListOf<TimeGroupedItem<T>>()
        // Unlike setNewData, a missing time gets a fixed fallback title here instead of null.
        val groupedMap = filteredItems.groupBy {
            (it as? HasUpdateTime)?.updateTime ?: "未分类"
        }

        // 按时间降序排列分组
        groupedMap.entries
            .sortedByDescending { it.key }
            .forEach { (updateTime, items) ->
                // 添加标题
                newGroupedItems.add(TimeGroupedItem(isHeader = true, headerTitle = updateTime))
                // 添加该组的所有项目
                items.forEach { newGroupedItems.add(TimeGroupedItem(isHeader = false, data = it)) }
            }

        // 3. 将新项目合并到现有数据中
        val updatedList = ArrayList(mData)

        // 为每个新分组找到合适的插入位置
        var currentTitle: String? = null
        // Walks the flattened list in order, so each header and the items after it share that
        // header's title as key. The map keeps the descending group order.
        val groupedByHeader = newGroupedItems.groupBy {
            if (it.isHeader) currentTitle = it.headerTitle
            currentTitle
        }

        groupedByHeader.forEach { (headerTitle, items) ->
            // 查找是否已存在相同的标题
            val existingHeaderIndex = updatedList.indexOfFirst {
                it.isHeader && it.headerTitle == headerTitle
            }

            if (existingHeaderIndex >= 0) {
                // 如果已存在相同标题，将新项目添加到该标题下
                val insertPosition = ((existingHeaderIndex + 1 until updatedList.size)
                    .takeWhile { !updatedList[it].isHeader }
                    .lastOrNull() ?: existingHeaderIndex) + 1
                updatedList.addAll(
                    insertPosition,
                    items.filter { item -> !item.isHeader }
                )
            } else {
                // 如果不存在相同标题，需要插入到适当位置
                // 插入到第一个标题小于当前标题的分组之前，找不到时追加到列表末尾
                val insertIndex = updatedList.indexOfFirst { item ->
                    item.isHeader && item.headerTitle ?: "" < headerTitle ?: ""
                }.takeIf { it >= 0 } ?: updatedList.size

                updatedList.addAll(insertIndex, items)
            }
        }

        // 4. 更新数据源
        if (useDiff && mData.isNotEmpty()) {
            // Diffs against the snapshot, because updatedList is a separate copy.
            val diffResult = DiffUtil.calculateDiff(DiffCallback(oldGroupedList, updatedList))
            mData.clear()
            mData.addAll(updatedList)
            diffResult.dispatchUpdatesTo(this)
        } else {
            mData.clear()
            mData.addAll(updatedList)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = mData.size

    /**
     * Item rows without data or taskItemType use view type 1.
     */
    override fun getItemViewType(position: Int): Int {
        return if (mData[position].isHeader) {
            TYPE_HEAD
        } else mData[position].data?.taskItemType?.itemType ?: 1
    }

    /**
     * Reads mData live on every call. Headers fill a full row only when spanCount equals the
     * GridLayoutManager's span count.
     */
    fun getSpanSizeLookup(): GridLayoutManager.SpanSizeLookup{
        return object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (mData[position].isHeader) spanCount else 1
            }
        }
    }

    abstract fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    abstract fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, item: T)

    open fun onCreateHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_time_header, parent, false)
        return HeaderViewHolder(view)
    }

    /**
     * Casts to HeaderViewHolder, so a subclass that overrides onCreateHeaderViewHolder must also
     * override this method.
     */
    open fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, title: String) {
        (holder as TimeGroupedAdapter<*>.HeaderViewHolder).bind(title)
    }

    inner class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The header layout must contain tvCreationTime.
         */
        private val tvDate: TextView = view.findViewById(R.id.tvCreationTime)

        fun bind(date: String) {
            tvDate.text = date
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_HEAD) {
            onCreateHeaderViewHolder(parent)
        } else {
            onCreateItemViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = mData[position]
        if (item.isHeader) {
            onBindHeaderViewHolder(holder, item.headerTitle ?: "")
        } else {
            // A non-header row with null data is left unbound.
            item.data?.let { onBindItemViewHolder(holder, it) }
        }
    }

    /**
     * Turns an ISO-8601 timestamp with an offset into a yyyy-MM-dd day in the device's default
     * time zone. For example, an input at 01:00:00+08:00 shows the previous day on a UTC device.
     * Input that does not match the pattern makes parse throw ParseException, so callers must
     * handle it.
     */
    fun parseDateToDay(dateString: String): String {
        val parser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.getDefault())
        val date = parser.parse(dateString) ?: return ""

        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return formatter.format(date)
    }
}
