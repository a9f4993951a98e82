/*
 * A custom title bar view that inflates its layout into itself. It reads the title text and color
 * from XML attributes and wires up a back button and an optional right icon.
 */
package com.fenribex.ai.module.create.video.widget.appbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.create.video.R
import com.fenribex.ai.module.create.video.databinding.CustomAppBarBinding

class CustomAppBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    private var binding = CustomAppBarBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The back listener is attached only when a non-null value is assigned, so until then tapping
     * back does nothing. If null is assigned later, the old listener stays and falls back to
     * finishing the host activity.
     */
    var leftBackClick: (() -> Unit)? = null
    set(value) {
        field = value
        if(value != null) bindEvent()
    }
    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomAppBar)
        val title = typedArray.getString(R.styleable.CustomAppBar_title)
        // A missing title_color keeps the title's current text color.
        val titleColor = typedArray.getColor(R.styleable.CustomAppBar_title_color,binding.tvTitle.currentTextColor)
        // Without a title attribute, the placeholder 默认标题 is shown.
        binding.tvTitle.text = title?:"默认标题"
        binding.tvTitle.setTextColor(titleColor)
        typedArray.recycle()
    }

    private fun bindEvent(){
        binding.btBack.setOnClickListener {
            if(leftBackClick != null) leftBackClick?.invoke()
            else {
                (context as? AppCompatActivity)?.finish()
            }
        }

    }

    /**
     * Each call makes the right icon visible and routes its clicks to event through
     * onLightClickListener.
     */
    fun bindRightEvent(event:()->Unit){
        binding.ivTvIcon.apply {
            visibility = View.VISIBLE
        }.onLightClickListener{
            event()
        }
    }
}
