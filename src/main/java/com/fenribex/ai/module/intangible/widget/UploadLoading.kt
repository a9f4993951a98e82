/*
 * Wraps an upload-progress layout binding, showing or hiding its root and setting the tip text;
 * tapping cancel runs the optional cancelCallback and then hides the view.
 */
package com.fenribex.ai.module.intangible.widget

import android.view.View
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.home.databinding.LayoutUploadloadingBinding

class UploadLoading (val binding: LayoutUploadloadingBinding) {
    var cancelCallback:(()->Unit)?=null
    init {
        initView()
    }
    fun hide(){
        binding.root.visibility = View.GONE
    }
    fun initView(){
        binding.ivVideoCancelUpdate.onLightClickListener {
            // The callback is read when the tap happens, so it can be assigned at any time after
            // construction.
            cancelCallback?.invoke()
            hide()
        }
    }
    fun setTip(tip:String){
        binding.tvVideoUpdateTips.setText(tip)
    }
    fun show(){
        binding.root.visibility = View.VISIBLE
    }
}
