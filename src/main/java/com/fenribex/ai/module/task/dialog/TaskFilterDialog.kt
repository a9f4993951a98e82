/*
 * Bottom-sheet dialog that lets the user pick a task type from a two-column grid of tags and
 * reports the chosen type and status to a callback supplied by the caller. The companion show sets
 * the selections and callback before showing, and onInitialize later builds the grid from
 * filterItems, whose lazy initializer reads selectedTaskType to mark the default tag. A tag tap
 * goes through TagHolder, which updates the adapter's items, and then through handleItemClick,
 * which stores the new selection and resyncs the selected flags in filterItems. Confirm and reset
 * both track the click, invoke the callback and dismiss; reset first returns both selections to
 * the first enum entries.
 */
package com.fenribex.ai.module.task.dialog

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.dialog.MyBaseBottomSheetDialog
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.track.TrackQTManager
import com.fenribex.ai.module.common.widget.recycler.diver.GridItemDecoration
import com.fenribex.ai.module.common.widget.recycler.list.ListAdapter
import com.fenribex.ai.module.common.widget.recycler.list.getPosition
import com.fenribex.ai.module.res.R
import com.fenribex.ai.module.task.databinding.DialogTaskFilterBinding
import com.fenribex.ai.module.task.databinding.ItemFilterLableBinding
import com.fenribex.ai.module.task.databinding.ItemFilterLableTitleBinding
import com.fenribex.ai.module.task.entity.FilterLabelItem
import com.fenribex.ai.module.task.entity.TaskFilterStatusType
import com.fenribex.ai.module.task.entity.TaskFilterType
import com.fenribex.ai.module.task.entity.getChineseTitle
import com.ws.libs.utils.getDp

class TaskFilterDialog : MyBaseBottomSheetDialog() {

    /**
     * Null when show was called without a callback; applyFilters then only dismisses.
     */
    private var onFilterSelected: ((TaskFilterType, TaskFilterStatusType) -> Unit)? = null

    /**
     * Starts at the first enum entry, is overwritten by show before the dialog appears, and
     * changes afterwards through taps or reset.
     */
    private var selectedTaskType: TaskFilterType = TaskFilterType.entries.first()
    private var selectedTaskStatus: TaskFilterStatusType = TaskFilterStatusType.entries.first()

    companion object {
        // The fields are assigned before show so that the lazy filterItems, first read in
        // onInitialize, marks the caller's default type as selected.
        fun show(
            childFragmentManager: FragmentManager,
            defaultTaskType: TaskFilterType = TaskFilterType.entries.first(),
            defaultTaskStatus: TaskFilterStatusType = TaskFilterStatusType.entries.first(),
            onFilterSelected: ((TaskFilterType, TaskFilterStatusType) -> Unit)? = null,
        ) {
            val dialog = TaskFilterDialog()
            dialog.onFilterSelected = onFilterSelected
            dialog.selectedTaskType = defaultTaskType
            dialog.selectedTaskStatus = defaultTaskStatus
            dialog.show(childFragmentManager, "TaskFilterDialog")
        }
    }

    /**
     * The also block runs during construction and hands the provider to the base dialog through
     * setViewProvider.
     */
    private val binding: DialogTaskFilterBinding by ViewBindingProvider(DialogTaskFilterBinding::class.java).also {
        setViewProvider(it)
    }

    /**
     * Built on first access, so its selected flags reflect whatever selectedTaskType holds at that
     * moment; later changes are written into these same item objects.
     */
    private val filterItems: MutableList<FilterLabelItem> by lazy {
        ArrayList<FilterLabelItem>().apply {
            // The list is one title row followed by one tag row per TaskFilterType, in enum
            // order.
            add(FilterLabelItem(getStr(R.string.type), FilterLabelItem.TITLE_TYPE))
            TaskFilterType.entries.forEach { type -> add(FilterLabelItem(type.getTitle(), FilterLabelItem.TAG_TYPE, data = type).apply { selected = type == selectedTaskType }) }
        }
    }

    /**
     * Every tag tap reported by the adapter is routed to handleItemClick.
     */
    private val labelAdapter by lazy { LabelAdapter { clickedItem -> handleItemClick(clickedItem) } }

    /**
     * Invokes the callback, if there is one, with the current pair and closes the dialog in either
     * case.
     */
    private fun applyFilters() {
        onFilterSelected?.invoke(selectedTaskType, selectedTaskStatus)
        dismiss()
    }

    /**
     * Type and status values each update their own field and refresh only rows of that kind; any
     * other data is ignored.
     */
    private fun handleItemClick(item: FilterLabelItem) {
        when (item.data) {
            is TaskFilterType -> {
                selectedTaskType = item.data
                updateTaskTypeSelections()
            }

            is TaskFilterStatusType -> {
                selectedTaskStatus = item.data
                updateTaskStatusSelections()
            }
        }
    }

