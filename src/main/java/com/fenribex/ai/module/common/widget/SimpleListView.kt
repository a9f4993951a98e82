/*
 * Shows every item of an Adapter as a direct child of this LinearLayout, without recycling, and
 * tracks one selected index. bind inflates one child per item, or rebinds the existing children
 * when the count matches, storing each child's index in its tag. A click calls the listener only
 * when the index changes, then rebinds the old and new children with the new selection.
 * getSelectedItem reads that index from the bound adapter.
 */
package com.fenribex.ai.module.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

/**
 * 简单列表布局封装（支持单选、点击事件监听）
 */
class SimpleListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    // 当前选中的项
    private var currentSelectedPosition: Int = -1

    /**
     * Star-typed so bind can take any T; getSelectedItem casts the item back.
     */
    private var adapter : Adapter<*>? = null

    /**
     * 列表数据适配器（支持单选/不可选）
     */
    abstract class Adapter<T>(
        internal val itemLayoutResId: Int,
        internal val data: List<T>
    ) {
        // 是否支持选中
        open fun isSelectable(): Boolean = true

        /**
         * 绑定数据
         * @param position 当前位置
         * @param selectedPosition 当前选中的位置（-1=未选中/不可选）
         */
        abstract fun bindView(item: T, position: Int, selectedPosition: Int, view: View)

        val itemCount: Int
            get() = data.size

        fun getItem(position: Int): T = data[position]
    }

    /**
     * 点击回调
     */
    interface OnItemClickListener<T> {
        fun onItemClick(item: T, position: Int)
    }

    /**
     * 绑定数据适配器并设置点击监听
     */
    fun <T> bind(
        adapter: Adapter<T>,
        selectedPosition: Int = -1,
        itemClickCallback: OnItemClickListener<T>? = null
    ) {
        this.adapter = adapter
        this.currentSelectedPosition = selectedPosition
        // Declared inside bind so it captures this call's adapter and listener. The old child is
        // found with getChildAt, which relies on child order matching data order.
        fun onItemClick(itemData: T, index: Int, view: View) {
            val clickIndex = view.tag as Int
            // 仅在选中项变化时回调
            if (clickIndex != this.currentSelectedPosition) {
                // The listener runs before the selection fields change, so getSelectedItem inside
                // it still returns the previous item.
                itemClickCallback?.onItemClick(itemData, index)
            }
            val lastSelectedPosition = this.currentSelectedPosition
            this.currentSelectedPosition = clickIndex
            // -1 means nothing was selected before, so only the clicked child is rebound.
            if (lastSelectedPosition >= 0) {
                // 局部刷新：更新旧选中项
                adapter.bindView(
                    adapter.getItem(lastSelectedPosition),
                    lastSelectedPosition,
                    this.currentSelectedPosition,
                    this.getChildAt(lastSelectedPosition)
                )
            }
            // 局部刷新：更新新选中项
            adapter.bindView(itemData, clickIndex, this.currentSelectedPosition, view)
        }
        // 优化：检查是否需要重新创建视图
        val needRebuild = adapter.itemCount != this.childCount
        // Example: with 5 children shown, binding 5 items reuses them, while binding 6 clears the
        // layout and inflates 6.
        if (needRebuild) {
            // 数据数量变化时才重建视图
            this.removeAllViews()
            adapter.data.forEachIndexed { index, itemData ->
                val itemView = LayoutInflater.from(context).inflate(
                    adapter.itemLayoutResId, this, false
                )
                itemView.setOnClickListener { view -> onItemClick(itemData, index, view) }
                // 初始化单个 item 绑定数据
                adapter.bindView(itemData, index, selectedPosition, itemView)
                itemView.tag = index
                this.addView(itemView)
            }
        } else {
            // 数据数量未变：仅重绑数据（复用视图）
            adapter.data.forEachIndexed { index, itemData ->
                val itemView = this.getChildAt(index)
                adapter.bindView(itemData, index, selectedPosition, itemView)
                itemView.tag = index // 确保点击索引有效
                // Listeners are replaced so they capture the new itemData rather than the previous
                // list's.
                itemView.setOnClickListener { view -> onItemClick(itemData, index, view) }
            }
        }
    }

    /**
     * 获取当前选中项的实际数据
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getSelectedItem(): T? {
        // Null when nothing is bound, selection is disabled, or the index is -1 or past the end.
        if (adapter != null && adapter!!.isSelectable()) {
            return adapter?.data?.getOrNull(currentSelectedPosition) as? T
        }
        return null
    }
}
