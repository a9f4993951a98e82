/*
 * A ConstraintLayout tile that builds its own children in code: a centered vertical column of
 * icon, title and tip text, plus a small badge pinned to the top-end corner. The init block loads
 * src, text and text_tips from XML into the lazily created views and adds the column with 14dp
 * vertical margins, then the badge. Only after both are attached does it apply constraints. The
 * badge starts gone and is switched through badgeTextViewShow.
 */
package com.fenribex.ai.module.home.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.dp
import com.ws.libs.utils.gone
import com.ws.libs.utils.visible

class OperateLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val imageView by lazy {
        ImageView(context)
    }

    /**
     * Needs a generated id because ConstraintSet addresses views by id; it starts gone, so the
     * corner stays empty until badgeTextViewShow(true).
     */
    private val badgeTextView by lazy {
        TextView(context).apply {
            setBackgroundResource(R.drawable.bg_free_time)
            id = View.generateViewId()
            text = getStr(R.string.free_trial_once)
            setPadding(4.dp, 1.dp, 4.dp, 1.dp)
            textSize = 9f
            setTextColor(Color.parseColor("#E00A0A0C"))
            gravity = Gravity.CENTER
            gone()
        }
    }

    private val textView by lazy {
        TextView(context).apply {
            textSize = 12f
            setTextColor(ContextCompat.getColor(context, R.color.white))
            setPadding(8.dp, 6.dp, 8.dp, 0)
            gravity = Gravity.CENTER
        }
    }

    private val textViewBottomTips by lazy {
        TextView(context).apply {
            textSize = 10f
            setTextColor(ContextCompat.getColor(context, R.color.textWhiteTertiary))
            setPadding(8.dp, 2.dp, 8.dp, 0)
            gravity = Gravity.CENTER
        }
    }

    /**
     * Only this column and the badge get ids; the views inside the column are placed by the
     * LinearLayoutCompat, not by constraints.
     */
    private val linearLayout by lazy {
        LinearLayoutCompat(context).apply {
            id = View.generateViewId()
            orientation = LinearLayoutCompat.VERTICAL
            gravity = Gravity.CENTER
        }
    }

    init {
        context.theme.obtainStyledAttributes(
            attrs,
            com.fenribex.ai.module.common.R.styleable.OperateLayout,
            0, 0
        ).apply {
            try {
                // A missing src gives resource id 0, which sets no image; getText returns null for
                // a missing text attribute, leaving that view empty.
                getResourceId(com.fenribex.ai.module.common.R.styleable.OperateLayout_src, 0).let {
                    imageView.setImageResource(it)
                }
                textView.text = getText(com.fenribex.ai.module.common.R.styleable.OperateLayout_text)
                textViewBottomTips.text = getText(com.fenribex.ai.module.common.R.styleable.OperateLayout_text_tips)
            } finally {
                recycle()
            }
        }

        linearLayout.addView(imageView)
        linearLayout.addView(textView)
        linearLayout.addView(textViewBottomTips)
        defaultBackground()
        // Because the column is later constrained to all four parent edges, these margins keep
        // 14dp above and below it while it stays centered.
        addView(linearLayout, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = 14.dp
            bottomMargin = 14.dp
        })

        addView(badgeTextView)
        // Must come after both addView calls: clone reads the current children, and applyTo only
        // affects views already in the layout.
        setupConstraints()
    }

    private fun defaultBackground(){
        setBackgroundResource(R.drawable.bg_operate)
    }

    private fun setupConstraints() {
        ConstraintSet().apply {
            // Cloning starts from the children's current layout params, including the column's
            // 14dp margins.
            clone(this@OperateLayout)
            // Opposing constraints on all four sides center the column both ways.
            connect(linearLayout.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            connect(linearLayout.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            connect(linearLayout.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            connect(linearLayout.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)

            // 设置badgeTextView位置
            connect(badgeTextView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            connect(badgeTextView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            setMargin(badgeTextView.id, ConstraintSet.END, 4.dp)
            setMargin(badgeTextView.id, ConstraintSet.TOP, 4.dp)

            applyTo(this@OperateLayout)
        }
    }

    /**
     * Only an explicit true shows the badge; false and null both hide it.
     */
    fun badgeTextViewShow(isShow: Boolean?) {
        if (isShow == true) {
            badgeTextView.visible()
        } else {
            badgeTextView.gone()
        }
    }
}