    override fun onInitialize() {
        binding.ivClose.onLightClickListener { dismiss() }
        binding.btnSure.onLightClickListener {
            // Tracking runs before applyFilters, so the event records the selections being
            // confirmed.
            trackFilterClick("确认")
            applyFilters()
        }
        binding.btnRest.onLightClickListener {
            // Here the event records the selections as they were before the reset.
            trackFilterClick("重置")
            resetFilters()
        }

        binding.rvLab.run {
            // The adapter is filled from filterItems, and the span lookup and decoration below
            // index filterItems by adapter position, so both lists must keep the same order and
            // length.
            labelAdapter.addItems(filterItems)
            adapter = labelAdapter
            layoutManager = GridLayoutManager(binding.root.context, 2).apply {
                // Title rows span both columns
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // Example: position 0, the title, returns 2 and takes a full row;
                        // positions 1 and 2 return 1 each and share the next row.
                        return if (filterItems[position].type == FilterLabelItem.TITLE_TYPE) 2 else 1
                    }
                }
            }
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Views without a valid adapter position, such as ones being removed, return
                    // early and get no offsets.
                    parent.getChildAdapterPosition(view).let {
                        if (it == RecyclerView.NO_POSITION) return
                        val item = filterItems[it]
                        // Only tag rows get spacing from GridItemDecoration; title rows keep zero
                        // offsets.
                        if (item.type == FilterLabelItem.TAG_TYPE) {
                            GridItemDecoration(8.getDp(), 16.getDp(), 8.getDp()).getItemOffsets(
                                outRect,
                                view,
                                parent,
                                state
                            )
                        }
                    }
                }
            })
        }
    }

    /**
     * Reset also confirms: after restoring the first enum entries it calls applyFilters, so the
     * callback fires and the dialog closes.
     */
    private fun resetFilters() {
        selectedTaskType = TaskFilterType.entries.first()
        selectedTaskStatus = TaskFilterStatusType.entries.first()

        filterItems.forEachIndexed { index, filterItem ->
            when (filterItem.data) {
                is TaskFilterType -> {
                    filterItem.selected = filterItem.data == selectedTaskType
                    filterItems[index] = filterItem
                    // Each affected row is pushed to the adapter through setItem so the grid
                    // redraws with the restored selection.
                    labelAdapter.setItem(index, filterItem)
                }

                is TaskFilterStatusType -> {
                    filterItem.selected = filterItem.data == selectedTaskStatus
                    filterItems[index] = filterItem
                    labelAdapter.setItem(index, filterItem)
                }
            }
        }
        applyFilters()
    }

    private fun trackFilterClick(clickType: String) {
        TrackQTManager.track(
            "task_filter_click", mapOf(
                "click" to clickType,
                "task_type" to selectedTaskType.getChineseTitle(),
                "task_status" to selectedTaskStatus.getChineseTitle()
            )
        )
    }

    /**
     * Recomputes the flag on every type row from selectedTaskType and notifies each one, which
     * also clears the row that was selected before.
     */
    private fun updateTaskTypeSelections() {
        filterItems.forEachIndexed { index, filterItem ->
            if (filterItem.data is TaskFilterType) {
                filterItem.selected = filterItem.data == selectedTaskType
                labelAdapter.notifyItemChanged(index)
            }
        }
    }

    /**
     * Same resync as above, applied to status rows against selectedTaskStatus.
     */
    private fun updateTaskStatusSelections() {
        filterItems.forEachIndexed { index, filterItem ->
            if (filterItem.data is TaskFilterStatusType) {
                filterItem.selected = filterItem.data == selectedTaskStatus
                labelAdapter.notifyItemChanged(index)
            }
        }
    }

    /**
     * onChecked is called after the adapter has updated its own items for the tap.
     */
    inner class LabelAdapter(val onChecked: (FilterLabelItem) -> Unit) :
        ListAdapter<FilterLabelItem, RecyclerView.ViewHolder>() {

        /**
         * The view type equals the item's type field. TITLE_TYPE builds a title row; any other
         * value builds a tag row.
         */
        override fun getItemViewType(position: Int): Int = currentList[position].type

        /**
         * The holder class was picked from the view type in onCreateViewHolder, so title rows bind
         * only their text.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val filterItem = currentList[position]
            when (holder) {
                is TitleHolder -> holder.bind(filterItem.title)
                is TagHolder -> holder.bind(filterItem)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                FilterLabelItem.TITLE_TYPE -> TitleHolder(
                    ItemFilterLableTitleBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )
                )

                else -> TagHolder(
                    ItemFilterLableBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )
                )
            }
        }

        inner class TagHolder(val binding: ItemFilterLableBinding) : RecyclerView.ViewHolder(binding.root) {
            /**
             * Each bind sets a fresh click listener, and the lambda captures the item bound at
             * that moment.
             */
            fun bind(item: FilterLabelItem) {
                binding.root.isSelected = item.selected
                binding.tvName.isSelected = item.selected
                with(binding.tvName) {
                    text = item.title
                    onLightClickListener {
                        // The tapped row is skipped by the clearing loops below, so only the other
                        // rows of the same kind are deselected.
                        val adapterPosition = this@LabelAdapter.getPosition(item)
                        // Tapping a tag that is already selected changes no items but still
                        // reports it through onChecked, so a selection cannot be cleared by
                        // tapping it again.
                        if (!item.selected) {
                            when (item.data) {
                                is TaskFilterType -> {
                                    filterItems.forEachIndexed { index, t ->
                                        if (t.data is TaskFilterType && index != adapterPosition) {
                                            t.selected = false
                                            setItem(index, t)
                                        }
                                    }
                                }

                                is TaskFilterStatusType -> {
                                    filterItems.forEachIndexed { index, t ->
                                        if (t.data is TaskFilterStatusType && index != adapterPosition) {
                                            t.selected = false
                                            setItem(index, t)
                                        }
                                    }
                                }
                            }
                            // Example: with the type at index 1 selected and index 2 tapped, the
                            // loop clears index 1, then index 2 is replaced by a selected copy;
                            // handleItemClick then stores the new type and resyncs the flags.
                            setItem(adapterPosition, item.copy(selected = true))
                        }
                        // Passes the original item, whose data is what handleItemClick reads.
                        onChecked(item)
                    }
                }
            }
        }

        inner class TitleHolder(val binding: ItemFilterLableTitleBinding) : RecyclerView.ViewHolder(binding.root) {

            @SuppressLint("SetTextI18n")
            fun bind(title: String) {
                binding.tvName.text = title
            }
        }
    }

}
