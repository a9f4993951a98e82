/*
 * Provides a tab title for the pager navigator. The layout holding tvTabTitle is inflated into
 * this view. The four getContent* methods report where the text sits, so the indicator can be
 * sized and placed under it. onSelected and onDeselected switch the title between the selected and
 * normal colour and between bold and regular type. Set the two colours before the navigator starts
 * calling these methods, because both start at 0.
 */
package com.fenribex.ai.module.common.widget

import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenribex.ai.module.common.databinding.ViewCustomTabBinding
import com.ws.libs.utils.dp
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView as MeasurableTitleView
import kotlin.jvm.JvmOverloads

open class CustomTabView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), MeasurableTitleView {

    /**
     * attachToParent is true, so the inflated tvTabTitle becomes a child of this ConstraintLayout
     * and no separate addView call is needed.
     */
    private val binding =
        ViewCustomTabBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * A colour int of 0 is fully transparent. Until setNormalColor or setSelectedColor is called,
     * onDeselected and onSelected apply that value as it is.
     */
    var mNormalColor: Int = 0
    var mSelectedColor: Int = 0

    /**
     * Assumes the text is centred vertically. The bottom is half the font's full height (fm.bottom
     * - fm.top) below the view's centre. For example, height 48 and text height 20 give 24 + 10 =
     * 34. The result is measured from this view's top, not offset by this.top.
     */
    override fun getContentBottom(): Int {
        val fm = binding.tvTabTitle.paint.fontMetrics
        val textHeight: Float = fm.bottom - fm.top
        return (this.height / 2 + textHeight / 2).toInt()
    }

    /**
     * Returns the text's left edge in parent coordinates by centring the measured text width
     * inside the view. For example, left 100, width 80 and text width 40 give 100 - 20 + 40 = 120.
     */
    override fun getContentLeft(): Int {
        val bound = Rect()
        val toString: String
        if (binding.tvTabTitle.text.toString().contains("\n")) {
            // Splits on newline and drops trailing empty pieces. The longest line is chosen by
            // character count, not pixel width, and the first wins a tie. An empty title measures
            // as width 0.
            val splitArray =
                binding.tvTabTitle.text.toString().split("\\n".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
            var longString = ""
            for (i in splitArray.indices) {
                if (splitArray[i].length > longString.length) {
                    longString = splitArray[i]
                }
            }
            toString = longString
        } else {
            toString = binding.tvTabTitle.text.toString()
        }
        binding.tvTabTitle.paint.getTextBounds(toString, 0, toString.length, bound)
        val width: Int = bound.width()
        return this.left + width / 2 * -1 + this.width / 2
    }

    /**
     * Same longest-line measurement as getContentLeft, but it adds half the text width. With the
     * same numbers the result is 100 + 20 + 40 = 160.
     */
    override fun getContentRight(): Int {
        val bound = Rect()
        val toString: String
        if (binding.tvTabTitle.text.toString().contains("\n")) {
            val splitArray =
                binding.tvTabTitle.text.toString().split("\\n".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
            var longString = ""
            for (i in splitArray.indices) {
                if (splitArray[i].length > longString.length) {
                    longString = splitArray[i]
                }
            }
            toString = longString
        } else {
            toString = binding.tvTabTitle.text.toString()
        }
        binding.tvTabTitle.paint.getTextBounds(toString, 0, toString.length, bound)
        val width: Int = bound.width()
        return this.left + width / 2 + this.width / 2
    }

    /**
     * Mirror of getContentBottom: half the text height above the view's centre, so height 48 and
     * text height 20 give 14.
     */
    override fun getContentTop(): Int {
        val fm = binding.tvTabTitle.paint.fontMetrics
        val textHeight: Float = fm.bottom - fm.top
        return (this.height / 2 - textHeight / 2).toInt()
    }

    /**
     * 被选中的颜色
     */
    fun getSelectedColor(): Int {
        return mSelectedColor
    }

    /**
     * 设置选中的颜色
     */
    fun setSelectedColor(selectedColor: Int) {
        mSelectedColor = selectedColor
    }

    /**
     * 获取未选中的颜色
     */
    fun getNormalColor(): Int {
        return mNormalColor
    }

    /**
     * 设置未选中的颜色
     */
    fun setNormalColor(normalColor: Int) {
        mNormalColor = normalColor
    }

    /**
     * Sets the title text and 12dp of horizontal padding on the text view. Its top and bottom
     * padding are reset to 0.
     */
    fun initTextStyle(title: String) {
        binding.tvTabTitle.text = title
        val padding = 12.dp
        binding.tvTabTitle.setPadding(padding, 0, padding, 0)
    }


    override fun onDeselected(index: Int, totalCount: Int) {
        binding.tvTabTitle.setTextColor(getNormalColor())
        binding.tvTabTitle.typeface = Typeface.DEFAULT
    }

    /**
     * Left empty, so nothing changes gradually during a swipe. Colour and weight change only when
     * a tab is selected or deselected.
     */
    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {}

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {}

    override fun onSelected(index: Int, totalCount: Int) {
        binding.tvTabTitle.setTextColor(getSelectedColor())
        binding.tvTabTitle.typeface = Typeface.DEFAULT_BOLD
    }
}
