/*
 * A RecyclerView subclass that sets itself up as a linear list from XML attributes and adds a
 * small adapter layer with single selection. The init block reads orientation and spacing,
 * installs a LinearLayoutManager and a decoration that puts a gap after every item except the
 * last. Callers subclass the nested Adapter to supply a layout id, the data and bindView. bind
 * wraps that Adapter in SimpleAdapter, which inflates rows into ViewHolder, keeps the selected
 * position and moves it on click. Selection changes are sent as payload updates, so only the rows'
 * isSelected flags are refreshed.
 */
package com.fenribex.ai.module.common.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenribex.ai.module.common.R

class SimpleRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SimpleRecyclerView, defStyleAttr, 0)

        // RecyclerView.VERTICAL is the default, and any other value becomes HORIZONTAL below.
        val orientation = typedArray.getInt(R.styleable.SimpleRecyclerView_android_orientation, RecyclerView.VERTICAL)
        val horizontalSpacing =
            typedArray.getDimensionPixelSize(R.styleable.SimpleRecyclerView_android_horizontalSpacing, 0)
        val verticalSpacing =
            typedArray.getDimensionPixelSize(R.styleable.SimpleRecyclerView_android_verticalSpacing, 0)

        layoutManager = LinearLayoutManager(
            context,
            if (orientation == RecyclerView.VERTICAL) RecyclerView.VERTICAL else RecyclerView.HORIZONTAL,
            false
        )

        addItemDecoration(object : ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: android.view.View,
                parent: RecyclerView,
                state: State
            ) {
                val position = parent.getChildAdapterPosition(view)
                if (orientation == RecyclerView.VERTICAL) {
                    // The gap goes only after items other than the last. With 3 items and 8px
                    // spacing, items 0 and 1 get 8px below them and item 2 gets 0, so there is no
                    // trailing gap.
                    if (position != state.itemCount - 1) outRect.bottom = verticalSpacing
                    else outRect.bottom = 0  // 最后一项不设置
                } else {
                    if (position != state.itemCount - 1) outRect.right = horizontalSpacing
                    else outRect.right = 0  // 最后一项不设置
                }
            }
        })

        // The values were copied into locals captured by the decoration, so the array is not
        // needed after this.
        typedArray.recycle()
    }

    abstract class Adapter<T>(
        internal val itemLayoutResId: Int,
        internal val data: List<T>
    ) {
        fun getItem(position: Int): T = data[position]  // 方便获取 item 对象

        /**
         * selectedPosition is passed as -1 when isSelectable returns false.
         */
        abstract fun bindView(item: T, position: Int, selectedPosition: Int, holder: ViewHolder)

        open fun isSelectable(): Boolean = true // 默认支持选中
    }

    class SimpleAdapter<T>(
        val adapter: Adapter<T>,
        private val onItemClick: OnItemClickListener<T>? = null
    ) : RecyclerView.Adapter<ViewHolder>() {

        /**
         * Setting a new value notifies the old and new rows with a payload, so only those rows
         * refresh their selected state. For example, 2 to 5 notifies rows 2 and 5. Negative values
         * mean no selection and are not notified, and setting the same value does nothing.
         */
        var selectedPosition = 0
            set(value) {
                if (field != value) {
                    if (field >= 0) notifyItemChanged(field, "updateSelected")
                    field = value
                    if (value >= 0) notifyItemChanged(value, "updateSelected")
                }
            }

        fun getItem(position: Int): T = adapter.getItem(position)

        override fun getItemCount(): Int = adapter.data.size

        /**
         * getOrNull gives null when the selection is negative or past the end of the data.
         */
        fun getSelectedItem(): T? = adapter.data.getOrNull(selectedPosition)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(adapter.itemLayoutResId, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            if (adapter.isSelectable()) {
                holder.itemView.isSelected = (selectedPosition == position)
                adapter.bindView(adapter.getItem(position), position, selectedPosition, holder)
            } else {
                adapter.bindView(adapter.getItem(position), position, -1, holder)
            }

            // The click listener is replaced on each bind. It reads bindingAdapterPosition at
            // click time rather than the bound position, so it reflects any moves since binding. A
            // click sets the selection even when isSelectable returns false.
            holder.itemView.setOnClickListener { v ->
                val pos = holder.bindingAdapterPosition
                selectedPosition = pos
                onItemClick?.onItemClick(adapter.getItem(pos), pos)
            }
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
            if (payloads.isEmpty()) {
                // With no payloads, super falls through to the two-argument full bind above.
                super.onBindViewHolder(holder, position, payloads)
            } else {
                // 只更新选中状态
                if (adapter.isSelectable()) {
                    // bindView is not called here, so anything bindView draws from
                    // selectedPosition is not refreshed by a selection change, only isSelected is.
                    holder.itemView.isSelected = (selectedPosition == position)
                }
            }
        }

    }

    class ViewHolder(itemView: android.view.View) : RecyclerView.ViewHolder(itemView) {
        @Suppress("UNCHECKED_CAST")
        fun <T> getView(@IdRes viewId: Int): T? {
            // The cast is unchecked, so a wrong T fails only where the result is used as that
            // type. The result is null when no view has this id.
            return itemView.findViewById<View>(viewId) as T?
        }

        fun setImageResource(@IdRes viewId: Int, resId: Int) {
            getView<android.widget.ImageView>(viewId)?.setImageResource(resId)
        }

        fun setText(@IdRes viewId: Int, text: String?) {
            getView<android.widget.TextView>(viewId)?.text = text
        }

        fun setVisible(@IdRes viewId: Int, visible: Boolean) {
            getView<android.view.View>(viewId)?.visibility =
                if (visible) android.view.View.VISIBLE else android.view.View.GONE
        }
    }

    fun <T> bind(
        adapter: Adapter<T>,
        selectedPosition: Int = 0
    ) {
        val listAdapter = SimpleAdapter(adapter)
        this.adapter = listAdapter
        // This runs after the adapter is attached, so the setter's notifications reach this view.
        // With the default 0 the setter does nothing, because the field already starts at 0.
        listAdapter.selectedPosition = selectedPosition
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getSelectedItem(): T? {
        // Returns null when the current adapter is not a SimpleAdapter.
        return (adapter as? SimpleAdapter<T>)?.getSelectedItem()
    }

    fun setSelectedPosition(selectedPosition: Int) {
        val adapter = adapter as? SimpleAdapter<*>
        adapter?.selectedPosition = selectedPosition
    }

    interface OnItemClickListener<T> {
        fun onItemClick(item: T, position: Int)
    }

    fun <T> bind(
        adapter: Adapter<T>,
        selectedPosition: Int = 0,
        onItemClick: OnItemClickListener<T>? = null
    ) {
        val listAdapter = SimpleAdapter(adapter, onItemClick)
        this.adapter = listAdapter
        listAdapter.selectedPosition = selectedPosition
    }
}
