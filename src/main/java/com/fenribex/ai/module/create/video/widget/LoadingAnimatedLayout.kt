/*
 * Inflates a tip text and a cancel icon into this layout and lets callers fetch both for
 * animation, handle the cancel tap, and show or hide them together.
 */
package com.fenribex.ai.module.create.video.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.create.video.databinding.ViewLoadingAnimatedBinding

/**
 * 封面loading组件
 */
class LoadingAnimatedLayout@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayoutCompat(context, attrs, defStyleAttr){
    private val binding = ViewLoadingAnimatedBinding.inflate(LayoutInflater.from(context),this,true)
    /**
     * Returns the tip view first, then the cancel icon.
     */
    fun aniViews() : Array<View> = arrayOf(binding.tvImgUpdateTips,binding.ivCancelUpdate)

    /**
     * The callback receives the tapped cancel view.
     */
    fun cancelClick(blick : (View) -> Unit){
        binding.ivCancelUpdate.onLightClickListener {
            blick.invoke(it)
        }
    }

    fun showBottomText(visible: Boolean){
        // Both views toggle together; GONE also frees their space.
        binding.tvImgUpdateTips.visibility = if(visible) VISIBLE else GONE
        binding.ivCancelUpdate.visibility = if(visible) VISIBLE else GONE
    }

}
