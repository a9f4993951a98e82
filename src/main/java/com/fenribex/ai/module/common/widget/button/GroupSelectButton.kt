/*
 * A titled grid of single-choice option buttons, laid out four per row, where one option at a time
 * is drawn as selected. `config` must run first: it sets the title, clears the grid and inflates
 * one item view per option in list order, so each child's index equals its option's index. Each
 * click goes to `selectButton`. That restyles the previously selected child back to the dim
 * default, gives the clicked one the brand-stroked background, white text and a fully opaque icon,
 * stores the new index and reports the index and option to the listener. `selectedIndex` and
 * `onSelected` are the state that `config` sets and the click handlers read.
 */
package com.fenribex.ai.module.common.widget.button

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.noober.background.drawable.DrawableCreator
import com.fenribex.ai.module.common.R
import com.fenribex.ai.module.common.databinding.GroupSelectButtonBinding
import com.ws.libs.utils.getDp

class GroupSelectButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated and attached to this layout during construction, so the title and grid views exist
     * before `config` is called.
     */
    private val binding = GroupSelectButtonBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Starts at 0; `config` replaces it before any button is built, so `createButton` can compare
     * each index against it.
     */
    private var selectedIndex = 0
    private var onSelected: ((Int, GroupSelectButtonOption) -> Unit)? = null

    // 预设参数
    private val buttonHeight = getDp(40)
    private val buttonRadius = getDp(8).toFloat()
    /**
     * This is built during construction and reads `buttonRadius`, so it must stay declared below
     * that field, because Kotlin runs property initializers in declaration order. The same
     * instance is assigned to every unselected container.
     */
    private val drawableForDefault: Drawable = createButtonBackground("#14C2CCF1", false)
    /**
     * An alpha of 90 out of 255 gives white text at about 35% opacity for unselected items.
     */
    private val defaultTextColor: Int = Color.argb(90, 255, 255, 255)
    private val iconAlpha = 0.4f
    private val columnsCount = 4

    fun config(
        title: String,
        data: List<GroupSelectButtonOption>,
        defaultSelectIndex: Int = 0,
        listener: (Int, GroupSelectButtonOption) -> Unit
    ) {
        binding.tvTextTitle.text = title
        // Stored before the buttons are built so the item at this index gets the selected style
        // immediately.
        selectedIndex = defaultSelectIndex
        // Clearing old children keeps child positions aligned with option indexes, which
        // `selectButton` relies on through `getChildAt`.
        binding.llButtonGroup.removeAllViews()
        binding.llButtonGroup.columnCount = columnsCount
        onSelected = listener
        data.forEachIndexed { index, option ->
            val isLastItem = (index == data.size - 1)
            val button = createButton(option, index, isLastItem)
            binding.llButtonGroup.addView(button)
        }

    }
    private fun createButton(option: GroupSelectButtonOption, index: Int, isLastItem: Boolean): View {
        val button = LayoutInflater.from(context).inflate(R.layout.group_select_item_button, binding.llButtonGroup, false)

        button.layoutParams = createLayoutParams(index, isLastItem, binding.llButtonGroup.childCount)

        val textView = button.findViewById<TextView>(R.id.tvText)
        textView.text = option.text
        textView.setTextColor(if (index == selectedIndex) textView.context.getColor(com.fenribex.ai.module.res.R.color.white) else this.defaultTextColor)

        val subscribeTag = button.findViewById<ImageView>(R.id.ivSubscribeTag)
        if (option.needSubscribeTag) {
            subscribeTag.visibility = VISIBLE
        }

        // `setIcon` leaves the icon at the dim `iconAlpha`; `selectButtonStyle` below raises it to
        // 1 only for the selected item.
        option.icon?.let {
            setIcon(button, it, option.iconWidth, option.iconHeight)
        }

        if (index == selectedIndex) {
            selectButtonStyle(button, textView, option)
        } else {
            resetButtonStyle(button)
        }

        // Each listener captures its own index and option, so a click needs no lookup.
        button.setOnClickListener {
            selectButton(index, option)
        }

        return button
    }

    /**
     * Both variants use the 8dp radius. The selected variant also draws a 1.5dp stroke in
     * `brandNormal`. The colors passed in are `#AARRGGBB` strings parsed by `Color.parseColor`.
     */
    private fun createButtonBackground(color: String, isSelected: Boolean = false): Drawable {
        if (isSelected) {
            return DrawableCreator.Builder()
                .setCornersRadius(buttonRadius)
                .setSolidColor(Color.parseColor(color))
                .setStrokeWidth(dpToPxFloat(1.5f))
                .setStrokeColor(context.getColor(com.fenribex.ai.module.res.R.color.brandNormal))
                .build()
        } else {
            return DrawableCreator.Builder()
                .setCornersRadius(buttonRadius)
                .setSolidColor(
                    Color.parseColor(color)
                )
                .build()
        }
    }

    /**
     * For example, with four columns index 5 gives row 1 and column 1 with an 8dp left margin,
     * while index 4 gives row 1 and column 0 with no left margin.
     */
    private fun createLayoutParams(index: Int, isLastItem: Boolean, totalCount: Int): GridLayout.LayoutParams {
        val row = index / columnsCount
        val column = index % columnsCount

        val leftMargin = if (column == 0) 0 else getDp(8) // 非第1列左侧增加8dp间距
        val rightMargin = getDp(0) // 右侧不留间距

        return GridLayout.LayoutParams().apply {
            // A zero width combined with a column weight of 1f makes the four columns share the
            // grid width equally.
            width = 0
            columnSpec = GridLayout.spec(column, 1f)
            rowSpec = GridLayout.spec(row)
            setMargins(leftMargin, 0, rightMargin, 0)
        }
    }

    private fun dpToPx(dp: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            context.resources.displayMetrics
        ).toInt()
    }
    private fun dpToPxFloat(dp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            context.resources.displayMetrics
        )
    }

    private fun resetButtonStyle(button: View) {
        val container = button.findViewById<LinearLayout>(R.id.llGroupButton)
        button.isSelected = false
        container.background = drawableForDefault
        val textView = button.findViewById<TextView>(R.id.tvText)
        textView.setTextColor(this.defaultTextColor)
        // The icon is dimmed even when an option has no icon and the view stays hidden.
        button.findViewById<ImageView>(R.id.ivIcon).alpha = iconAlpha // 设置未选中状态图标透明度
    }

    /**
     * Clicking the already selected button resets it and restyles it again, and the listener still
     * fires.
     */
    private fun selectButton(index: Int, option: GroupSelectButtonOption) {
        // 取消之前选择的按钮
        if (selectedIndex != -1) {
            // This lookup works because `config` adds the children in option order.
            val previousButton = binding.llButtonGroup.getChildAt(selectedIndex)
            resetButtonStyle(previousButton)
        }

        // 选中新按钮
        val selectedButton = binding.llButtonGroup.getChildAt(index)
        val textView = selectedButton.findViewById<TextView>(R.id.tvText)
        selectButtonStyle(selectedButton, textView, option)

        selectedIndex = index
        onSelected?.invoke(index, option)
    }

    private fun selectButtonStyle(button: View, textView: TextView, option: GroupSelectButtonOption) {
        val container = button.findViewById<LinearLayout>(R.id.llGroupButton)
        button.isSelected = true
        // A new stroked drawable is created on each selection rather than reused.
        container.background = createButtonBackground("#33C2CCF1", true)
        textView.setTextColor(context.getColor(com.fenribex.ai.module.res.R.color.white))

        if (option.icon != null) {
            val brandIcon = button.findViewById<ImageView>(R.id.ivIcon)
            brandIcon.visibility = VISIBLE
            brandIcon.alpha = 1f
        }
    }

    /**
     * Sizes given in dp are converted with `getDp` and written back through the existing layout
     * params. `run` returns the result of `invalidate`, which is Unit.
     */
    private fun setIcon(view: View, @DrawableRes iconRes: Int, width: Float, height: Float) = view.findViewById<ImageView>(R.id.ivIcon).run {
        visibility = VISIBLE
        alpha = iconAlpha
        setImageResource(iconRes)
        val params: ViewGroup.LayoutParams = layoutParams
        params.apply {
            this.width = getDp(width)
            this.height = getDp(height)
        }
        layoutParams = params
        this@GroupSelectButton.invalidate()
    }
}
