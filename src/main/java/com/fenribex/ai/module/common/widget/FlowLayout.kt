/*
 * A ConstraintLayout that shows a list of strings as single-line text labels, which a Flow helper
 * added in init wraps into rows. Styling attributes are read once at construction, and createLabel
 * applies them to every label it builds. setLabels reuses cached labels by index and hides the
 * extras with GONE. It creates new views only when the list grows, and adds their ids to the
 * Flow's referenced ids so that Flow positions them.
 */
package com.fenribex.ai.module.common.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenribex.ai.module.common.R

/**
 * 流式标签布局（基于 ConstraintLayout 的 Flow Helper）
 */
class FlowLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // Flow 辅助布局
    private val flow = Flow(context)

    // 缓存标签 View
    private val labelViews = mutableListOf<AppCompatTextView>()

    // 属性
    private val textColor: Int
    /**
     * getDimensionPixelSize returns pixels, so the default of 12 means 12px, not 12sp; createLabel
     * applies it with COMPLEX_UNIT_PX to match.
     */
    private val textSize: Int
    private val labelWidth: Int
    private val labelHeight: Int
    private val labelPaddingLeft: Int
    private val labelPaddingRight: Int
    private val labelPaddingTop: Int
    private val labelPaddingBottom: Int
    private val labelColor: Int
    private val labelCornerRadius: Int
    private val labelStrokeColor: Int
    private val labelStrokeWidth: Int
    /**
     * The same value drives both the horizontal and the vertical gap between labels.
     */
    private val labelSpacing: Int

    init {
        // 读取自定义属性
        val ta = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout, defStyleAttr, 0)
        textColor = ta.getColor(R.styleable.FlowLayout_android_textColor, Color.WHITE)
        textSize = ta.getDimensionPixelSize(R.styleable.FlowLayout_android_textSize, 12)
        labelWidth = ta.getDimensionPixelSize(R.styleable.FlowLayout_label_width, 0)
        labelHeight = ta.getDimensionPixelSize(R.styleable.FlowLayout_label_height, 0)
        labelPaddingLeft = ta.getDimensionPixelSize(R.styleable.FlowLayout_label_paddingLeft, 0)
        labelPaddingRight = ta.getDimensionPixelSize(R.styleable.FlowLayout_label_paddingRight, 0)
        labelPaddingTop = ta.getDimensionPixelSize(R.styleable.FlowLayout_label_paddingTop, 0)
        labelPaddingBottom = ta.getDimensionPixelSize(R.styleable.FlowLayout_label_paddingBottom, 0)
        labelColor = ta.getColor(R.styleable.FlowLayout_label_solidColor, Color.TRANSPARENT)
        labelCornerRadius = ta.getDimensionPixelSize(R.styleable.FlowLayout_label_cornerRadius, 0)
        labelStrokeColor = ta.getColor(R.styleable.FlowLayout_label_strokeColor, Color.TRANSPARENT)
        labelStrokeWidth = ta.getDimensionPixelSize(R.styleable.FlowLayout_label_strokeWidth, 0)
        labelSpacing = ta.getDimensionPixelSize(R.styleable.FlowLayout_label_spacing, 0)
        // All values must be read before recycle, because the TypedArray cannot be used
        // afterwards.
        ta.recycle()

        // 配置 Flow 布局（达成流式规则）
        flow.apply {
            // With WRAP_CHAIN, a label that does not fit in the remaining width starts a new row
            // instead of being squeezed.
            setWrapMode(Flow.WRAP_CHAIN) // 换行模式：自动换行
            setHorizontalGap(labelSpacing) // 水平间距
            setVerticalGap(labelSpacing) // 垂直间距
            setHorizontalStyle(Flow.CHAIN_PACKED) // 水平布局：紧凑
            // A bias of 0 together with the packed style keeps each row pushed to the start edge
            // rather than centered.
            setHorizontalBias(0f) // 水平偏向：左对齐
            setHorizontalAlign(Flow.HORIZONTAL_ALIGN_START) // 行内对齐：左对齐
        }
        // 将 Flow 添加到布局
        addView(flow)
    }

    /**
     * 创建标签 View（AppCompatTextView）
     */
    private fun createLabel(): AppCompatTextView {
        return AppCompatTextView(context).apply {
            // Flow finds its views by id, so each label needs a unique generated id before it is
            // referenced.
            id = View.generateViewId()
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat()) // 设置文字大小
            setTextColor(textColor) // 设置文字颜色
            gravity = Gravity.CENTER
            // 设置内边距
            setPadding(
                labelPaddingLeft,
                labelPaddingTop,
                labelPaddingRight,
                labelPaddingBottom
            )
            // 单行显示，超出部分省略
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            // 动态设置背景（圆角、填充色、描边）
            background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = labelCornerRadius.toFloat()
                color = ColorStateList.valueOf(labelColor)
                // The stroke is set only when both width and color are nonzero; with the default
                // transparent color (0) no stroke is drawn.
                if (labelStrokeWidth != 0 && labelStrokeColor != 0) {
                    setStroke(labelStrokeWidth, labelStrokeColor)
                }
            }
        }
    }

    /**
     * 设置标签列表数据
     */
    fun setLabels(list: List<String>) {
        // 遍历标签数据，复用已有 LabelView
        labelViews.forEachIndexed { index, labelView ->
            if (index < list.size) {
                labelView.text = list[index]
                // This is set back to VISIBLE because an earlier, shorter list may have hidden
                // this label.
                labelView.visibility = View.VISIBLE
            } else {
                // 多余的 LabelView 隐藏
                labelView.visibility = View.GONE
            }
        }

        // 补充创建新的 LabelView
        if (list.size > labelViews.size) {
            // The current ids are copied so that new labels are appended to the Flow rather than
            // replacing the existing ones.
            val referenceIds = flow.referencedIds.toMutableList()
            // For example, with 3 cached labels and a 5-item list, only indices 3 and 4 get new
            // views; indices 0 to 2 were already updated above.
            for (i in labelViews.size until list.size) {
                val labelView = createLabel()
                labelView.text = list[i]
                addView(labelView)
                // 添加到 Flow 引用列表
                referenceIds.add(labelView.id)
                labelViews.add(labelView)
                // 设置 LabelView 的宽高。
                val layoutParams = labelView.layoutParams as LayoutParams
                if (labelWidth > 0) {
                    layoutParams.width = labelWidth
                }
                if (labelHeight > 0) {
                    layoutParams.height = labelHeight
                }
                labelView.layoutParams = layoutParams
            }
            // The full id array is assigned once after the loop, since Flow only lays out views
            // whose ids are in this array.
            flow.referencedIds = referenceIds.toIntArray()
            flow.requestLayout()
        }
    }
}
