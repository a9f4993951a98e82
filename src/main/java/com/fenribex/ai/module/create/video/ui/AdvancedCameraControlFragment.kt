package com.fenribex.ai.module.create.video.ui

import android.os.Bundle
import android.view.View
import com.fenribex.ai.module.common.base.BaseFragment
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.create.video.adapter.CameraControlAdapter
import com.fenribex.ai.module.create.video.databinding.FragmentAdvancedCameraControlBinding
import com.fenribex.ai.module.create.video.entity.CameraControl

/**
 *Description 高级镜头控制片段
 */
class AdvancedCameraControlFragment() : BaseFragment() {

    private val binding by ViewBindingProvider(FragmentAdvancedCameraControlBinding::class.java).also {
        setViewProvider(it)
    }

    private var data: List<CameraControl>? = null

    /**
     * Only this constructor supplies controls; the no-arg one leaves data null.
     */
    constructor(data: List<CameraControl>) : this() {
        this.data = data
    }

    private fun initGridView() {
        // Null data falls back to an empty list, so the grid shows nothing rather than failing.
        val adapter = CameraControlAdapter(requireContext(), data ?: emptyList())
        binding.gvAdvanceCameraControl.adapter = adapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super so the view exists before binding is read.
        initGridView()
    }
}
