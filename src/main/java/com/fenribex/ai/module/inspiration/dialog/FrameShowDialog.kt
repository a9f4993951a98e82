/*
 * Shows a bottom sheet with one image and its label, both taken from a FrameShowBean. show() packs
 * the bean into the arguments Bundle, and the lazy data property reads it back. onInitialize loads
 * data.data.signUrl with Glide as a Bitmap, sizes the image view from the bitmap's pixel size
 * through FrameSizeCalculator, and then displays the bitmap. onStart forces the sheet fully
 * expanded at full height, and a tap anywhere on the root closes it.
 */
package com.fenribex.ai.module.inspiration.dialog

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.dialog.BaseBottomSheetDialog
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.home.databinding.DialogFrameBinding
import com.fenribex.ai.module.inspiration.widget.FrameSizeCalculator
import com.ws.libs.utils.corners
import com.ws.libs.utils.dpf

class FrameShowDialog : BaseBottomSheetDialog(){

    private val provider = ViewBindingProvider(DialogFrameBinding::class.java)

    /**
     * The provider goes to the base dialog at construction, and binding below is delegated to that
     * same provider.
     */
    init {
        setViewProvider(provider)
    }

    private val binding: DialogFrameBinding by provider
    override fun onInitialize() {
        binding.blIvFrame.corners(16.dpf)
        // The image is loaded as a Bitmap so its width and height are known before the view is
        // sized.
        Glide.with(this).asBitmap().load(data?.data?.signUrl).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {
                val w = resource.width
                val h = resource.height
                binding.blIvFrame.calculator = FrameSizeCalculator()
                // The view gets the bitmap's pixel size, for example 1080 by 1920, before the
                // bitmap itself is set.
                binding.blIvFrame.update(w,h,1)
                binding.blIvFrame.setImageBitmap(resource)
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })

        // The label comes from tag and not from url; a null tag or missing bean sets null text.
        binding.tvFrameName.text = data?.tag

        binding.root.onLightClickListener {
            dismiss()
        }
    }

    /**
     * Read once on first access. API 33 and up uses the typed getSerializable; older versions
     * cast. The result is null when there are no arguments or no KEY_DATA entry.
     */
    val data by lazy {
         if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU){
            arguments?.getSerializable(KEY_DATA,FrameShowBean::class.java)
        }else {
            arguments?.getSerializable(KEY_DATA) as FrameShowBean?
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog is BottomSheetDialog) {
            // bottomSheetLayout comes from the base class and is asserted non-null here.
            val bottomSheet = bottomSheetLayout
            val behavior = BottomSheetBehavior.from(bottomSheet!!)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // With skipCollapsed set, dragging the expanded sheet down hides it instead of
            // stopping at a collapsed height.
            behavior.skipCollapsed = true
            bottomSheet.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    companion object {
        private const val KEY_DATA = "key_data"

        /**
         * This is the way in that fills arguments; a dialog created otherwise has null data and
         * shows no image or label.
         */
        fun show(fm: FragmentManager, data: FrameShowBean) {
            val dialog = FrameShowDialog()
            dialog.arguments = Bundle().apply {
                putSerializable(KEY_DATA, data)
            }
            dialog.show(fm, "FrameShowDialog")
        }
    }
}
