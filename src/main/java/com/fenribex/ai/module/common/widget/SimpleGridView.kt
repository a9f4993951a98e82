/*
 * A RecyclerView that lays items out in a fixed-column grid with pixel gaps and tracks one
 * selected position. Column count and spacing come from XML in init. Any later change replaces the
 * GridLayoutManager or the gap decoration so both use the current fields. bind wraps a caller's
 * Adapter in SimpleAdapter, which inflates rows, passes the selection to bindView, and on a click
 * moves the selection through payload refreshes before calling the listener. The view's selection
 * getters and setter delegate to that adapter, returning null or -1, or doing nothing, when none
 * is attached.
 */
package com.fenribex.ai.module.common.widget

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fenribex.ai.module.common.R

/**
 * 简单网格布局封装（支持间距、单选/不可选、点击结果监听）
 */
class SimpleGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    // 列数（对应 XML 中的 android:numColumns）
    private var numColumns = 1
    // 水平间距（对应 XML 中的 android:horizontalSpacing）
    private var horizontalSpacing = 0
    // 垂直间距（对应 XML 中的 android:verticalSpacing）
    private var verticalSpacing = 0

    // 当前间距装饰（用于间距更新时替换）
    private var currentItemDecoration: ItemDecoration? = null

    /**
     * 点击回调
     */
    interface OnItemClickListener<T> {
        /**
         * Called from SimpleAdapter's click handler after the selection has already moved to
         * position, so reading the selection inside the callback gives the clicked item.
         */
        fun onItemClick(item: T, position: Int)
    }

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
        abstract fun bindView(item: T, position: Int, selectedPosition: Int, holder: ViewHolder)

        fun getItem(position: Int): T = data[position]
    }

    /**
     * 简单的 ViewHolder 实现
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * 根据 ID 获取 View
         */
        @Suppress("UNCHECKED_CAST")
        fun <T> getView(viewId: Int): T? {
            // The cast to T is unchecked, so a wrong type fails where the result is used rather
            // than here; an id that is not found gives null.
            return itemView.findViewById<View>(viewId) as T?
        }

        /**
         * 设置可见性
         */
        fun setVisible(viewId: Int, visible: Boolean) {
            getView<View>(viewId)?.visibility = if (visible) VISIBLE else GONE
        }

        /**
         * 设置文本
         */
        fun setText(viewId: Int, text: String) {
            getView<TextView>(viewId)?.text = text
        }

        /**
         * 设置图片
         */
        fun setImageDrawable(viewId: Int, drawable: Drawable?) {
            getView<ImageView>(viewId)?.setImageDrawable(drawable)
        }

        /**
         * 设置图片
         */
        fun setImageResource(viewId: Int, resId: Int) {
            getView<ImageView>(viewId)?.setImageResource(resId)
        }
    }

    /**
     * 简单的 Adapter 实现（单选逻辑，局部刷新选中状态）
     */
    class SimpleAdapter<T>(
        val adapter: Adapter<T>,
        private val itemClickCallback: OnItemClickListener<T>? = null
    ) : RecyclerView.Adapter<ViewHolder>() {

        /**
         * Starts at 0, so the first item counts as selected until setSelectedPosition changes it;
         * a negative value means none.
         */
        private var selectedPosition = 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(adapter.itemLayoutResId, parent, false)
            return ViewHolder(view)
        }

        /**
         * 绑定数据到 ViewHolder
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // With selection enabled, the row's isSelected flag is set and bindView receives the
            // real selected index; otherwise bindView always receives -1 and isSelected is not
            // touched.
            if (adapter.isSelectable()) {
                holder.itemView.isSelected = selectedPosition == position
                adapter.bindView(adapter.getItem(position), position, selectedPosition, holder)
            } else {
                adapter.bindView(adapter.getItem(position), position, -1, holder)
            }
            holder.itemView.setOnClickListener {
                // Read at click time rather than captured from position, so a row that moved after
                // binding reports its current index.
                val newPosition = holder.bindingAdapterPosition
                // The stored selection moves even when isSelectable() is false; only isSelected
                // and the index given to bindView ignore it.
                setSelectedPosition(newPosition)
                itemClickCallback?.onItemClick(adapter.getItem(newPosition), newPosition)
            }
        }

        /**
         * 局部更新：仅更新选中状态变化的项
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
            // An empty payload list means a full bind, which super routes to the two-argument
            // onBindViewHolder. The only payload sent is "updateSelected", so a payload refresh
            // toggles isSelected without calling bindView.
            if (payloads.isEmpty()) {
                super.onBindViewHolder(holder, position, payloads)
            } else {
                if (adapter.isSelectable()) {
                    holder.itemView.isSelected = selectedPosition == position
                }
            }
        }

        override fun getItemCount(): Int = adapter.data.size

        fun getItem(position: Int): T = adapter.data[position]

        /**
         * getOrNull gives null for -1 or an index past the end instead of throwing.
         */
        fun getSelectedItem(): T? = adapter.data.getOrNull(selectedPosition)

        fun getSelectedPosition(): Int = selectedPosition

        /**
         * 切换选中项（局部刷新）
         */
        fun setSelectedPosition(newPosition: Int) {
            // Example: going from 2 to 5 refreshes rows 2 and 5 with a payload; setting the same
            // index does nothing, and a negative index is stored but not notified.
            if (selectedPosition != newPosition) {
                if (selectedPosition >= 0) notifyItemChanged(selectedPosition, "updateSelected")
                selectedPosition = newPosition
                if (selectedPosition >= 0) notifyItemChanged(selectedPosition, "updateSelected")
            }
        }
    }

    /**
     * The setters apply only values that differ from the field defaults. The layout manager is
     * then created, and the decoration is rebuilt so one exists even when every attribute kept its
     * default.
     */
    init {
        // 读取 XML 中自定义属性
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SimpleGridView, defStyleAttr, 0)

        // 读取属性值
        setNumColumns(typedArray.getInt(R.styleable.SimpleGridView_android_numColumns, 1))
        setHorizontalSpacing(typedArray.getDimensionPixelSize(R.styleable.SimpleGridView_android_horizontalSpacing, 0))
        setVerticalSpacing(typedArray.getDimensionPixelSize(R.styleable.SimpleGridView_android_verticalSpacing, 0))

        layoutManager = GridLayoutManager(context, numColumns)
        updateItemDecoration()

        // 回收 TypedArray
        typedArray.recycle()
    }

    /**
     * 创建间距装饰器
     */
    private fun createItemDecoration(): ItemDecoration {
        return object : ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: State) {
                // Example with 3 columns: position 4 is column 1 (4 % 3) in row 1 (4 / 3), so it
                // gets left = horizontalSpacing and top = verticalSpacing, while position 0 gets
                // no offsets. Gaps go only on the left and top of cells, so the outer edges stay
                // flush.
                val position = parent.getChildAdapterPosition(view)
                // 左边缘（列索引0），不需要左间距
                if (position % numColumns == 0) {
                    outRect.left = 0
                    outRect.right = 0
                } else {
                    // 非左边缘，需要左间距
                    outRect.left = horizontalSpacing
                    outRect.right = 0
                }
                // 第一行（行索引0），不需要上间距
                if (position / numColumns > 0) {
                    outRect.top = verticalSpacing
                } else {
                    outRect.top = 0
                }
            }
        }
    }
    /**
     * 水平间距（单位：px）
     */
    fun setHorizontalSpace(spacingPx: Int) {
        setHorizontalSpacing(spacingPx)
    }

    /**
     * 垂直间距（单位：px）
     */
    fun setVerticalSpace(spacingPx: Int) {
        setVerticalSpacing(spacingPx)
    }

    /**
     * 同时设置水平和垂直间距（单位：px）
     */
    fun setSpacing(spacingPx: Int) {
        // Each setter rebuilds the decoration separately, so changing both values replaces it
        // twice.
        setHorizontalSpacing(spacingPx)
        setVerticalSpacing(spacingPx)
    }

    /**
     * 同时设置水平和垂直间距（单位：px）
     */
    fun setSpacing(horizontalSpacingPx: Int, verticalSpacingPx: Int) {
        setHorizontalSpacing(horizontalSpacingPx)
        setVerticalSpacing(verticalSpacingPx)
    }

    /**
     * 设置列数（同时自动更新 GridLayoutManager）
     */
    fun setColumnsCount(columns: Int) {
        setNumColumns(columns)
    }

    /**
     * 设置列数（同时自动更新 GridLayoutManager）
     */
    private fun setNumColumns(columns: Int) {
        // Clamping to at least 1 keeps the decoration's % and / from dividing by zero.
        val newColumns = columns.coerceAtLeast(1)
        if (numColumns != newColumns) {
            numColumns = newColumns
            updateLayoutManager()
            updateItemDecoration() // 列数变化会影响间距计算，需要更新
        }
    }

    private fun setHorizontalSpacing(value: Int) {
        if (horizontalSpacing != value) {
            horizontalSpacing = value
            updateItemDecoration()
        }
    }

    private fun setVerticalSpacing(value: Int) {
        if (verticalSpacing != value) {
            verticalSpacing = value
            updateItemDecoration()
        }
    }

    /**
     * 更新 LayoutManager（列数变化时调用）
     */
    private fun updateLayoutManager() {
        layoutManager = GridLayoutManager(context, numColumns)
    }

    /**
     * 更新间距装饰器（间距或者列数变化时调用）
     */
    private fun updateItemDecoration() {
        // 移除旧装饰器
        currentItemDecoration?.let { removeItemDecoration(it) }
        // 创建新的装饰器并添加到 RecyclerView
        val newDecoration = createItemDecoration()
        // The previous decoration was removed first, so offsets from successive rebuilds do not
        // add up.
        addItemDecoration(newDecoration)

        currentItemDecoration = newDecoration
    }

    /**
     * 绑定数据适配器
     */
    fun <T> bind(
        adapter: Adapter<T>,
        selectedPosition: Int = 0
    ) {
        val simpleAdapter = SimpleAdapter(adapter)
        this.adapter = simpleAdapter
        // Selection is applied after the adapter is attached. Because SimpleAdapter starts at 0,
        // the default 0 sends no refresh, while 3 refreshes rows 0 and 3.
        simpleAdapter.setSelectedPosition(selectedPosition)
    }

    /**
     * 绑定数据适配器并设置点击监听
     */
    fun <T> bind(
        adapter: Adapter<T>,
        selectedPosition: Int = 0,
        itemClickCallback: OnItemClickListener<T>? = null
    ) {
        val simpleAdapter = SimpleAdapter(adapter, itemClickCallback)
        this.adapter = simpleAdapter
        // The listener is not called for this initial selection, only for clicks.
        simpleAdapter.setSelectedPosition(selectedPosition)
    }

    /**
     * 获取当前选中项的实际数据
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getSelectedItem(): T? {
        val simpleAdapter = adapter as? SimpleAdapter<*>
        // T is not checked here; a mismatch surfaces where the caller uses the result.
        return simpleAdapter?.getSelectedItem() as T?
    }

    /**
     * 获取当前选中位置
     */
    fun getSelectedPosition(): Int {
        val simpleAdapter = adapter as? SimpleAdapter<*>
        // -1 means no SimpleAdapter is attached.
        return simpleAdapter?.getSelectedPosition() ?: -1
    }

    /**
     * 切换选中项
     */
    fun setSelectedPosition(position: Int) {
        val simpleAdapter = adapter as? SimpleAdapter<*>
        simpleAdapter?.setSelectedPosition(position)
    }
}
