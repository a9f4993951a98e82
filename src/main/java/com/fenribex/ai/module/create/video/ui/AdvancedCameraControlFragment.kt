/*
 * Shows a list of camera controls in a grid built by CameraControlAdapter once the view has been
 * created. The list comes from the constructor field when it is set, then from the "ARG_DATA"
 * argument, and otherwise is empty. No selection or callback is passed to the adapter.
 */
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

    /**
     * The provider is handed to setViewProvider as the property is created, before any view
     * exists.
     */
    private val binding by ViewBindingProvider(FragmentAdvancedCameraControlBinding::class.java).also {
        setViewProvider(it)
    }

    private var data: List<CameraControl>? = null

    /**
     * Only this constructor supplies controls. They go into the arguments too, so a fragment that
     * the system restores through the no-arg constructor gets them back.
     */
    constructor(data: List<CameraControl>) : this() {
        this.data = data
        arguments = Bundle().apply { putSerializable("ARG_DATA", ArrayList(data)) }
    }

    private fun initGridView() {
        // The in-memory field wins. After the system restores the fragment, the field is null, so
        // the serialized copy is cast back. A missing argument, or one of another type, gives an
        // empty grid.
        @Suppress("UNCHECKED_CAST")
        val adapter = CameraControlAdapter(requireContext(), data ?: arguments?.getSerializable("ARG_DATA") as? List<CameraControl> ?: emptyList())
        binding.gvAdvanceCameraControl.adapter = adapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initGridView()
    }
}
