/*
 * Builds a settings row whose bound layout is inflated straight into this ConstraintLayout. Title,
 * icon and right side are set from XML attributes once at construction, and the setters can
 * overwrite those same views later.
 */
package com.fenribex.ai.module.mine.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.fenribex.ai.module.mine.R
import com.fenribex.ai.module.mine.databinding.SettingItemBinding

class SettingItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding: SettingItemBinding =
        SettingItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // With no attributes nothing is set here, and the inflated layout's own defaults remain.
        attrs?.also { attrSet ->
            val ta = context.obtainStyledAttributes(attrSet, R.styleable.SettingItem)

            val text = ta.getString(R.styleable.SettingItem_text)
            val iconResId = ta.getResourceId(R.styleable.SettingItem_icon, com.fenribex.ai.module.res.R.drawable.rm_ic24_user)
            // rightArrow defaults to true. Only when the XML sets it false is the arrow hidden and
            // the right text shown, empty if rightText is absent.
            if (ta.getBoolean(R.styleable.SettingItem_rightArrow, true)) {
                binding.ivArrowRight.visibility = VISIBLE
            } else {
                binding.ivArrowRight.visibility = GONE
                binding.tvRightText.visibility = VISIBLE
                binding.tvRightText.text = ta.getString(R.styleable.SettingItem_rightText) ?: ""
            }
            binding.ivIcon.setImageResource(iconResId)
            // A missing text attribute falls back to a fixed placeholder title.
            binding.tvText.text = text ?: "Setting Item"
            ta.recycle()
        }
    }

    fun setIcon(resId:Int) {
        binding.ivIcon.setImageResource(resId)
    }

    fun setRightText(text:String) {
        binding.tvRightText.text = text
    }

    fun setTitleText(text:String) {
        binding.tvText.text = text
    }
}
