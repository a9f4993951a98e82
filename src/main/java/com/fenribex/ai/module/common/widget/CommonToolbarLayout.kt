/*
 * Toolbar view with a close icon, a title and a right-hand slot, configured from XML attributes
 * and then from code. When enableChangeFunction is on, tapping the title opens a centred, dimmed
 * popup listing the function types, unless onTitleClick consumes the tap. Picking a row dismisses
 * the popup, stores the row's type in currentFunctionType and runs that item's action. The adapter
 * marks the row whose type matches currentFunctionType when the popup opens.
 */
package com.fenribex.ai.module.common.widget

import DrawableLoader.ColorCompat

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.widget.ListPopupWindow

import com.noober.background.drawable.DrawableCreator
import com.fenribex.ai.module.common.R
import com.fenribex.ai.module.common.constants.FunctionType
import com.fenribex.ai.module.common.databinding.LayoutCommonToolbarBinding
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.ws.libs.utils.getDp
import com.ws.libs.utils.getDpf

class CommonToolbarLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Passing this as the parent attaches the inflated toolbar content directly to this layout.
     */
    private val binding: LayoutCommonToolbarBinding = LayoutCommonToolbarBinding.inflate(
        LayoutInflater.from(context), this
    )

    /**
     * The setter swaps only the title's end drawable, showing the down arrow when true and nothing
     * when false.
     */
    var enableChangeFunction = false
        set(value) {
            field = value
            binding.tvTitle.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                if (value) ColorCompat.getDrawable(context, com.fenribex.ai.module.res.R.drawable.rm_ic16_arrow_down) else null,
                null
            )
        }
    var currentFunctionType = FunctionType.UNKNOWN

    var onCloseClick: ((View) -> Unit)? = null
    /**
     * Returning true consumes the tap, so the function popup is not shown.
     */
    var onTitleClick: ((View) -> Boolean)? = null

    init {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.CommonToolbar, defStyleAttr, 0)
        // getString yields null when the attribute is absent, which leaves the title blank.
        binding.tvTitle.text = typedArray.getString(R.styleable.CommonToolbar_toolbar_title)

        // The layout's own close icon is kept unless the attribute supplies a replacement.
        if (typedArray.hasValue(R.styleable.CommonToolbar_toolbar_left_image)) {
            val drawable = typedArray.getDrawable(R.styleable.CommonToolbar_toolbar_left_image)
            binding.ivClose.setImageDrawable(drawable)
        }
        // The typed array is recycled only after every attribute has been read.
        typedArray.recycle()
        binding.ivClose.setOnClickListener {
            onCloseClick?.invoke(it)
        }
        // Property initializers run before init, so enableChangeFunction is still false here and
        // the title starts with no drawables. Setting the property later adds the arrow.
        if (enableChangeFunction) {
            binding.tvTitle.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ColorCompat.getDrawable(context, com.fenribex.ai.module.res.R.drawable.rm_ic16_arrow_down),
                null
            )
        } else {
            binding.tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
        binding.tvTitle.setOnClickListener {
            // While switching is disabled, title taps do nothing at all.
            if (!enableChangeFunction) return@setOnClickListener
            if (onTitleClick?.invoke(it) == true) {
                return@setOnClickListener
            }
            showFunctionPop()
        }
    }


    var onFunctionChangedListener: ((FunctionItem) -> Unit)? = null

    private fun createItems(): List<FunctionItem> {
        return listOf(
            FunctionItem(FunctionType.VIDEO_GENERATION, "视频生成") {
            },
            FunctionItem(FunctionType.PHOTO_GENERATION, "图片生成") {
            },
            FunctionItem(FunctionType.VIDEO_CONTINUATION, "视频续写") {
            },
            FunctionItem(FunctionType.PARTIAL_REDRAW, "局部重绘") {
            },
            FunctionItem(FunctionType.AUDIO_GENERATION, "音乐生成") {
            },
            FunctionItem(FunctionType.TEXT_TO_VOICE, "文生语音") {
            }
        )
    }

    private fun showFunctionPop() {
        val pop = ListPopupWindow(context)
        val items = createItems()
        val adapter = FunctionAdapter(
            context,
            items
        )
        // indexOfFirst returns -1 when the current type is not in the list, for example UNKNOWN,
        // so no row shows a check.
        adapter.selectPosition = items.indexOfFirst { it.functionType == currentFunctionType }
        pop.setAdapter(adapter)
        pop.anchorView = this
        pop.width = getDp(200)
        val background = DrawableCreator.Builder().setSolidColor(
            Color.parseColor("#272931")
        ).setShape(
            DrawableCreator.Shape.Rectangle
        ).setCornersRadius(
            getDpf(12)
        ).build()
        pop.setBackgroundDrawable(background)
        pop.setOnItemClickListener { _, _, position, _ ->
            pop.dismiss()
            // getOrNull tolerates a position outside the item list instead of throwing.
            val itemSelected = items.getOrNull(position)
            if (itemSelected != null) {
                currentFunctionType = itemSelected.functionType
                itemSelected.action.invoke(itemSelected)
            }
        }
        // This offsets the popup by half the spare screen width from the anchor's left edge. With
        // 1080 px of screen and a 600 px popup, the offset is 240 px.
        pop.horizontalOffset = (context.resources.displayMetrics.widthPixels - pop.width) / 2
        pop.show()
        // The list view exists only after show(), so the bottom padding has to be set afterwards.
        val popupWindowView = pop.listView
        popupWindowView?.setPadding(
            popupWindowView.paddingLeft,
            popupWindowView.paddingTop,
            popupWindowView.paddingRight,
            getDp(4)
        )
        // 找到弹窗的根视图，让弹窗背后变暗
        try {
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            var v: View? = popupWindowView
            // The loop climbs parents until it reaches a view whose params are
            // WindowManager.LayoutParams, the popup window's root. It ends at null if no such view
            // is found.
            while (v != null && v.layoutParams !is WindowManager.LayoutParams) {
                v = if (v.parent is View) v.parent as View else null
            }
            val lp = v?.layoutParams as? WindowManager.LayoutParams
            if (lp != null && v != null) {
                // FLAG_DIM_BEHIND plus a 0.7 dim amount darkens the content under the popup.
                // updateViewLayout applies the changed params to the live window.
                lp.flags = lp.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
                lp.dimAmount = 0.7f
                wm.updateViewLayout(v, lp)
            }
        } catch (e: Throwable) {
        }

    }

    /**
     * toString returns name because ArrayAdapter writes toString() into the tvName text view.
     */
    data class FunctionItem(
        val functionType: FunctionType, val name: String, val action: (FunctionItem) -> Unit
    ) {
        override fun toString(): String {
            return name
        }
    }

    /**
     * The base ArrayAdapter inflates item_toolbar_function for each row and fills tvName, and
     * getView then adds the selection mark.
     */
    class FunctionAdapter(
        context: Context, items: List<FunctionItem>
    ) : ArrayAdapter<FunctionItem>(
        context, R.layout.item_toolbar_function, R.id.tvName, items
    ) {

        /**
         * -1 means no row is selected. Each assignment redraws the visible rows.
         */
        var selectPosition: Int = -1
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = super.getView(position, convertView, parent)
            val ivCheck = view.findViewById<ImageView>(R.id.ivCheck)
            ivCheck.visibility =
                if (selectPosition == position) View.VISIBLE else View.GONE
            // Marking the row selected lets selector-based backgrounds or text colours highlight
            // it along with the check icon.
            view.isSelected = selectPosition == position
            return view
        }
    }

    fun hideClose() {
        binding.ivClose.visibility = View.GONE
    }


    fun showClose() {
        binding.ivClose.visibility = View.VISIBLE
    }

    /**
     * 设置右侧视图（会清空右侧原有内容）
     */
    fun addRight(view: View, marginEnd: Int = getDp(0), onClickListener: (() -> Unit)? = null) {
        // Clearing the slot first means the right side holds at most one view at a time.
        binding.flRight.removeAllViews()
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.marginEnd = marginEnd
        binding.flRight.addView(view, layoutParams)
        if (onClickListener != null) {
            view.onLightClickListener { onClickListener.invoke() }
        }
    }

    /**
     * 控制右侧位置是否显示
     * @param visible Boolean 是否显示
     */
    fun setRightVisible(visible: Boolean = true) {
        // GONE also releases the slot's space in the layout.
        binding.flRight.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setToolsBarTitle(title: String) {
        binding.tvTitle.text = title
    }

    fun setToolsBarTitleMaxWidth(maxWidth: Int) {
        binding.tvTitle.maxWidth = maxWidth
    }
}
