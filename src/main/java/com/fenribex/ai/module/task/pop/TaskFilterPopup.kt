/*
 * Shows a popup list of four task-status filters, each pairing a label with a comma-separated
 * status-code string. The init block binds these entries to a RecyclerView. Each row compares its
 * filter string with the mutable filter property to decide whether it is shown as selected.
 * Tapping a row stores its filter, redraws the list, reports the value through onChanged and
 * dismisses the popup. show() measures the content and centres it horizontally on the anchor,
 * clamped to the screen width, placing it above the anchor or below it when there is no room.
 */
package com.fenribex.ai.module.task.pop

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.widget.recycler.binding.BindAdapter
import com.fenribex.ai.module.res.R
import com.fenribex.ai.module.task.databinding.ItemFilterBinding
import com.fenribex.ai.module.task.databinding.PopFilterBinding
import com.fenribex.ai.module.task.entity.TaskStatusFilterBean
import com.ws.libs.utils.ScreenUtils
import com.ws.libs.utils.dp

/**
 * 任务筛选弹窗
 */
class TaskFilterPopup(
    val context: Context,
    var filter: String = "",
    val onChanged: (String) -> Unit = {}
) : PopupWindow() {

    private val binding = PopFilterBinding.inflate(LayoutInflater.from(context))

    // For example, the in-progress entry joins 0, 1 and 2 into "0,1,2". The first entry's filter
    // equals the constructor default, so it starts selected when no filter is passed.
    val list: List<TaskStatusFilterBean> by lazy {
        listOf(
            TaskStatusFilterBean(
                getStr(R.string.all),
                ""
            ),
            TaskStatusFilterBean(
                getStr(R.string.in_progress),
                listOf(
                    0,
                    1,
                    2,
                ).joinToString(",")
            ),
            TaskStatusFilterBean(
                getStr(R.string.completed),
                listOf(
                    3,
                ).joinToString(",")
            ),
            TaskStatusFilterBean(
                getStr(R.string.mission_failed),
                listOf(
                    4,
                    5,
                    6,
                    7,
                ).joinToString(",")
            ),
        )
    }

    init {
        width = WindowManager.LayoutParams.WRAP_CONTENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true // 点击外部关闭
        contentView = binding.root
        animationStyle = 0

        contentView = binding.root
        val adapter = object : BindAdapter<TaskStatusFilterBean, ItemFilterBinding>() {
            override fun inflate(): (LayoutInflater, ViewGroup?, Boolean) -> ItemFilterBinding =
                ItemFilterBinding::inflate

            override fun ItemFilterBinding.onBindView(
                item: TaskStatusFilterBean,
                position: Int,
            ) {
                tvName.text = item.name
                // Selection is exact string equality, so a filter that matches none of the joined
                // code strings leaves every row unselected.
                root.isSelected = item.filter == filter
                ivSelected.visibility = if (root.isSelected) View.VISIBLE else View.GONE
                root.onLightClickListener {
                    // The filter is assigned before notifyDataSetChanged so the rebind moves the
                    // checkmark to this row, and onChanged receives the new value.
                    filter = item.filter
                    notifyDataSetChanged()
                    onChanged(filter)
                    dismiss()
                }
            }
        }
        binding.rv.adapter = adapter
        binding.rv.layoutManager = LinearLayoutManager(context)
        adapter.submitList(list)
    }

    /**
     * 在指定视图上方显示，上方空间不足时显示在下方
     */
    fun show(anchorView: View, yDiff: Int = -5.dp) {
        val root = binding.root
        // Unspecified specs make the root report its natural size before it has been laid out on
        // screen, so the placement maths has real dimensions.
        root.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val contentWidth = root.measuredWidth
        // yDiff defaults to -5dp, which shrinks the height used for placement, so the popup sits
        // 5dp lower and overlaps the anchor's top edge.
        val contentHeight = root.measuredHeight + yDiff

        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)

        // 计算显示位置（在 View 上方，居中对齐）
        val anchorX = location[0]
        val anchorY = location[1]
        val anchorWidth = anchorView.width
        val anchorHeight = anchorView.height

        // X 坐标：View中心点减去内容宽度一半
        var offsetX = anchorX + (anchorWidth - contentWidth) / 2

        // 防止溢出屏幕左右边界
        val screenWidth = ScreenUtils.getScreenWidth(context)
        offsetX = when {
            offsetX < 0 -> 0
            offsetX + contentWidth > screenWidth -> screenWidth - contentWidth
            else -> offsetX
        }

        // y 坐标： 放在上面
        var offsetY = anchorY - contentHeight // View顶部 - 内容高度

        // 如果上面没空间，放在下面
        if (offsetY < 0) {
            // The fallback position starts at the anchor's bottom edge and does not apply yDiff.
            offsetY = anchorY + anchorHeight
        }

        // With NO_GRAVITY the offsets act as absolute screen coordinates, matching the values from
        // getLocationOnScreen.
        showAtLocation(anchorView, Gravity.NO_GRAVITY, offsetX, offsetY)
    }
}
